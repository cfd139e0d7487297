/*
 * Declares 32 enum constants that have no fields or behavior of their own. Their declaration order
 * fixes ordinal() and the order of values(), so inserting or moving a constant shifts those for
 * every later one.
 */
package se.dravavia.tesapp.domain;

public enum Dm80Feature {
    PresenceReason,
    Colleagues,
    Presence,
    ShowSSN,
    ShowAlarmLog,
    StaffSecurity,
    Assistance,
    AlarmSendBack,
    AlarmForward,
    SeparateDoneVisit,
    PresenceReminder,
    Chatting,
    LoadAllColleagues,
    ColleaguesSchedule,
    EditVisit,
    EditActionTime,
    TimeStamp,
    FinishPresenceReminder,
    AlarmPeek,
    SoundByAdmin,
    AllowVolumeChange,
    PlannedVisitReminder,
    EnableAppScreenshots,
    OrderCustomersByLastName,
    DisplayDoCallbackDialog,
    ManageAlarmFromPresence,
    AlarmDepartmentsSelection,
    RFIDAlwaysStartsPresence,
    SendGeoPosWithStaffSecurity,
    DisplayDradaTix,
    ShowTimeStampInAlarm,
    ShowDeactivablePeripherals
}
