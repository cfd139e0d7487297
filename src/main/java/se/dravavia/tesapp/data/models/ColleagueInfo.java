/*
 * Realm-persisted colleague entry: name, phone, personnel code, a presence text with its
 * timestamp, a department name and UUID, and an int state. Values pass through getters and setters
 * unchanged.
 */
package se.dravavia.tesapp.data.models;

import io.realm.RealmObject;

import java.util.Date;

public class ColleagueInfo extends RealmObject {

    /**
     * Static, so not stored by Realm; no code in this class compares State against it.
     */
    public static final int ALARM_START = 3;

    private String Name;
    private String Phone;
    private String PersonnelCode;
    private String Presence;
    private String DepartmentName;
    /**
     * Department name and UUID are separate strings; nothing here keeps them consistent.
     */
    private String DepartmentUuid;
    private Date PresenceTime;
    /**
     * An int, so a new entry starts at 0 until setState is called.
     */
    private int State;

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        this.Name = name;
    }

    public String getPhone() {
        return Phone;
    }

    public void setPhone(String phone) {
        this.Phone = phone;
    }

    public String getPresence() {
        return Presence;
    }

    public void setPresence(String presence) {
        this.Presence = presence;
    }

    public int getState() {
        return State;
    }

    public void setState(int state) {
        State = state;
    }

    public String getPersonnelCode() {
        return PersonnelCode;
    }

    public void setPersonnelCode(String personnelCode) {
        PersonnelCode = personnelCode;
    }

    public Date getPresenceTime() {
        return PresenceTime;
    }

    public void setPresenceTime(Date presenceTime) {
        PresenceTime = presenceTime;
    }

    public String getDepartmentName() {
        return DepartmentName;
    }

    public void setDepartmentName(String departmentName) {
        DepartmentName = departmentName;
    }

    public String getDepartmentUuid() {
        return DepartmentUuid;
    }

    public void setDepartmentUuid(String departmentUuid) {
        DepartmentUuid = departmentUuid;
    }
}
