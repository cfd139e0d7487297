/*
 * Keeps the device awake for a fixed window after each request. acquireWakeLock acquires a full
 * wake lock that also turns the screen on, then posts a delayed release message to a Handler owned
 * by the manager. That handler holds the manager only weakly and clears the lock field after
 * release, so a later acquire creates a fresh lock. A separate check reports whether the active
 * network is connected.
 */
package app.power;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;

import java.lang.ref.WeakReference;

import timber.log.Timber;

public final class WakeLockManager {

    /**
     * Built through Handler's no-argument constructor, so it is bound to the Looper of the thread
     * that constructs the manager, and the releases run on that thread.
     */
    public final WakeLockManager.WakeLockHandler handler;
    public final Context context;
    public final PowerManager powerManager;

    public PowerManager.WakeLock wakeLock;
    public PowerManager.WakeLock partialWakeLock;

    public boolean enabled = true;

    public WakeLockManager(Context context, PowerManager powerManager) {
        this.context = context;
        this.powerManager = powerManager;

        handler = new WakeLockHandler(this);
    }

    @Deprecated
    public final boolean isNetworkConnected() {
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = connectivity.getActiveNetworkInfo();
        // Returns false when the system reports no active network.
        return activeNetwork != null && activeNetwork.isConnected();
    }

    @Deprecated
    public final void acquireWakeLock() {

        // A lock is only created when this manager has none, so repeated calls reuse it instead of
        // stacking acquisitions.
        if (wakeLock == null) {
            Timber.d("-------------Wake up------------");
            wakeLock = powerManager.newWakeLock(PowerManager.FULL_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP, "DEVICE_MANAGER_PHONE_WAKEUP");
            wakeLock.acquire();
        }

        // Removing the pending release before posting a new one restarts the 15000 ms window on
        // each call. Calls at 0 s and 10 s give a release at 25 s, not 15 s.
        handler.removeMessages(WakeLockHandler.MSG_RELEASE_WAKE_LOCK);
        handler.sendMessageDelayed(handler.obtainMessage(WakeLockHandler.MSG_RELEASE_WAKE_LOCK), 15000);
    }

    public static final class WakeLockHandler extends Handler {

        public static final int MSG_RELEASE_WAKE_LOCK = 400;
        public static final int MSG_RELEASE_PARTIAL_WAKE_LOCK = 500;

        /**
         * A weak reference, so a queued release does not keep the manager alive. If the manager
         * has been collected, the message does nothing.
         */
        public final WeakReference<WakeLockManager> managerRef;

        public WakeLockHandler(WakeLockManager manager) {
            managerRef = new WeakReference<>(manager);
        }

        @Override
        public final void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_RELEASE_WAKE_LOCK:
                    WakeLockManager manager = managerRef.get();
                    if (manager != null && manager.wakeLock != null) {
                        Timber.d("MSG_RELEASE_WAKE_LOCK");

                        try {
                            if (manager.wakeLock.isHeld()) {
                                manager.wakeLock.release();
                            }
                        } catch (Exception e) {
                            Timber.e(e, "Release wakelock failed");
                        }

                        // Cleared even when release threw, so the next acquireWakeLock builds a
                        // new lock.
                        manager.wakeLock = null;
                    }
                    break;
                case MSG_RELEASE_PARTIAL_WAKE_LOCK:
                    manager = managerRef.get();
                    if (manager != null && manager.partialWakeLock != null) {
                        Timber.d("MSG_RELEASE_PARTIAL_WAKE_LOCK");

                        try {
                            if (manager.partialWakeLock.isHeld()) {
                                manager.partialWakeLock.release();
                            }
                        } catch (Exception e) {
                            Timber.e(e, "Release wakelock failed");
                        }

                        manager.partialWakeLock = null;
                    }
                    break;
                default:
                    super.handleMessage(msg);
                    break;
            }
        }
    }
}
