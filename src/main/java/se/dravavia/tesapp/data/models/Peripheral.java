/*
 * Realm-persisted peripheral belonging to a person, such as an alarm device with its code, text
 * and type name. It is filled from the network PeripheralDto through fromPeripheralDto. Person
 * keeps these in its peripherals list. The class has no primary key, so identical copies can be
 * stored side by side.
 */
package se.dravavia.tesapp.data.models;

import io.realm.RealmObject;
import io.realm.annotations.Required;

import se.dravavia.tesapp.tesrest.model.generaldata.PeripheralDto;

public class Peripheral extends RealmObject {

    /**
     * Stored as a positive flag, while the DTO reports the opposite, deactivated.
     */
    private boolean activated;
    private String alarmCode;
    private String alarmText;
    private String alarmTypeName;

    /**
     * Realm's required rule forbids null here, so a DTO with a null personId cannot be stored once
     * copied in.
     */
    @Required
    private String personId;
    private String responsibleDepartmentId;



    /**
     * Copies every DTO field onto this object in place and returns nothing. activated is the
     * negation of deactivated, so deactivated = true gives activated = false. A null DTO throws
     * before any field is written.
     */
    public void fromPeripheralDto(PeripheralDto peripheralDto) {
        alarmCode = peripheralDto.alarmCode;
        alarmTypeName = peripheralDto.alarmTypeName;
        alarmText = peripheralDto.alarmText;
        personId = peripheralDto.personId;
        activated = !peripheralDto.deactivated;
        responsibleDepartmentId = peripheralDto.responsibleDepartmentId;
    }

    public boolean isActivated() {
        return activated;
    }

    public void setActivated(boolean activated) {
        this.activated = activated;
    }

    public String getAlarmCode() {
        return alarmCode;
    }

    public void setAlarmCode(String alarmCode) {
        this.alarmCode = alarmCode;
    }

    public String getAlarmText() {
        return alarmText;
    }

    public void setAlarmText(String alarmText) {
        this.alarmText = alarmText;
    }

    public String getAlarmTypeName() {
        return alarmTypeName;
    }

    public void setAlarmTypeName(String alarmTypeName) {
        this.alarmTypeName = alarmTypeName;
    }

    public String getPersonId() {
        return personId;
    }

    public void setPersonId(String personId) {
        this.personId = personId;
    }

    public String getResponsibleDepartmentId() {
        return responsibleDepartmentId;
    }

    public void setResponsibleDepartmentId(String responsibleDepartmentId) {
        this.responsibleDepartmentId = responsibleDepartmentId;
    }
}
