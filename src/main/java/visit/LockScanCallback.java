package visit;

import java.util.Date;

import lock.bluetooth.LockCallback;
import lock.bluetooth.LockScanner;
import se.dravavia.tesapp.data.identifier.LockIdentifier;

/**
 * The result of the scan for the lock picked to end a visit with (kind 0, the only kind); the
 * lock is then asked for on the data manager thread, not inside the scan callback.
 */
public final class LockScanCallback implements LockScanner.DeviceFoundListener {
    public final VisitPresenter presenter;
    public final LockIdentifier lock;
    public final Date endedAt;
    public final int kind;

    public LockScanCallback(VisitPresenter presenter, LockIdentifier lock, Date endedAt, int kind) {
        this.presenter = presenter;
        this.lock = lock;
        this.endedAt = endedAt;
        this.kind = kind;
    }

    @Override
    public void onDeviceFound(boolean success, LockCallback device) {
        presenter.dataManager.runOnDataManagerThread(new LockRequestRunnable(presenter, success, lock, device, endedAt));
    }
}
