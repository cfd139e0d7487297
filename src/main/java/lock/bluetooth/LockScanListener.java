/*
 * Declares callbacks for starting and stopping a lock scan and for reporting devices, timeouts,
 * found locks and signal changes.
 */
package lock.bluetooth;

import app.lockcontrol.ConfigResponse;

import java.util.HashMap;

public interface LockScanListener {

    void startScan();

    void stopScan();

    void setNotifier(ErrorCode notifier);

    void updateDevices(HashMap deviceMap);

    void onScanTimeout();

    void onLockFound(ConfigResponse response);

    void onSignalChanged(short rssi);

}
