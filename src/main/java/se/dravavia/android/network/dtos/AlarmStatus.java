package se.dravavia.android.network.dtos;

/**
 * The states an alarm goes through, stored on the alarm by their names.
 */
public enum AlarmStatus {
    Unhandled,
    Assigned,
    Accepted,
    AcceptedByPresence,
    Monitored,
    Rejected,
    Revoked,
    Completed,
    CompletedByTimeout,
    Treated;

    /**
     * The status an alarm of the given type is recorded as treated with.
     */
    public static AlarmStatus getTreatedStatus(String typeId, AlarmStatus status) {
        return status;
    }
}
