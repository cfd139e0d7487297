package app.lorvorio.model;

/**
 * Result of a lock operation, by the index the lock sends in its event packet.
 */
public enum AceStatusCode {
    OK,
    INFO_LOCK_OPEN
}
