package se.dravavia.tesapp.background.services;

import timber.log.Timber;

import android.app.Service;
import android.content.Intent;
import android.location.Location;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;

import com.google.android.gms.location.LocationRequest;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationServices;

import java.util.ArrayList;
import java.util.List;

import app.beacon.BeaconReading;
import app.beacon.BeaconScanner;
import app.sync.ActionSender;
import service.callbacks.BeaconLocationCallback;
import se.dravavia.tesapp.data.ApplicationSettings;
import se.dravavia.tesapp.data.DataManager;

import se.dravavia.tesapp.TESApp;

/**
 * Service that runs beacon scanning and keeps a location listener registered.
 */
public class BeaconService extends Service {
    /**
     * No state uses 4. Only STATE_STOPPED is visible outside the class.
     */
    public static final int STATE_STOPPED = 0;
    private static final int STATE_INITIALIZING = 1;
    private static final int STATE_STARTED_BATTERY = 2;
    private static final int STATE_STARTED_BATTERY_DELAYED = 3;
    private static final int STATE_STARTED_AGGRESSIVE = 5;

    private static final String ACTION_BATTERY = "tesapp.beacon.intent.action.BATTERY";

    /**
     * A listener to be notified what's happening to the service.
     */
    public interface StateListener {
        void onScanStarted();
        void onScanStopped();
    }

    /** What a scan is for; the alarm runnables act only in the mode they were started for. */
    public enum ScanMode {
        IDLE, STANDBY, BATTERY, EMERGENCY, ASSISTANCE
    }

    /** Told when an emergency or assistance alarm goes out. */
    public interface Callback {
        void onEvent();
        void onFinished();
    }

    public final List<BeaconReading> beacons = new ArrayList<>();
    public final Handler handler = new Handler();
    /**
     * A battery intent starts a scan only from this state, so the first ACTION_BATTERY after
     * creation is honoured.
     */
    public int state = STATE_INITIALIZING;

    public BeaconScanner scanner;
    public StateListener listener;
    public Callback callback;
    public ScanMode mode = ScanMode.IDLE;
    public ActionSender actionSender;
    public final IBinder binder = new LocalBinder();
    public DataManager dataManager;
    public ApplicationSettings appSettings;

    public FusedLocationProviderClient locationClient;
    public LocationRequest locationRequest;
    public LocationCallback locationCallback;
    public Location lastLocation;

    public class LocalBinder extends Binder {
        public BeaconService getService() {
            return BeaconService.this;
        }
    }

    public final BeaconScanner.Callback scanCallback = new ScanCallback(this);

    // Removes the location listener's registration through the Google API manager.
    public final void unregisterListener() {
        // Unregistration runs later, so this method returns before it completes.
        locationClient.removeLocationUpdates(locationCallback);
    }

    /**
     * Resets to INITIALIZING rather than STOPPED, so the next ACTION_BATTERY intent can start a
     * scan again. Collected beacons are dropped.
     */
    public void stopScanning() {
        // Scanning is left running in the aggressive state
        if (state != STATE_STARTED_AGGRESSIVE) {
            state = STATE_INITIALIZING;
            // scanner is null after onDestroy.
            if (scanner != null) {
                scanner.stopScan2();
            }
            beacons.clear();
        }
    }

    public void startScanning() {
        // The state is set before start(). If start() throws, the state stays DELAYED and the
        // error is only logged.
        state = STATE_STARTED_BATTERY_DELAYED;

        try {
            scanner.startScan2();
        } catch (Exception e) {
            Timber.e("Problem when starting beacon scanning.");
        }
    }

    /** BeaconLocationCallback has stored the newest fix in lastLocation; alarms read it from there. */
    public void onLocationUpdated() {
        Timber.d("Beacon service location updated: %s", lastLocation);
    }

    //region Service lifecycle
    @Override
    public IBinder onBind(Intent intent) {
        return this.binder;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Beacon scanner instance
        scanner = new BeaconScanner(this);
        scanner.callback = scanCallback;

        Api<Api.ApiOptions.NoOptions> locationApi = LocationServices.API;

        // Setup location listener
        locationClient = LocationServices.getFusedLocationProviderClient(this);
        locationRequest = new LocationRequest();
        locationRequest.setPriority(100);
        // 20 s interval; the fastest interval follows it (20000 / 6, 3333 ms) unless it was set
        // explicitly
        locationRequest.setInterval(20000L);
        locationCallback = new BeaconLocationCallback(this);

        // TESApp.appComponent must already be set when the service is created.
        dataManager = TESApp.appComponent.getDataManager();
        appSettings = TESApp.appComponent.settingsProvider.get();
        actionSender = TESApp.appComponent.createServerCommunicator();
    }

    @Override
    public void onDestroy() {
        Timber.d("BeaconService onDestroy()");
        handler.removeCallbacksAndMessages(null);
        // Stop before nulling the scanner, so a later stopScanning call skips the scanner.
        scanner.stopScan2();
        scanner = null;
        unregisterListener();
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Timber.Tree log = Timber.asTree();
        log.d("BeaconService started");

        // A null intent or any other action only logs and starts nothing.
        if (intent != null && ACTION_BATTERY.equals(intent.getAction())) {
            log.d("BeaconService started with action=ACTION_BATTERY");
            // Repeated battery intents are ignored while a scan is running, because the state has
            // left INITIALIZING.
            if (state == STATE_INITIALIZING) {

                state = STATE_STARTED_BATTERY;
                mode = ScanMode.BATTERY;
                try {
                    scanner.startScan2();
                } catch (Exception e) {
                    Timber.e("Problem when starting beacon scanning.");
                }
                // The timeout is posted even when start() threw.
                handler.postDelayed(new BatteryStatusRunnable(this), 5000); // 5 seconds
            }
        }

        return super.onStartCommand(intent, flags, startId);
    }
    //endregion
}
