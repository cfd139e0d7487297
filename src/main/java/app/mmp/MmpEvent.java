package app.mmp;

/**
 * What a device report to the MMP server tells happened; sent by name.
 */
public enum MmpEvent {
    LOGIN,
    LOGOUT,
    REGISTERING,
    NETWORK_CONNECTIVITY_CHANGE
}
