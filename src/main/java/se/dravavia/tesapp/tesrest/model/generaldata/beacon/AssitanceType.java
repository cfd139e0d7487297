package se.dravavia.tesapp.tesrest.model.generaldata.beacon;

/**
 * What a staff assistance alarm asks for; sent by its ordinal.
 */
public enum AssitanceType {
    ALARM_ASSISTANCE,
    DEPARTMENT_ASSISTANCE
}
