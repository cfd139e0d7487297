/*
 * Coordinates Bluetooth lock scanning on one shared Timer, switching between the LE scanner and
 * the connection manager while tracking seen devices and found locks. With a registration listener
 * set, start runs an LE scan and ScanStartTask switches to the connection manager after 4 s, with
 * a full stop 8 s later. Without one, ScanToggleTask flips between the two sources every 4 s.
 * LockScanTask and the timer tasks all read and write its public fields, and stop resets them for
 * the next start.
 */
package lock.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.os.Handler;

import app.lorvorio.ble.LeScanner;
import app.lock.LockRegistrationPresenter;
import app.lock.LockStatusRunnable;
import app.tasks.DeferredActionRunnable;
import app.tasks.TaskRunnable;
import app.ui2.BluetoothController;
import app.ui2.ViewPositioner;

import connection.ConnectionManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import timber.log.Timber;

import se.dravavia.tesapp.data.DataManager;
import se.dravavia.tesapp.data.identifier.LockIdentifier;

public final class LockScanner {
    /**
     * Maps the colon-free lock id to its LockCallback. getDevice, LockScanTask's insert and the
     * cleanup task synchronize on this map.
     */
    public final HashMap devices;
    public final ConnectionManager connectionManager;
    public LockRegistrationPresenter.EmptyState listener;
    public final LeScanner leScanner;
    public final Handler mainHandler;
    /**
     * A null filter accepts every lock; otherwise only listed LockIdentifiers are reported.
     */
    public List<LockIdentifier> lockFilter;
    /**
     * Holds whichever timer task currently drives scanning. Each replacement cancels the previous
     * one first, so at most one such task stays scheduled through this field.
     */
    public TimerTask scanTimeoutTask;
    public ScanStopListener scanListener;
    public DeviceFoundListener pendingTask;
    public String pendingId;
    /**
     * Holds the LockIdentifiers last heard with a signal above -127; writers synchronize on the
     * list.
     */
    public final ArrayList foundLocks;
    public StaleDeviceCleanupTask cleanupTask;
    /**
     * True while the LE scanner is the active source and false while the connection manager is.
     * ScanStartTask and ScanToggleTask decide what to switch based on this flag.
     */
    public boolean scanning;
    public boolean connecting;
    /**
     * Holds candidates that were not connected at once. It is created lazily, drained in stop and
     * then set back to null.
     */
    public LinkedList pendingDevices;
    public final BluetoothAdapter bluetoothAdapter;
    /**
     * Set when notifyDevice accepts a forced candidate. If it is still false at stop, the
     * presenter is posted a TaskRunnable instead.
     */
    public boolean started;
    public final DataManager dataManager;
    public final BluetoothController permissions;
    public final Timer timer;

    public LockScanner(final Context context, final BluetoothAdapter adapter, final DataManager dataManager, final BluetoothController permissions) {
        this.dataManager = dataManager;
        this.bluetoothAdapter = adapter;
        this.permissions = permissions;
        this.timer = new Timer();
        this.mainHandler = new Handler(context.getMainLooper());
        this.devices = new HashMap();
        this.foundLocks = new ArrayList();
        this.leScanner = new LeScanner(new ScanCallback2(), adapter);
        this.connectionManager = new ConnectionManager(context, new ScanCompletionListener(), adapter);
    }

    /**
     * Builds a LockCallback for a lock known only by id, with no scan data. rssi is set to -1 and
     * the Bluetooth device is fetched from the adapter using the id with colons put back.
     */
    public final LockCallback createDevice(final int deviceType, final String lockId) {
        final BluetoothDevice remoteDevice = this.bluetoothAdapter.getRemoteDevice(ViewPositioner.insertColons(lockId));
        final LockCallback device = new LockCallback();
        device.rssi = -1;
        device.device = remoteDevice;
        device.address = lockId;
        if (deviceType < 5) {
            device.lockType = LockCallback.LockType.BT;
        } else if (deviceType <= 14) {
            device.lockType = LockCallback.LockType.ACE;
        } else {
            device.lockType = LockCallback.LockType.UNKNOWN;
        }
        return device;
    }

