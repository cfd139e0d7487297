package se.dravavia.tesapp.tesrest.model.actiondata.alarm;

import java.util.Date;
import se.dravavia.tesapp.tesrest.actionhandler.PersistOnly;

/**
 * Who changed an alarm's state, from which phone and when.
 */
public class AlarmStatusSentData {
    public String personnelId;
    public String phoneNumber;
    public Date time;
    public String name;

    /**
     * Set by the action, for the path and the choice of DM80; never sent.
     */
    @PersistOnly
    public String alarmId;
    @PersistOnly
    public String dm80uuid;

    public AlarmStatusSentData(String personnelId, String phoneNumber, Date time, String name) {
        this.personnelId = personnelId;
        this.phoneNumber = phoneNumber;
        this.time = time;
        this.name = name;
    }
}
