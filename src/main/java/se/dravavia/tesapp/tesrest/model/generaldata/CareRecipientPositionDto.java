/*
 * Care recipient position record with private fields behind plain getters and setters; the setters
 * store values without checks, so null strings are kept as given.
 */
package se.dravavia.tesapp.tesrest.model.generaldata;

/**
 * Suppresses unused warnings for members that no code here calls.
 */
@SuppressWarnings("unused")
public class CareRecipientPositionDto {

    private String alarmCode;
    private String personId;
    /**
     * The only primitive field, so it reads 0 until setIdtPosition is called, while the string
     * fields start as null.
     */
    private int idtPosition;
    private String positionName;
    private String firstName;
    private String lastName;
    private String responsibleDepartment;

    /**
     * Getters and setters come in pairs ordered alphabetically by field name, not in declaration
     * order.
     */
    public String getAlarmCode() {
        return alarmCode;
    }

    public void setAlarmCode(String alarmCode) {
        this.alarmCode = alarmCode;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public int getIdtPosition() {
        return idtPosition;
    }

    public void setIdtPosition(int idtPosition) {
        this.idtPosition = idtPosition;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getPersonId() {
        return personId;
    }

    public void setPersonId(String personId) {
        this.personId = personId;
    }

    public String getPositionName() {
        return positionName;
    }

    public void setPositionName(String positionName) {
        this.positionName = positionName;
    }

    public String getResponsibleDepartment() {
        return responsibleDepartment;
    }

    public void setResponsibleDepartment(String responsibleDepartment) {
        this.responsibleDepartment = responsibleDepartment;
    }
}
