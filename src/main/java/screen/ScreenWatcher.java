package screen;

import alerts.ui.AlertsActivity;

/**
 * Started when the alarm screen leaves the front: the alarm no longer needs the display kept on,
 * so it may sleep and lock again.
 */
public final class ScreenWatcher {
    public AlertsActivity activity;

    public void start() {
        if (activity != null && !activity.alarmScreenVisible) {
            activity.clearKeepScreenOn();
        }
    }
}