    public final LockCallback getDevice(final String key) {
        synchronized (this.devices) {
            return (LockCallback)this.devices.get(key);
        }
    }

    /**
     * Does nothing unless force is true. With connectNow it connects the lock through the
     * presenter and stops scanning; otherwise it queues the lock for stop to connect later.
     */
    public final void notifyDevice(final String id, final BluetoothDevice bluetoothDevice, final boolean force, final LockCallback.LockType lockType, final boolean connectNow, final int timeout, final boolean secure) {
        if (force) {
            this.started = true;
            if (connectNow) {
                final LockRegistrationPresenter.EmptyState listener = this.listener;
                final LockCallback device = new LockCallback(bluetoothDevice, lockType, id, timeout, secure);
                // LockScanTask calls this only while listener is set, which this dereference
                // requires.
                final LockRegistrationPresenter presenter = listener.presenter;
                if (presenter.view != null) {
                    presenter.handler.post(new DeferredActionRunnable(26, listener));
                    presenter.connection = device;
                    // The connection runs on the data manager's thread. presenter.connection is
                    // set first so the presenter knows which device is being connected.
                    presenter.dataManager.runOnDataManagerThread(() -> presenter.connectLock(id, device, presenter.new BackgroundConnectionListener()));
                }
                // Scanning stops after a direct connection even when the presenter has no view.
                this.stop();
            } else {
                final LockCallback pending = new LockCallback(bluetoothDevice, lockType, id, timeout, secure);
                if (this.pendingDevices == null) {
                    this.pendingDevices = new LinkedList();
                }
                // The contains check skips a repeat of the same candidate, as judged by
                // LockCallback.equals.
                if (!this.pendingDevices.contains(pending)) {
                    this.pendingDevices.add(pending);
                }
            }
        }
    }

    /**
     * Scans for a single lock on behalf of pendingTask. If Bluetooth cannot be enabled with
     * permission, it returns without scanning or scheduling anything.
     */
    public final void scanForLock(final DeviceFoundListener pendingTask, final String pendingId) {
        if (!this.permissions.enableIfPermitted(null)) {
            return;
        }
        this.pendingTask = pendingTask;
        this.pendingId = pendingId;
        final LeScanner leScanner = this.leScanner;
        leScanner.adapter.startLeScan(leScanner.callback);
        final TimerTask scanTimeoutTask = this.scanTimeoutTask;
        if (scanTimeoutTask != null) {
            scanTimeoutTask.cancel();
            this.scanTimeoutTask = null;
        }
        // After 8 s, if pendingTask is still set, it reports failure as onDeviceFound(false,
        // null), stops the LE scan and clears pendingTask.
        this.scanTimeoutTask = new TimerTask() {
            @Override
            public final void run() {
                final LockScanner scanner = LockScanner.this;
                final DeviceFoundListener pendingTask = scanner.pendingTask;
                if (pendingTask != null) {
                    pendingTask.onDeviceFound(false, null);
                    scanner.leScanner.stopScan();
                    scanner.pendingTask = null;
                }
            }
        };
        this.timer.schedule(this.scanTimeoutTask, 8000L);
    }

