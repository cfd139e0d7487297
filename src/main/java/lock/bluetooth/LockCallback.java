package lock.bluetooth;

import android.bluetooth.BluetoothDevice;

/**
 * A lock seen by a scan: its Bluetooth device, colon-free address, protocol and the last time it
 * was seen. Two entries for the same address are equal, so a lock is queued once.
 */
public final class LockCallback {
    public BluetoothDevice device;
    public LockType lockType;
    public String address;
    public int rssi;
    public int batteryLevel;
    /** An ACE lock advertising the upgrade frame, i.e. running its bootloader. */
    public boolean bootloaderMode;
    public long lastSeen;

    public LockCallback() {
    }

    public LockCallback(BluetoothDevice device, LockType lockType, String address, int batteryLevel, boolean bootloaderMode) {
        this.device = device;
        this.lockType = lockType;
        this.address = address;
        this.batteryLevel = batteryLevel;
        this.bootloaderMode = bootloaderMode;
        this.lastSeen = System.currentTimeMillis();
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof LockCallback && address != null && address.equals(((LockCallback) other).address);
    }

    @Override
    public int hashCode() {
        return address == null ? 0 : address.hashCode();
    }

    /** BT: the classic RFCOMM locks; ACE: the BLE locks. */
    public enum LockType {
        BT,
        ACE,
        UNKNOWN
    }
}
