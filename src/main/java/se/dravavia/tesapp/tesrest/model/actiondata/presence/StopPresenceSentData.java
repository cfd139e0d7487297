package se.dravavia.tesapp.tesrest.model.actiondata.presence;

import java.util.Date;

/**
 * The user ended a presence.
 */
public class StopPresenceSentData {
    public String timerId;
    public String personnelId;
    public Date endTime;
    public String timestamp;
    public String ambitionStart;
    public String ambitionEnd;
    public String name;
    public String phoneNumber;
    public String sms;
    public Date startTime;
    public String email;
    public String note;

    public StopPresenceSentData(String timerId, String personnelId, Date endTime, String timestamp, String ambitionStart, String ambitionEnd, String name, String phoneNumber, String sms, Date startTime, String email, String note) {
        this.timerId = timerId;
        this.personnelId = personnelId;
        this.endTime = endTime;
        this.timestamp = timestamp;
        this.ambitionStart = ambitionStart;
        this.ambitionEnd = ambitionEnd;
        this.name = name;
        this.phoneNumber = phoneNumber;
        this.sms = sms;
        this.startTime = startTime;
        this.email = email;
        this.note = note;
    }
}