    public final void start(final ScanStopListener scanListener) {
        // pendingTask is cleared before the permission check, so a scanForLock timeout that is
        // still scheduled will not report to it.
        this.pendingTask = null;
        if (!this.permissions.enableIfPermitted(null)) {
            return;
        }
        this.scanning = false;
        this.scanListener = scanListener;
        this.devices.clear();
        this.foundLocks.clear();
        if (this.listener != null) {
            final TimerTask scanTimeoutTask = this.scanTimeoutTask;
            if (scanTimeoutTask != null) {
                scanTimeoutTask.cancel();
                this.scanTimeoutTask = null;
            }
            this.scanTimeoutTask = new ScanStartTask(this);
            this.timer.schedule(this.scanTimeoutTask, 4000L);
            this.connectionManager.stopScan();
            final LeScanner leScanner = this.leScanner;
            leScanner.adapter.startLeScan(leScanner.callback);
            // This flips scanning from false to true to mark the LE scanner as active, which
            // ScanStartTask checks 4 s later.
            this.scanning ^= true;
        }
        else {
            final TimerTask scanTimeoutTask2 = this.scanTimeoutTask;
            if (scanTimeoutTask2 != null) {
                scanTimeoutTask2.cancel();
                this.scanTimeoutTask = null;
            }
            this.scanTimeoutTask = new ScanToggleTask(this);
            // The first toggle runs immediately and then every 4000 ms; starting from scanning
            // false, it first turns the LE scanner on.
            this.timer.scheduleAtFixedRate(this.scanTimeoutTask, 0L, 4000L);
        }
        final StaleDeviceCleanupTask cleanupTask = this.cleanupTask;
        if (cleanupTask != null) {
            cleanupTask.cancel();
            this.cleanupTask = null;
        }
        this.cleanupTask = new StaleDeviceCleanupTask(this);
        // The stale-device cleanup runs every second, starting one second after start.
        this.timer.scheduleAtFixedRate(this.cleanupTask, 1000L, 1000L);
    }

    public final void stop() {
        try {
            this.leScanner.stopScan();
            this.connectionManager.stopScan();
        }
        catch (SecurityException ex) {
            Timber.e(ex, "User have not accepted Bluetooth permissions");
        }
        final StaleDeviceCleanupTask cleanupTask = this.cleanupTask;
        if (cleanupTask != null) {
            cleanupTask.cancel();
            this.cleanupTask = null;
        }
        final TimerTask scanTimeoutTask = this.scanTimeoutTask;
        if (scanTimeoutTask != null) {
            scanTimeoutTask.cancel();
            this.scanTimeoutTask = null;
        }
        this.scanListener = null;
        this.pendingTask = null;
        final LockRegistrationPresenter.EmptyState listener = this.listener;
        if (listener != null) {
            final List pendingDevices = this.pendingDevices;
            if (pendingDevices != null) {
                final LockRegistrationPresenter presenter = listener.presenter;
                // Each pending device is connected in turn. After posting the connect, the thread
                // waits on presenter.monitor until it is notified, so connections never overlap. A
                // device is skipped once presenter.dataLoaded is true.
                for (final LockCallback lockCallback : (List<LockCallback>) pendingDevices) {
                    if (!presenter.dataLoaded) {
                        presenter.connection = lockCallback;
                        final String s = lockCallback.address.replaceAll(":", "");
                        synchronized (presenter.monitor) {
                            presenter.dataManager.runOnDataManagerThread(() -> presenter.connectLock(s, lockCallback, presenter.new ForegroundConnectionListener()));
                            try {
                                presenter.monitor.wait();
                            }
                            catch (InterruptedException ex2) {
                                ex2.printStackTrace();
                            }
                        }
                    }
                }
                // If none of the pending connections loaded data, the presenter is posted a
                // LockStatusRunnable.
                if (!presenter.dataLoaded) {
                    presenter.handler.post(new LockStatusRunnable(presenter, 0));
                }
            }
            if (!this.started) {
                final LockRegistrationPresenter.EmptyState listener2 = this.listener;
                listener2.presenter.handler.post(new TaskRunnable(26, listener2));
            }
        }
        // Clearing listener means a later LockScanTask finds no listener and stops the scanner
        // again.
        this.listener = null;
        this.scanning = false;
        this.connecting = false;
        this.started = false;
        this.pendingDevices = null;
    }

    /**
     * Lets the LE scanner callback reach this scanner.
     */
    public final class ScanCallback2 {
        public final LockScanner lockScanner = LockScanner.this;
    }

    /**
     * Lets the connection manager listener reach this scanner.
     */
    public final class ScanCompletionListener {
        public final LockScanner lockScanner = LockScanner.this;
    }

    public interface ScanStopListener {

        void onLocksChanged();

    }

    public interface DeviceFoundListener {

        void onDeviceFound(boolean success, LockCallback device);

    }

    /**
     * Ends the whole scan. ScanStartTask schedules it 8 s after switching to the connection
     * manager.
     */
    public final class ScanTimeoutTask extends TimerTask {

        @Override
        public final void run() {
            stop();
        }

    }

}
