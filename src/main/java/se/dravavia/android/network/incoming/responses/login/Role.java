package se.dravavia.android.network.incoming.responses.login;

/**
 * A role a user has in a department. Departments store the names, so these match the role names
 * of the login answer.
 */
public enum Role {
    Performer,
    LockInstall,
    RegisterRfid,
    AlarmOp,
    LSSPerformer,
    CameraViewer,
    CameraAlarmViewer
}
