/*
 * Presence record persisted by Realm, holding person and tag identifiers, alarm codes,
 * verification strings, a reason and several times. The state is a plain int compared against the
 * PRESENCE_ constants, and both time setters also write PresenceTime, so it follows whichever of
 * them ran last.
 */
package se.dravavia.tesapp.data.models;

import io.realm.RealmObject;

import java.util.Date;

public class Presence extends RealmObject {
    /**
     * These values are stored in PresenceState, which is 0 (PRESENCE_START) on a new object until
     * setPresenceState runs.
     */
    public static final int PRESENCE_START = 0;
    public static final int PRESENCE_STOP = 1;
    public static final int PRESENCE_UNKNOWN = 2;
    public static final int PRESENCE_PAUSE = 3;

    private String mGuid;
    private String personSsn;
    private String AlarmCode;
    private String PersonId;
    private String Presence;
    private Date PresenceTime;
    private int PresenceState;
    private String Reason;
    private Date StartPresenceTime;
    private String StartVerification;
    private Date StopPresenceTime;
    private String StopVerfication;
    private String TagId;

    public Presence() {
    }


    public String getAlarmCode() {
        return AlarmCode;
    }

    public String getFirstAlarmCode() {
        // Returns the text before the first comma, so "A12,B7" gives "A12", and a string with no
        // comma comes back whole; a null AlarmCode throws NullPointerException.
        return AlarmCode.split(",")[0];
    }

    public String getGuid() {
        return mGuid;
    }

    public String getPersonId() {
        return PersonId;
    }

    public String getPersonSsn() {
        return personSsn;
    }

    public String getPresence() {
        return Presence;
    }

    public Date getPresenceStartTime() {
        return StartPresenceTime;
    }

    public int getPresenceState() {
        return PresenceState;
    }

    public Date getPresenceStopTime() {
        return StopPresenceTime;
    }

    public Date getPresenceTime() {
        return PresenceTime;
    }

    public String getReason() {
        return Reason;
    }

    public String getStartVerification() {
        return StartVerification;
    }

    public String getStopVerfication() {
        return StopVerfication;
    }

    public String getTagId() {
        return TagId;
    }

    public boolean isPause() {
        return getPresenceState() == PRESENCE_PAUSE;
    }

    public void setAlarmCode(String alarmCode) {
        AlarmCode = alarmCode;
    }

    public void setGuid(String guid) {
        mGuid = guid;
    }

    public void setPersonId(String personId) {
        PersonId = personId;
    }

    public void setPersonSsn(String personSsn) {
        this.personSsn = personSsn;
    }

    public void setPresence(String presence) {
        Presence = presence;
    }

    /**
     * No range check is made, so a value outside the four constants is stored as given, and
     * isPause returns false for it.
     */
    public void setPresenceState(int presenceState) {
        PresenceState = presenceState;
    }

    public void setReason(String reason) {
        this.Reason = reason;
    }

    /**
     * Also overwrites PresenceTime, so a later setStopTime call moves it to the stop time.
     */
    public void setStartTime(Date time) {
        StartPresenceTime = time;
        PresenceTime = time;
    }

    public void setStartVerification(String startVerification) {
        StartVerification = startVerification;
    }

    /**
     * After setStartTime then setStopTime, PresenceTime equals StopPresenceTime.
     */
    public void setStopTime(Date time) {
        StopPresenceTime = time;
        PresenceTime = time;
    }

    public void setStopVerfication(String stopVerfication) {
        StopVerfication = stopVerfication;
    }

    public void setTagId(String tagId) {
        TagId = tagId;
    }
}
