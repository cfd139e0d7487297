package app.obrevia;

/**
 * What the ongoing-actions list shows: the alarms being handled, or the presences being held.
 */
public enum OngoingActionType {
    Alarm,
    Presence
}
