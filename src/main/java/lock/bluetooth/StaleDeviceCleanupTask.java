/*
 * Runs every second while scanning. Under the map's lock it rebuilds scanner.devices, keeping only
 * entries seen within the last 15 s, and then posts a follow-up action to the main thread.
 */
package lock.bluetooth;

import app.tasks.DeferredActionRunnable;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.TimerTask;

/**
 * Remove devices that have not been in contact with for too long.
 */
public final class StaleDeviceCleanupTask extends TimerTask {

    public final LockScanner scanner;

    public StaleDeviceCleanupTask(final LockScanner scanner) {
        this.scanner = scanner;
    }

    @Override
    public final void run() {
        final HashMap<String, LockCallback> map = new HashMap<String, LockCallback>();
        synchronized (this.scanner.devices) {
            for (final Map.Entry<String, LockCallback> entry : (Set<Map.Entry<String, LockCallback>>) this.scanner.devices.entrySet()) {
                final LockCallback value = entry.getValue();
                // The test is strict. For example, a device last seen 16000 ms ago is dropped,
                // while one seen exactly 15000 ms ago is kept.
                if (System.currentTimeMillis() - value.lastSeen > 15000L) {
                    continue;
                }
                map.put(entry.getKey(), value);
            }
            this.scanner.devices.clear();
            this.scanner.devices.putAll(map);
        }
        this.scanner.mainHandler.post(new DeferredActionRunnable(9, this));
    }
}
