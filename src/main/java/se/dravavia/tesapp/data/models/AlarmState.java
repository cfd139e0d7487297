package se.dravavia.tesapp.data.models;

/**
 * The step an alarm's handling has reached on this device, in the order the alarm screen walks
 * through them. Alarm stores it by name.
 */
public enum AlarmState {
    AWAITING,
    ACCEPT,
    PRESENCE,
    REASON,
    ACTION,
    ACKNOWLEDGE
}
