/*
 * Flips LockScanner between its two scan sources each time it runs, which is every 4 s in start's
 * no-listener mode. With scanning true it stops the LE scan and starts the connection manager,
 * otherwise the reverse, and then inverts the flag.
 */
package lock.bluetooth;

import app.lorvorio.ble.LeScanner;

import java.util.TimerTask;

import timber.log.Timber;

public final class ScanToggleTask extends TimerTask {
    public final LockScanner scanner;

    public ScanToggleTask(final LockScanner scanner) {
        this.scanner = scanner;
    }

    @Override
    public final void run() {
        final LockScanner scanner = this.scanner;
        try {
            if (scanner.scanning) {
                scanner.leScanner.stopScan();
                scanner.connectionManager.startScan();
            } else {
                scanner.connectionManager.stopScan();
                final LeScanner leScanner = scanner.leScanner;
                leScanner.adapter.startLeScan(leScanner.callback);
            }
            scanner.scanning ^= true;
        } catch (SecurityException ex) {
            Timber.e(ex, "User have not accepted bluetooth permissions.");
        }
    }
}
