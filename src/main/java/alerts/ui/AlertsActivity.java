package alerts.ui;

import screen.ScreenWatcher;

/**
 * The activity that shows alarms (AlarmActivity). The alarm screen records whether it is in front
 * and starts the screen watcher when it leaves.
 */
public abstract class AlertsActivity extends MainActivity2 {
    public boolean alarmScreenVisible;
    public final ScreenWatcher screenWatcher = new ScreenWatcher();
}
