/*
 * Connects to a lock the user picks or scans, using the presenter's data manager, view and lock
 * scanner. Both listener events take the same path. Device types above 4 are first located by a
 * Bluetooth scan of the lock's address, so type 5 scans. Types up to 4 get a device created
 * directly and a realm task with the lock info.
 */
package visit;

import lock.bluetooth.LockCallback;
import se.dravavia.tesapp.data.identifier.LockIdentifier;

public final class LockConnectListener implements VisitPresenter.LockListener {

	public final VisitPresenter presenter;

	public LockConnectListener(VisitPresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public void onLockSelected(LockIdentifier l) {
		connectLock(l);
	}

	@Override
	public void onLockScanned(LockIdentifier l) {
		connectLock(l);
	}

	public void connectLock(LockIdentifier lock) {
		int type = presenter.dataManager.getLockDeviceType(lock);
		if (type > 4) {
			presenter.view.showEmptyState();
			DispatchCallback callback = new DispatchCallback(
					0, presenter, lock);
			String mac = lock.getDeviceAddress();
			presenter.lockConnector.scanForLock(callback, mac);
		} else {
			String mac = lock.getDeviceAddress();
			LockCallback lockCallback = presenter.lockConnector.createDevice(type, mac);
			presenter.dataManager.doWithRealm(new LockInfoTask(presenter, lockCallback, lock, 0));
		}
	}
}
