package app.emergency;

import java.util.function.Predicate;

import alarms2.AlarmData;

/**
 * True for the pending emergency alarm whose unseen emergency alarm has the given id.
 */
public final class AlarmIdPredicate implements Predicate<AlarmData> {
    public final String id;
    public final int kind;

    public AlarmIdPredicate(String id, int kind) {
        this.id = id;
        this.kind = kind;
    }

    @Override
    public boolean test(AlarmData alarmData) {
        return id.equals(alarmData.unseenEmergencyAlarmId);
    }
}
