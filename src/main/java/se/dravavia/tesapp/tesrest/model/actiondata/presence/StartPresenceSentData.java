package se.dravavia.tesapp.tesrest.model.actiondata.presence;

import java.util.Date;

/**
 * The user registered presence at an alarm. The fields are named by what ActionSender's callers
 * hand it: the person, how and when the presence started, the alarm code, the presence's guid (or
 * the alarm's id) and the person's name, beside the staff member's id, name and phone number.
 */
public class StartPresenceSentData {
    public String personId;
    public String personnelId;
    public Date startTime;
    public String startVerification;
    public String alarmCode;
    public String guid;
    public String name;
    public String phoneNumber;
    public String presenceName;

    public StartPresenceSentData(String personId, String personnelId, Date startTime, String startVerification, String alarmCode, String guid, String name, String phoneNumber, String presenceName) {
        this.personId = personId;
        this.personnelId = personnelId;
        this.startTime = startTime;
        this.startVerification = startVerification;
        this.alarmCode = alarmCode;
        this.guid = guid;
        this.name = name;
        this.phoneNumber = phoneNumber;
        this.presenceName = presenceName;
    }
}
