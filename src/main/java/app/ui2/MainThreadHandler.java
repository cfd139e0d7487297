package app.ui2;

import android.os.Handler;
import android.os.Looper;

/**
 * Handler that runs on the application's main thread.
 */
public final class MainThreadHandler extends Handler {
    public MainThreadHandler() {
        // Uses the main looper whatever thread constructs it, so posted work runs on the UI
        // thread.
        super(Looper.getMainLooper());
    }
}
