package se.dravavia.tesapp.tesrest.model.actiondata.login;

/**
 * The modules a department can have, as the login answer names them.
 */
public enum ModuleType {
    Planning,
    Alarm,
    ActionReg,
    Lock,
    LSS,
    NightRest
}
