package visit;

import alarms.MainView;
import alarms.StatusView;
import lock.bluetooth.LockCallback;
import se.dravavia.tesapp.data.identifier.LockIdentifier;

/**
 * The result of the scan for a lock connected without an end time (LockConnectListener): a found
 * lock is sent the way a lock created without a scan is.
 */
public final class DeviceFoundTask implements Runnable {
	public final VisitPresenter presenter;
	public final boolean found;
	public final LockIdentifier lockIdentifier;
	public final LockCallback lockCallback;

	public DeviceFoundTask(VisitPresenter presenter, boolean found, LockIdentifier lockIdentifier, LockCallback lockCallback) {
		this.presenter = presenter;
		this.found = found;
		this.lockIdentifier = lockIdentifier;
		this.lockCallback = lockCallback;
	}

	@Override
	public final void run() {
		if (found) {
			if (presenter.view != null) {
				presenter.view.showNoActions();
			}
			presenter.dataManager.doWithRealm(new LockInfoTask(presenter, lockCallback, lockIdentifier, 0));
		} else {
			StatusView statusView = presenter.view;
			if (statusView != null) {
				((MainView) statusView).showNoActions();
				presenter.view.onPause2();
			}
		}
	}
}
