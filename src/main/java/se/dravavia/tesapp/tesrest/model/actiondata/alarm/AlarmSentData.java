/*
 * Carries the data of a sent alarm action: who sent it, the reason, the actions taken, the time,
 * the verification method and the phone number.
 */
package se.dravavia.tesapp.tesrest.model.actiondata.alarm;

import java.util.Date;
import java.util.List;

import se.dravavia.tesapp.tesrest.actionhandler.PersistOnly;
import se.dravavia.tesapp.tesrest.model.generaldata.ActionDto;

public class AlarmSentData {
    public String personnelId;
    public String reasonID;
    public List<ActionDto> actions;
    public Date time;
    public String verificationMethod;
    public String phoneNumber;

    @PersistOnly
    public String dm80uuid;
    @PersistOnly
    public String mAlarmId;


    /**
     * Arguments are stored as given, with the list kept by reference; employeeId lands in
     * personnelId, and verificationMethod comes before time.
     */
    public AlarmSentData(String employeeId, String reasonID, List<ActionDto> actions, String verificationMethod, Date time, String phoneNumber){
        this.personnelId = employeeId;
        this.reasonID = reasonID;
        this.actions = actions;
        this.verificationMethod = verificationMethod;
        this.time = time;
        this.phoneNumber = phoneNumber;
    }
}
