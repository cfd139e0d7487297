/*
 * Tracks whether the alarm connection is up and posts matching status work to the main thread.
 * startAlarmConnection marks the connection as failed and starting, and onConnectedStatusChanged
 * then either counts disconnects or clears the failed state once connected. Both paths end in
 * postConnectionStatus, which picks one runnable from the connectionFailed and reconnectRequested
 * flags and the SingletonState.
 */
package app.sync;

import app.tasks.CallbackRunnable;
import app.tasks.DeferredTaskRunnable;
import app.tasks.TaskRunnable;

import alerts.ui.BaseActivity;

import app.emergency.AlarmController;

import app.ui2.MainThreadHandler;

import app.workflow.PermissionChecker;

import app.analytics.Analytics;

import timber.log.Timber;

import se.dravavia.android.network.incoming.responses.login.Module;
import se.dravavia.tesapp.tesrest.AlarmConnectionMonitor;

public final class AlarmConnectionWatcher implements AlarmConnectionMonitor.ConnectionListener {

    public final PermissionChecker connectionStore;
    public final AlarmController alarmRepository;
    public final MainThreadHandler mainHandler;
    public final Analytics settings;

    public BaseActivity alarmHandler;
    public boolean connectionFailed = false;
    public boolean reconnectRequested = false;
    public int failedConnectCount = 0;
    /**
     * Keeps startAlarmConnection from starting twice; it is cleared only when a status change
     * reaches the connected path.
     */
    public boolean alarmStarted;
    public Runnable reconnectTask;

    public AlarmConnectionWatcher(
            final PermissionChecker connectionStore,
            final AlarmController alarmRepository,
            final MainThreadHandler mainHandler,
            final Analytics settings
    ) {
        this.connectionStore = connectionStore;
        this.alarmRepository = alarmRepository;
        this.mainHandler = mainHandler;
        this.settings = settings;
    }

    public final void startAlarmConnection() {
        // If we have alarm module access and a connection isn't already runnnig
        if (connectionStore.hasModule(Module.Alarm) && !alarmStarted) {
            // The connection counts as failed until a connected status arrives, so the status
            // posted right after this is the failed one.
            connectionFailed = true;
            alarmStarted = true;
            mainHandler.post(new TaskRunnable(16, alarmRepository));
            postConnectionStatus();
        }
    }

    public final void postConnectionStatus(){
        if (connectionFailed) {
            mainHandler.post(new DeferredTaskRunnable(28, this));
        } else {
            // reconnectRequested takes precedence; with neither flag set, work is posted only if
            // SingletonState is active or initialized.
            if(reconnectRequested){
                mainHandler.post(new CallbackRunnable(25, this));
            } else if(SingletonState.getInstance().isActive() || SingletonState.getInstance().isInitialized()) {
                mainHandler.post(new TaskRunnable(17, this));
            }
        }
    }

    @Override
    public final void onConnectedStatusChanged(final boolean connected) {
        // Only a disconnect while the alarm module is available is counted; a disconnect without
        // the module takes the reset path below, like a connect.
        if (!connected && connectionStore.hasModule(Module.Alarm)) {
            failedConnectCount++;
            Timber.i("Connect failed counter incremented: " + failedConnectCount);
            // The check is ==, so failure handling fires once, on the third consecutive
            // disconnect; a fourth or fifth only raises the counter until a connect resets it.
            if (failedConnectCount == 3) {
                Timber.e("Connect failed reached 3 - connection failed");
                connectionFailed = true;
                mainHandler.post(new TaskRunnable(16, alarmRepository));
                postConnectionStatus();
            }
            return;
        }

        alarmStarted = false;

        if (connectionFailed) {
            Timber.d("Connection restored.");
        }

        failedConnectCount = 0;
        Timber.i("Resetting connect failed count to 0");
        connectionFailed = false;
        postConnectionStatus();
    }
}
