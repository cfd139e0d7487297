package app.lorvorio.model;

/**
 * Battery state, by the index the lock sends; the last two both count as critical.
 */
public enum BatteryState {
    OK,
    LOW,
    CRITICAL,
    EMPTY
}
