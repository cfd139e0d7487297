/*
 * Realm record that wraps one Alarm under its own random UUID id, so each wrapper is a separate
 * row even when two of them wrap the same Alarm.
 */
package se.dravavia.tesapp.data.models;

import io.realm.RealmObject;

import java.util.UUID;

public class UnseenEmergencyAlarm extends RealmObject {
    private String Id;
    private Alarm Alarm;

    public UnseenEmergencyAlarm() {
        Id = UUID.randomUUID().toString();
    }

    /**
     * Chains to the no-argument constructor first, so the id is generated before the alarm is
     * attached.
     */
    public UnseenEmergencyAlarm(Alarm Alarm) {
        this();
        this.setAlarm(Alarm);
    }

    public Alarm getAlarm() {
        return Alarm;
    }

    public String getId() {
        return Id;
    }

    public void setAlarm(Alarm Alarm) {
        this.Alarm = Alarm;
    }

    public void setId(String Id) {
        this.Id = Id;
    }
}
