/*
 * Peripheral record: alarm code, type name, text, department, owning person and a deactivated
 * flag.
 */
package se.dravavia.tesapp.tesrest.model.generaldata;

public class PeripheralDto {
    public String alarmCode;
    public String alarmTypeName;
    public String alarmText;
    public String responsibleDepartmentId;
    public String personId;
    public boolean deactivated;
}
