/*
 * Immutable pair of a person id and an alarm code, set once in the constructor and read through
 * getters.
 */
package se.dravavia.tesapp.tesrest.model.actiondata.peripherals;

public class PeripheralSentData {
    private String personId;
    private String alarmCode;

    public PeripheralSentData(String personId, String alarmCode) {
        this.personId = personId;
        this.alarmCode = alarmCode;
    }

    public String getAlarmCode() {
        return alarmCode;
    }

    public String getPersonId() {
        return personId;
    }
}
