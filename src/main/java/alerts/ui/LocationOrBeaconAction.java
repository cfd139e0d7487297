/*
 * Runs one of two actions picked by actionType against a BeaconActivity: 0 asks for fine location
 * permission, and any other value steps the beacon alarm button through its states. The alarm path
 * moves the activity from IDLE to STANDBY on one call and from STANDBY to ALARM on the next. Each
 * step switches the BeaconService scan mode and posts the activity's runnables on a handler. A
 * call in any other state does nothing.
 */
package alerts.ui;

import android.os.Handler;

import app.permission.PermissionCallback;
import app.permission.PermissionHelper;

import se.dravavia.tesapp.R;
import se.dravavia.tesapp.activities.delegates.AlreadyRequestingPermissionException;
import se.dravavia.tesapp.background.services.BeaconService;
import se.dravavia.tesapp.background.services.EmergencyAlarmRunnable;
import dialog.BaseDialog;
import timber.log.Timber;

public final class LocationOrBeaconAction implements PermissionCallback {

    public final int actionType;
    public final BeaconActivity activity;

    public LocationOrBeaconAction(BeaconActivity activity, int actionType) {
        this.actionType = actionType;
        this.activity = activity;
    }

    @Override
    public void run() {
        switch (actionType) {
            case 0:
                try {
                    // A request already in flight throws AlreadyRequestingPermissionException,
                    // which is only logged, so repeated taps do not stack requests.
                    PermissionHelper.requestPermissions(activity,
                            new String[]{"android.permission.ACCESS_FINE_LOCATION"},
                            R.string.location_permission_explanation);
                } catch (AlreadyRequestingPermissionException e) {
                    Timber.d("Already requesting location permission");
                }
                return;
            default:
                if (activity.beaconSupport.isAvailable()) {
                    BeaconActivity.AlarmState state = activity.alarmState;
                    Handler handler = activity.handler;
                    if (state == BeaconActivity.AlarmState.IDLE) {
                        // First press: go to standby and start scanning
                        activity.alarmState = BeaconActivity.AlarmState.STANDBY;
                        BeaconService service = activity.beaconService;
                        service.mode = BeaconService.ScanMode.STANDBY;
                        // A failure to start scanning is logged but not rethrown, so the state
                        // stays STANDBY and the UI update and standby runnable still go ahead.
                        try {
                            service.scanner.startScan2();
                        } catch (Exception e) {
                            Timber.e("Problem when starting beacon scanning.");
                        }
                        activity.updateAlarmUi();
                        handler.postDelayed(activity.standbyRunnable, 2000L);
                    } else if (state == BeaconActivity.AlarmState.STANDBY) {
                        // Second press: raise the alarm
                        activity.alarmState = BeaconActivity.AlarmState.ALARM;
                        BaseDialog dialog = new BaseDialog(activity);
                        activity.alarmDialog = dialog;
                        dialog.setTitle(R.string.beacon_alarm_title);
                        dialog.setMessage(R.string.beacon_alarm_message);
                        dialog.setButton(R.string.beacon_alarm_button, activity.alarmButtonListener);
                        dialog.show();
                        BeaconService service = activity.beaconService;
                        service.mode = BeaconService.ScanMode.EMERGENCY;
                        // Two timers start here: EmergencyAlarmRunnable on the service's own
                        // handler after 3000 ms, and the activity's alarmRunnable on the activity
                        // handler after 250 ms.
                        service.handler.postDelayed(new EmergencyAlarmRunnable(service), 3000L);
                        activity.updateAlarmUi();
                        handler.postDelayed(activity.alarmRunnable, 250L);
                        // The beacon listener is attached last, after the mode is already
                        // EMERGENCY and both timers are posted.
                        activity.beaconService.listener = activity.beaconListener;
                    }
                } else {
                    // Without beacon support the alarm state is left untouched and only a message
                    // is shown.
                    activity.navigateTo(R.string.beacon_unavailable);
                }
                return;
        }
    }
}
