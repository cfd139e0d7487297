/*
 * Runs one of two completion actions chosen by actionType on an untyped target: 0 tells a
 * BeaconActivity's progress callback it is done, and any other value shows a LockListFragment's
 * controls. The target must be of the type its actionType expects, or the cast throws
 * ClassCastException.
 */
package alerts.ui;

import app.lock.list.LockListFragment;
import app.permission.PermissionCallback;

import ui.ProgressCallback;

public final class ShutdownAction implements PermissionCallback {
    public final int actionType;
    public final Object target;

    public ShutdownAction(int actionType, Object target) {
        this.actionType = actionType;
        this.target = target;
    }

    @Override
    public void run() {
        switch (actionType) {
            case 0:
                ((ProgressCallback) ((BeaconActivity) target).progressCallback).onProgressDone();
                return;
            default:
                ((LockListFragment) target).viewPresenter.showControls();
                return;
        }
    }
}
