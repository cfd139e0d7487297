/*
 * Carries the data of a sent call: personnel id and name, time, alarm code, identifier and phone
 * number.
 */
package se.dravavia.tesapp.tesrest.model.actiondata.call;

import java.util.Date;

public class CallSentData {

    public String personnelId;
    public Date time;
    public String alarmCode;
    public String identifier;
    public String personnelName;
    public String phoneNumber;

    /**
     * Four String parameters sit side by side, so swapped arguments still compile; userId is
     * stored in personnelId.
     */
    public CallSentData(String alarmCode, String userId, Date dateTime, String identifier, String personnelName, String phoneNumber){
        this.alarmCode = alarmCode;
        this.personnelId = userId;
        this.time = dateTime;
        this.identifier = identifier;
        this.personnelName = personnelName;
        this.phoneNumber = phoneNumber;
    }
}
