/*
 * Runs on the data manager thread after a lock scan. If the lock was found, it clears the view's
 * actions and reads the person through a VisitRealmTask of kind 5. It then asks the lock sender to
 * lock, passing a kind 3 dispatch runnable that carries the date. If the lock was not found, it
 * clears actions and pauses the view.
 */
package visit;

import java.util.Date;

import alarms.MainView;
import alarms.StatusView;
import app.tasks.DispatchRunnable;
import lock.bluetooth.LockCallback;
import se.dravavia.tesapp.data.identifier.LockIdentifier;
import se.dravavia.tesapp.data.identifier.PersonIdentifier;

public final class LockRequestRunnable implements Runnable {
	public final VisitPresenter presenter;
	public final boolean found;
	public final LockIdentifier lockIdentifier;
	public final LockCallback lockCallback;
	public final Date date;

	public LockRequestRunnable(VisitPresenter visitPresenter, boolean found, LockIdentifier lockIdentifier, LockCallback lockCallback, Date date) {
		this.presenter = visitPresenter;
		this.found = found;
		this.lockIdentifier = lockIdentifier;
		this.lockCallback = lockCallback;
		this.date = date;
	}

	@Override
	public final void run() {
		boolean found = this.found;
		VisitPresenter visitPresenter = this.presenter;
		if (found) {
			visitPresenter.view.showNoActions();
			Date date = this.date;
			VisitRealmTask visitRealmTask = new VisitRealmTask(visitPresenter, 5);
			// The person identifier comes from a synchronous Realm read made on this thread.
			PersonIdentifier personIdentifier = (PersonIdentifier) visitPresenter.dataManager.readValueFromRealm(visitRealmTask);
			DispatchRunnable dispatchRunnable = new DispatchRunnable(3, visitPresenter, date);
			visitPresenter.lockCommandSender.lock(personIdentifier, lockCallback, lockIdentifier, dispatchRunnable);
		} else {
			// Only this branch checks the view for null; the found branch calls showNoActions on
			// it directly.
			StatusView statusView = visitPresenter.view;
			if (statusView != null) {
				((MainView) statusView).showNoActions();
				visitPresenter.view.onPause2();
			}
		}
	}
}
