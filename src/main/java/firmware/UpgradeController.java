package firmware;

import android.os.Handler;
import android.os.Looper;

/**
 * Owns a lock firmware upgrade on screen; the communicator posts its progress to the main thread
 * through the context it is given, and the screen hears it through its listener.
 */
public final class UpgradeController {
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /** The upgrade screen; null while none is shown, then progress is dropped. */
    public ProgressListener listener;

    public interface ProgressListener {
        /** Percent of the firmware sent, 0 to 100; 0 once the lock is connected. */
        void onTick(int progress);

        /** The upgrade ended, with the new firmware on the lock or not. */
        void onFinished(boolean success);
    }

    public final class LockCallbackContext {
        public final UpgradeController owner = UpgradeController.this;
    }
}
