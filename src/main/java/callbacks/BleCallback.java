package callbacks;

import app.lorvorio.model.AuthError;
import app.lorvorio.model.Bundle2;
import app.lorvorio.model.Cursor2;
import app.lorvorio.model.LockConfig;
import app.lorvorio.model.LockInfo2;

/**
 * What an ACE lock's BLE connection reports. Each listener takes only the events it needs; the
 * others are ignored.
 */
public abstract class BleCallback {
    /** Connected and authenticated with the key. */
    public void onConnected() {
    }

    public void onDisconnected(int newState) {
    }

    public void onAuthError(AuthError code) {
    }

    public void onLockInfo(LockInfo2 lockInfo) {
    }

    public void onLockConfig(LockConfig config) {
    }

    public void onConfigSet() {
    }

    public void onBattery(Cursor2 battery) {
    }

    public void onOperationResult(Bundle2 result) {
    }

    public void onAddBlacklist(boolean success) {
    }

    public void onClearBlacklist(boolean success) {
    }
}
