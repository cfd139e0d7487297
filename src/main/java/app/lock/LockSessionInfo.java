package app.lock;

import java.util.Map;

import app.lockcontrol.ConfigResponse;

/**
 * Told by a lock communicator what happens in a session with a lock: what the lock says about
 * itself, its settings, and when it is open or gone.
 */
public interface LockSessionInfo {

    void onDeviceInfo(Map<String, Object> deviceInfo);

    void onConfigReceived(ConfigResponse config);

    void onConfigSet();

    void onLockOpen();

    void onDisconnected();
}
