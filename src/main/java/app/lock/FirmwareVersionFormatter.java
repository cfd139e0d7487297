package app.lock;

/**
 * Whether the settings screen registers a new lock or updates a registered one.
 */
public enum FirmwareVersionFormatter {
    REGISTER, UPDATE
}
