package auth;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Vibrator;

import app.emergency.AlarmController;
import se.dravavia.tesapp.activities.LoginActivity;

/**
 * Ends the alarm alert that a throw-out starts once its message is dismissed: the user has seen
 * it, so the sound and vibration need not run their full time.
 */
public final class SessionErrorListener implements DialogInterface.OnDismissListener {
    public final LoginActivity activity;
    public final boolean alarmModuleEnabled;

    public SessionErrorListener(LoginActivity activity, boolean alarmModuleEnabled) {
        this.activity = activity;
        this.alarmModuleEnabled = alarmModuleEnabled;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (alarmModuleEnabled) {
            AlarmController alarmController = activity.alarmNotifier;
            alarmController.stopAlarmSound();
            ((Vibrator) alarmController.context.getSystemService(Context.VIBRATOR_SERVICE)).cancel();
        }
    }
}
