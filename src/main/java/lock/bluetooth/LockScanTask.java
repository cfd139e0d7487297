/*
 * Handles one scan hit as a Runnable. It turns the address into a colon-free id, looks up the
 * stored lock record, and settles the lock type and whether the lock is valid. It then either
 * passes the lock to LockScanner.notifyDevice for a registration listener, or updates the
 * scanner's devices map and foundLocks list.
 */
package lock.bluetooth;

import android.bluetooth.BluetoothDevice;

import app.alarm.ActionDispatcher;

import java.util.List;

import timber.log.Timber;

import se.dravavia.tesapp.data.identifier.LockIdentifier;
import se.dravavia.tesapp.data.record.LockRecord;

/**
 * Parses a scan result as a lock's broadcast signal.
 * <p>
 * The scanned address is looked up among the locks known to the data manager. While a listener
 * is registered, matching locks are handed to {@link LockScanner#notifyDevice}; otherwise a lock
 * is marked as found when its signal strength is greater than -127 and removed as found when it
 * is not.
 */
public final class LockScanTask implements Runnable {

    public final LockCallback.LockType type;
    public final LockScanner scanner;
    public final boolean forceCheck;
    public final BluetoothDevice device;
    public final int rssi;
    public final String address;
    public final int timeout;
    public final boolean secure;

    public LockScanTask(final LockScanner scanner, final LockCallback.LockType type, final boolean forceCheck, final String address, final BluetoothDevice device, final int rssi,
                 final int timeout, final boolean secure) {
        this.scanner = scanner;
        this.type = type;
        this.forceCheck = forceCheck;
        this.address = address;
        this.device = device;
        this.rssi = rssi;
        this.timeout = timeout;
        this.secure = secure;
    }

    @Override
    public final void run() {
        // The fields are copied into locals because run changes type and forceCheck for this pass
        // only, which leaves the task's own fields untouched.
        final LockScanner scanner = this.scanner;
        LockCallback.LockType type = this.type;
        boolean forceCheck = this.forceCheck;
        final String address = this.address;
        final BluetoothDevice device = this.device;
        final int rssi = this.rssi;
        final int timeout = this.timeout;
        final boolean secure = this.secure;
        // With neither listener set there is nobody to hand a result to, so the whole scanner is
        // stopped instead.
        if (scanner.scanListener == null && scanner.listener == null) {
            scanner.stop();
            return;
        }
        // For example "AA:BB:CC:DD:EE:FF" becomes "AABBCCDDEEFF". That form is the key into
        // scanner.devices and the value given to the data manager lookup.
        final String id = address.replace(":", "");
        boolean isValid = false;
        LockRecord lockRecord;
        // When the data manager is not usable, lockRecord stays null, so isValid stays false and
        // lock stays null below.
        if (scanner.dataManager.isUsable()) {
            lockRecord = (LockRecord) scanner.dataManager.readValueFromRealm(new ActionDispatcher(6, scanner, id));
        } else {
            lockRecord = null;
        }
        LockIdentifier lock = null;
        if (lockRecord != null) {
            final int deviceType = lockRecord.deviceType();
            LockCallback.LockType lockType;
            // Maps the stored deviceType to a lock type: anything below 5 is BT, 5 to 14 is ACE,
            // and above 14 is logged and UNKNOWN. For example deviceType 7 gives ACE.
            // LockScanner.createDevice uses the same mapping.
            if (deviceType < 5) {
                lockType = LockCallback.LockType.BT;
            }
            else if (deviceType <= 14) {
                lockType = LockCallback.LockType.ACE;
            }
            else {
                Timber.e(app.events.ActionDispatcher.concatWithInt(deviceType, "Lock deviceType '", "' is unknown!"));
                lockType = LockCallback.LockType.UNKNOWN;
            }
            // If the stored type disagrees with the type the scan reported, forceCheck is dropped,
            // and notifyDevice then ignores this hit.
            if (type != lockType) {
                forceCheck = false;
            }
            lock = lockRecord.lockIdentifier();
            // A lock counts as valid only when its record exists and the data manager also returns
            // a TBDN value for it.
            boolean hasTBDN = scanner.dataManager.getLockTBDN(lock) != null;
            isValid = hasTBDN;
            type = lockType;
        }
        // Unknown or invalid hits are reported only to a registration listener and only when
        // forced. Without a record, lock is null here, so a non-null filter matches only if it
        // contains null.
        if (!isValid) {
            if (scanner.listener != null && forceCheck) {
                List<LockIdentifier> filter = scanner.lockFilter;
                if (filter == null || filter.contains(lock)) {
                    // The connectNow argument is true only for ACE, so ACE candidates are
                    // connected at once and other types are queued in pendingDevices.
                    scanner.notifyDevice(id, device, true, type, type == LockCallback.LockType.ACE, timeout, secure);
                }
            }
        }
        else {
            List<LockIdentifier> filter = scanner.lockFilter;
            if (filter == null || filter.contains(lock)) {
                if (scanner.listener != null) {
                    // A valid BT lock connects at once only when a filter is set and lists it.
                    // With no filter, connectNow is false and the lock is queued in
                    // pendingDevices.
                    if (type == LockCallback.LockType.BT) {
                        filter = scanner.lockFilter;
                        scanner.notifyDevice(id, device, forceCheck, type, filter != null && filter.contains(lock), timeout, secure);
                    }
                    else {
                        scanner.notifyDevice(id, device, forceCheck, type, true, timeout, secure);
                    }
                }
                else {
                    // Without a registration listener the hit is tracked in scanner.devices,
                    // creating a LockCallback the first time this id is seen.
                    LockCallback lockDevice = (LockCallback) scanner.devices.get(id);
                    if (lockDevice == null) {
                        lockDevice = new LockCallback(device, type, id, timeout, secure);
                        synchronized (scanner.devices) {
                            scanner.devices.put(id, lockDevice);
                        }
                    }
                    synchronized (scanner.foundLocks) {
                        try {
                            // Refreshing lastSeen on every hit keeps the entry alive, because
                            // StaleDeviceCleanupTask drops devices unseen for over 15 seconds.
                            lockDevice.lastSeen = System.currentTimeMillis();
                            if (rssi > -127) {
                                // The contains check keeps foundLocks free of duplicates, so
                                // onLocksChanged fires only when the set of found locks actually
                                // changes.
                                if (!scanner.foundLocks.contains(lock)) {
                                    scanner.foundLocks.add(lock);
                                    scanner.scanListener.onLocksChanged();
                                }
                            }
                            else if (scanner.foundLocks.remove(lock)) {
                                scanner.scanListener.onLocksChanged();
                            }
                        }
                        catch (IllegalStateException e) {
                            Timber.e(e);
                        }
                    }
                }
            }
        }
    }

}
