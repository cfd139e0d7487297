package app.view;

import alarms.AlarmHistoryView;
import se.dravavia.tesapp.data.record.AlarmRecord;

/**
 * View interface for Alarm details.
 */
public interface AlarmView extends BaseView<AlarmHistoryView> {

    /**
     * Display the provided alarm.
     * @param alarm (AlarmRecord) alarm to show
     */
    void showAlarm(AlarmRecord alarm);

    /**
     * Acknowledge the provided alarm.
     * @param alarm (AlarmRecord) Alarm to acknowledge
     */
    void acknowledgeAlarm(AlarmRecord alarm);

    /**
     * Set whether the provided alarm is active.
     * @param alarm (AlarmRecord) alarm to change
     * @param isActive (boolean) indicating whether the alarm should be active or not
     */
    void setAlarmState(AlarmRecord alarm, boolean isActive);
}
