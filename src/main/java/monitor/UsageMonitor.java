package monitor;

import android.os.SystemClock;

/**
 * Time since the alarm screen was last opened; the alarm screen resets it when it attaches.
 */
public final class UsageMonitor {
    public static final UsageMonitor instance = new UsageMonitor();

    public long startedAt = SystemClock.elapsedRealtime();

    public void reset() {
        startedAt = SystemClock.elapsedRealtime();
    }
}
