package se.dravavia.tesapp.tesrest.model.actiondata.login;

/**
 * Types of Roles that can exist in the Rest User Permissions
 */

public enum RoleType {
    /**
     * No explicit values exist, so ordinal() shifts if the constants are reordered.
     */
    Performer,
    LockInstall,
    RegisterRfid,
    AlarmOp,
    LSSPerformer,
    CameraViewer,
    CameraAlarmViewer,
    AlarmDeactivate
}
