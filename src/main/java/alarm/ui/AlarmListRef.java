/*
 * Wraps the alarm list fragment so the adapter and its listeners can reach its presenter and
 * activity.
 */
package alarm.ui;

public final class AlarmListRef {
    public final AlarmListFragment fragment;

    public AlarmListRef(AlarmListFragment f) {
        fragment = f;
    }
}
