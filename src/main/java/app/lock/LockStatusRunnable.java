/*
 * Runnable that acts on a LockRegistrationPresenter's view according to mode. Mode 0 ends the
 * banner and loading state and shows the lock_config_info_failed message, and does nothing once
 * the view is gone; any other mode shows the presenter's pendingRecord.
 */
package app.lock;

import alarms.LockRecordView;
import se.dravavia.tesapp.R;

public final class LockStatusRunnable implements Runnable {
    public final int mode;
    public final LockRegistrationPresenter presenter;

    public LockStatusRunnable(LockRegistrationPresenter connection, int mode) {
        this.mode = mode;
        this.presenter = connection;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                LockRegistrationPresenter connection = this.presenter;
                LockRecordView view = connection.view;
                if (view != null) {
                    view.hideRecordBanner();
                    connection.view.showMessageIdAlt(R.string.lock_config_info_failed);
                    connection.view.onRecordsLoaded();
                }
                return;
            // pendingRecord is null outside registration, and showRecord ignores null.
            default:
                connection = this.presenter;
                connection.view.showRecord(connection.pendingRecord);
                return;
        }
    }
}
