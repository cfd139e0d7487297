/*
 * Runs a lock or unlock request for a VisitPresenter. For a lock, it builds an AlarmLogEntryProxy
 * holding the callback and lock id, clears the main view's actions and hands the proxy to the data
 * manager's doWithRealm. For an unlock, it only clears the actions and calls onPause2 on the view.
 */
package visit;

import se.dravavia.tesapp.data.identifier.LockIdentifier;

import alarms.MainView;
import lock.bluetooth.LockCallback;

public final class LockCommandRunnable implements Runnable {

    public final boolean lock;
    public final LockIdentifier lockId;
    public final LockCallback callback;
    public final VisitPresenter controller;

    public LockCommandRunnable(VisitPresenter controller, boolean lock, LockIdentifier lockId, LockCallback callback) {
        this.controller = controller;
        this.lock = lock;
        this.lockId = lockId;

        this.callback = callback;
    }

    @Override public void run() {
        if(lock) {
            AlarmLogEntryProxy function = new AlarmLogEntryProxy(controller, callback, lockId, 0);
            // The view can be null, and then the UI step is skipped while the data work still
            // runs.
            if(controller.view != null) {
                ((MainView) controller.view).showNoActions();
            }
            controller.dataManager.doWithRealm(function);
        } else {
            if (controller.view != null) {
                ((MainView) controller.view).showNoActions();
                ((MainView) controller.view).onPause2();
            }
        }
    }
}
