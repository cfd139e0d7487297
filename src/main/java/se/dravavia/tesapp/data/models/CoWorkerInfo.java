/*
 * Realm-persisted details of a co-worker: personnel, phone, a date-time kept as text and a
 * main-visit flag, plus a random ID assigned on construction.
 */
package se.dravavia.tesapp.data.models;

import io.realm.RealmObject;

import java.util.UUID;

public class CoWorkerInfo extends RealmObject {

    private String ID;
    private String Personnel;
    private String Phone;
    /**
     * Stored as a String, so no date format is checked.
     */
    private String DateTime;
    private boolean MainVisit;

    public CoWorkerInfo() {
        // Each new instance gets a fresh random UUID string in the 36-character 8-4-4-4-12 hex
        // form, which setID can replace.
        ID = UUID.randomUUID().toString();
    }

    @Deprecated
    public String getID() {
        return ID;
    }

    //Unique Id to the model
    public void setID(String ID) {
        this.ID = ID;
    }

    public String getPersonnel() {
        return Personnel;
    }

    public void setPersonnel(String personnel) {
        Personnel = personnel;
    }

    public String getPhone() {
        return Phone;
    }

    public void setPhone(String phone) {
        Phone = phone;
    }

    public String getDateTime() {
        return DateTime;
    }

    public void setDateTime(String dateTime) {
        DateTime = dateTime;
    }

    public boolean isMainVisit() {
        return MainVisit;
    }

    public void setMainVisit(boolean mainVisit) {
        MainVisit = mainVisit;
    }
}
