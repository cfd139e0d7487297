package se.dravavia.tesapp.tesrest.model.generaldata;

/**
 * An alarm of the department-wide alarm list.
 */
public class AdminAlarmDto extends AlarmDto {
}
