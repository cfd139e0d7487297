/*
 * Stores one pairing of an alarm id with a colleague id as a Realm model. The ids are set only
 * through the two-argument constructor and read through the two getters.
 */
package se.dravavia.tesapp.data.models;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

public class AlarmForward extends RealmObject {

    private String AlarmId;
    private String ColleagueId;

    /**
     * Realm requires a public no-argument constructor. This one leaves both ids null.
     */
    public AlarmForward() {
        // A Realm-managed proxy sets up its object context here
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Both ids are stored exactly as given, null included. No public setter changes them
     * afterwards.
     */
    public AlarmForward(String alarmId, String colleagueId) {
        // A Realm-managed proxy sets up its object context here
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$AlarmId(alarmId);
        realmSet$ColleagueId(colleagueId);
    }

    public String getAlarmId() {
        return realmGet$AlarmId();
    }

    public String getColleagueId() {
        return realmGet$ColleagueId();
    }

    public String realmGet$AlarmId() {
        return AlarmId;
    }

    public String realmGet$ColleagueId() {
        return ColleagueId;
    }

    public void realmSet$AlarmId(String AlarmId) {
        this.AlarmId = AlarmId;
    }

    public void realmSet$ColleagueId(String ColleagueId) {
        this.ColleagueId = ColleagueId;
    }
}
