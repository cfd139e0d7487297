/*
 * Realm-persisted record of one received alarm: its serial number, type and code, when it arrived,
 * who responded and when, the caretaker, and a handled flag. Every field is private and reached
 * only through a plain getter/setter pair with no checks, so callers fill and read entries field
 * by field.
 */
package se.dravavia.tesapp.data.models;

import io.realm.RealmObject;

import java.util.Date;

public class AlarmLogEntry extends RealmObject {
    private String AlarmSerialNumber;
    private String AlarmType;
    private String AlarmCode;
    private Date AlarmReceivedTime;   // when alarm was received
    private String AlarmRespondedName;
    /**
     * Set separately from AlarmReceivedTime; nothing here requires it to be later, or to be
     * non-null once AlarmHandled is true.
     */
    private Date AlarmRespondedTime;
    private String CareTaker;
    /**
     * Starts false on a new entry, the Java default, until setAlarmHandled(true) is called.
     */
    private boolean AlarmHandled;

    public String getAlarmCode() {
        return AlarmCode;
    }

    public void setAlarmCode(String alarmCode) {
        AlarmCode = alarmCode;
    }

    public Date getAlarmReceivedTime() {
        return AlarmReceivedTime;
    }

    public void setAlarmReceivedTime(Date alarmReceivedTime) {
        AlarmReceivedTime = alarmReceivedTime;
    }

    public String getAlarmRespondedName() {
        return AlarmRespondedName;
    }

    public void setAlarmRespondedName(String alarmRespondedName) {
        AlarmRespondedName = alarmRespondedName;
    }

    public Date getAlarmRespondedTime() {
        return AlarmRespondedTime;
    }

    public void setAlarmRespondedTime(Date alarmRespondedTime) {
        AlarmRespondedTime = alarmRespondedTime;
    }

    public String getAlarmSerialNumber() {
        return AlarmSerialNumber;
    }

    public void setAlarmSerialNumber(String alarmSerialNumber) {
        AlarmSerialNumber = alarmSerialNumber;
    }

    public String getAlarmType() {
        return AlarmType;
    }

    public void setAlarmType(String alarmType) {
        AlarmType = alarmType;
    }

    public String getCareTaker() {
        return CareTaker;
    }

    public void setCareTaker(String careTaker) {
        CareTaker = careTaker;
    }

    public boolean isAlarmHandled() {
        return AlarmHandled;
    }

    public void setAlarmHandled(boolean alarmHandled) {
        AlarmHandled = alarmHandled;
    }
}
