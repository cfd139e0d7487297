/*
 * Realm-persisted position of a care recipient: a numeric position id, an alarm code, the person's
 * first and last name and id, the position name and the responsible department. All fields are set
 * and read through unchecked getter/setter pairs.
 */
package se.dravavia.tesapp.data.models;

import io.realm.RealmObject;

public class CareRecipientPosition extends RealmObject {

    /**
     * An int, so an unset position reads as 0 rather than null; with no primary-key annotation,
     * duplicate values are not rejected.
     */
    private int IdtPosition;

    /**
     * Same name and type as AlarmLogEntry.AlarmCode, but no reference links the two classes.
     */
    private String AlarmCode;
    private String LastName;
    private String FirstName;
    private String PositionName;
    private String PersonId;
    private String ResponsibleDepartment;

    public String getAlarmCode() {
        return AlarmCode;
    }

    public void setAlarmCode(String alarmCode) {
        AlarmCode = alarmCode;
    }

    public String getFirstName() {
        return FirstName;
    }

    public void setFirstName(String firstName) {
        FirstName = firstName;
    }

    public int getIdtPosition() {
        return IdtPosition;
    }

    public void setIdtPosition(int idtPosition) {
        IdtPosition = idtPosition;
    }

    public String getLastName() {
        return LastName;
    }

    public void setLastName(String lastName) {
        LastName = lastName;
    }

    public String getPersonId() {
        return PersonId;
    }

    public void setPersonId(String personId) {
        PersonId = personId;
    }

    public String getPositionName() {
        return PositionName;
    }

    public void setPositionName(String positionName) {
        PositionName = positionName;
    }

    public String getResponsibleDepartment() {
        return ResponsibleDepartment;
    }

    public void setResponsibleDepartment(String responsibleDepartment) {
        ResponsibleDepartment = responsibleDepartment;
    }

}
