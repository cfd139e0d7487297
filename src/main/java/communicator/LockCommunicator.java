package communicator;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

import app.lockcontrol.ConfigResponse;
import lock.bluetooth.ErrorCode;
import lock.bluetooth.LockCallback;
import lock.bluetooth.LockOperationRequest;
import lock.bluetooth.LockScanListener;
import se.dravavia.tesapp.data.record.LockRecord;

/**
 * A settings session with one lock: connect, read its information and settings, write settings,
 * run an operation, manage its blacklist. A subclass talks the lock's protocol and reports to
 * the session's listener.
 */
public abstract class LockCommunicator {
    /** How long a lock may take to answer a connect before it is reported as timed out. */
    public static final long CONNECT_TIMEOUT = 20000L;

    public final Timer timer = new Timer();
    public final Handler timeoutHandler = new Handler(Looper.getMainLooper());
    /** What the lock told about itself: serial number, device type and name, firmware, battery. */
    public final HashMap<String, Object> deviceInfo = new HashMap<>();
    public TimerTask keepAliveTask;
    public LockRecord lockRecord;
    public LockCallback currentLock;
    public LockScanListener sessionInfo;

    public void startConnect(LockRecord lockRecord, LockCallback lockCallback, LockScanListener listener) {
        this.lockRecord = lockRecord;
        this.currentLock = lockCallback;
        this.sessionInfo = listener;
        deviceInfo.clear();
        timeoutHandler.removeCallbacksAndMessages(null);
        timeoutHandler.postDelayed(() -> reportResult((short) 1, ErrorCode.TIMED_OUT), CONNECT_TIMEOUT);
    }

    /** Status 0 is success; an error is told before the status. */
    public void reportResult(short status, ErrorCode error) {
        timeoutHandler.removeCallbacksAndMessages(null);
        if (error != null) {
            sessionInfo.setNotifier(error);
        }
        sessionInfo.onSignalChanged(status);
    }

    /** Locks that report their status with every answer need no separate request. */
    public void sendStatusRequest() {
    }

    public abstract void sendLockOperation(LockOperationRequest.LockOperationType type, LockScanListener sessionInfo);

    public abstract void sendLockConfig(ConfigResponse config);

    public abstract void sendMacAddress(String mac);

    public abstract void clearBlacklist();

    public abstract void disconnect();
}
