/*
 * Runs once, 4 s after LockScanner.start in listener mode. If the LE scanner is still marked
 * active, it switches scanning to the connection manager and schedules the scanner's full stop 8 s
 * later.
 */
package lock.bluetooth;

import java.util.TimerTask;

import timber.log.Timber;

public final class ScanStartTask extends TimerTask {
    public final LockScanner scanner;

    public ScanStartTask(final LockScanner scanner) {
        this.scanner = scanner;
    }

    @Override
    public final void run() {
        final LockScanner scanner = this.scanner;
        if (scanner.scanning) {
            try {
                scanner.connecting = true;
                scanner.leScanner.stopScan();
                scanner.connectionManager.startScan();
                scanner.timer.schedule(scanner.new ScanTimeoutTask(), 8000L);
            } catch (SecurityException ex) {
                Timber.e(ex, "User have not accepted bluetooth permissions.");
            }
        }
    }
}
