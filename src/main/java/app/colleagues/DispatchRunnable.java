package app.colleagues;

import app.lock.LockRegistrationPresenter;

import alarms.ListView2;

/**
 * Runs one of several small tasks on its target, chosen by {@code mode}. The modes that nothing in
 * the program creates, and the CameraX, AppCompat and Material tasks, are set aside in
 * DispatchRunnableCopies.java.
 */
public final class DispatchRunnable implements Runnable {

    public final int mode;
    public final Object target;

    public DispatchRunnable(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void run() {
        // The cast of target depends on mode. A target of the wrong type fails only when this
        // runs.
        switch (mode) {
            case 0: {
                final ColleaguesPresenter presenter = ((ColleaguesPresenter.ColleagueLoadCallback) target).getOwner();
                final ListView2 view = presenter.getView();
                // ColleaguesFragment first dismisses its dialog, then shows the no-colleagues
                // text.
                if (view != null) {
                    view.onListLoaded();
                    presenter.getView().onListChanged();
                }
                return;
            }
            case 3:
                ((LockRegistrationPresenter) target).view.refreshRecords();
                return;
            case 4: {
                final LockRegistrationPresenter presenter =
                        ((LockRegistrationPresenter.BackgroundConnectionListener) target).owner;
                // The notice is shown before progress is hidden and the view is closed.
                presenter.view.showMessageIdAlt(se.dravavia.tesapp.R.string.lock_failed_connection);
                presenter.view.onRecordsError();
                return;
            }
        }
    }
}
