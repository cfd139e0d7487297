package app.lorvorio.model;

/**
 * The mode an ACE lock advertises; UNKNOWN for a device that is no such lock.
 */
public enum DeviceMode {
    UNKNOWN,
    NORMAL,
    ADMIN,
    UPGRADE
}
