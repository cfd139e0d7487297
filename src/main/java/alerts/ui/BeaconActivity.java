package alerts.ui;

import android.bluetooth.BluetoothAdapter;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.view.View;

import dialog.BaseDialog;
import se.dravavia.tesapp.background.services.BeaconService;

/**
 * A main screen with the staff-security beacon alarm: it binds the BeaconService and keeps the
 * alarm state (idle, standby after the first press, alarm after the second, see
 * LocationOrBeaconAction). Subclasses lay out the screen in {@link #setupLayout()} and route
 * intents that reach a running screen in {@link #handleNewIntent(Intent)}.
 */
public abstract class BeaconActivity extends NavigationActivity {

    public enum AlarmState {
        IDLE,
        STANDBY,
        ALARM
    }

    public AlarmState alarmState = AlarmState.IDLE;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public BeaconService beaconService;
    public BaseDialog alarmDialog;
    public boolean layoutDone;
    public final BeaconSupport beaconSupport = new BeaconSupport();

    /** A standby that is not confirmed by a second press within 2 s falls back to idle. */
    public final Runnable standbyRunnable = () -> {
        if (alarmState == AlarmState.STANDBY) {
            resetAlarm();
        }
    };

    public final Runnable alarmRunnable = () -> updateAlarmUi();

    /** The alarm dialog's button: the alarm is on its way, the screen goes back to idle. */
    public final View.OnClickListener alarmButtonListener = v -> {
        alarmState = AlarmState.IDLE;
        updateAlarmUi();
    };

    public final BeaconService.StateListener beaconListener = new BeaconService.StateListener() {
        @Override
        public void onScanStarted() {
            updateAlarmUi();
        }

        @Override
        public void onScanStopped() {
            alarmState = AlarmState.IDLE;
            updateAlarmUi();
        }
    };

    public final ServiceConnection beaconConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            beaconService = ((BeaconService.LocalBinder) binder).getService();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            beaconService = null;
        }
    };

    /**
     * BaseActivity sets up the toolbar after its base layout and before it looks up the alert
     * sheet, so the screen's own layout is put in place here, once.
     */
    @Override
    public void setupToolbar() {
        if (!layoutDone) {
            layoutDone = true;
            setupLayout();
        }
        super.setupToolbar();
    }

    public void setupLayout() {
        bindService(new Intent(this, BeaconService.class), beaconConnection, Context.BIND_AUTO_CREATE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (layoutDone) {
            unbindService(beaconConnection);
        }
    }

    /** NFC scans go to onNewIntent2, everything else (e.g. notifications) to handleNewIntent. */
    @Override
    public void onUnresolvedIntent(Intent intent) {
        if (isNfcIntent(intent)) {
            onNewIntent2(intent);
        } else {
            handleNewIntent(intent);
        }
    }

    public void onNewIntent2(Intent intent) {
        handleTagIntent(intent);
    }

    public void handleNewIntent(Intent intent) {
    }

    public void updateAlarmUi() {
        invalidateOptionsMenu();
    }

    public void resetAlarm() {
        alarmState = AlarmState.IDLE;
        if (beaconService != null) {
            beaconService.stopScanning();
        }
        updateAlarmUi();
    }

    /** Beacon alarms need the bound service and a switched-on Bluetooth LE adapter. */
    public final class BeaconSupport {
        public boolean isAvailable() {
            BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
            return beaconService != null && adapter != null && adapter.isEnabled()
                    && getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE);
        }
    }
}
