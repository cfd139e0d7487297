/*
 * Tests whether an alarm record's status equals Rejected. EmptyStateObserver uses it to ignore
 * rows that are drawn empty.
 */
package alarm.ui;

import java.util.function.Predicate;

import se.dravavia.android.network.dtos.AlarmStatus;
import se.dravavia.tesapp.data.record.AlarmRecord;

public final class RejectedAlarmPredicate implements Predicate<AlarmRecord> {
    @Override
    public boolean test(AlarmRecord record) {
        return record.status().equals(AlarmStatus.Rejected);
    }
}
