package se.dravavia.tesapp.tesrest.model.actiondata.presence;

import java.util.Date;

/**
 * The user ended a presence. The fields are named by what ActionSender's callers hand it, as in
 * StartPresenceSentData, with the stop's time, verification and reason.
 */
public class StopPresenceSentData {
    public String personId;
    public String personnelId;
    public Date startTime;
    public String startVerification;
    public String alarmCode;
    public String guid;
    public String name;
    public String phoneNumber;
    public String presenceName;
    public Date stopTime;
    public String stopVerification;
    public String reason;

    public StopPresenceSentData(String personId, String personnelId, Date startTime, String startVerification, String alarmCode, String guid, String name, String phoneNumber, String presenceName, Date stopTime, String stopVerification, String reason) {
        this.personId = personId;
        this.personnelId = personnelId;
        this.startTime = startTime;
        this.startVerification = startVerification;
        this.alarmCode = alarmCode;
        this.guid = guid;
        this.name = name;
        this.phoneNumber = phoneNumber;
        this.presenceName = presenceName;
        this.stopTime = stopTime;
        this.stopVerification = stopVerification;
        this.reason = reason;
    }
}
