package app.lorvorio.model;

/**
 * The operation a lock mode command asks for; its ordinal is the mode byte sent.
 */
public enum LockMode {
    LOCK,
    UNLOCK,
    CALIBRATE
}
