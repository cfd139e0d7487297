package se.dravavia.android.network.incoming.responses.login;

/**
 * A module a department has. Departments store the names, so these match the module names of the
 * login answer.
 */
public enum Module {
    Planning,
    Alarm,
    ActionReg,
    Lock,
    LSS
}
