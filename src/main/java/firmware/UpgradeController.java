package firmware;

import android.os.Handler;
import android.os.Looper;

/**
 * Owns a lock firmware upgrade on screen; the communicator posts its progress to the main thread
 * through the context it is given.
 */
public final class UpgradeController {
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    public final class LockCallbackContext {
        public final UpgradeController owner = UpgradeController.this;
    }
}
