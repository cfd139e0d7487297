package app.permission;

import alerts.ui.BaseActivity;
import app.actions.DialogActionDispatcher;
import dialog.BaseDialog;

/**
 * The type Show result runnable that displays status message
 */
public final class ShowResultRunnable implements Runnable {

    public final LockController.LockTaskBase task;
    public final short resultCode;

    /**
     * Instantiates a new Show result runnable.
     *
     * @param task         the task
     * @param resultCode   the resultCode
     */
    public ShowResultRunnable(final LockController.LockTaskBase task, final short resultCode) {
        this.task = task;
        this.resultCode = resultCode;
    }

    @Override
    public void run() {
        // Runs on the UI thread, posted from onSignalChanged.
        final LockController.LockTaskBase task = this.task;
        final BaseActivity activity = task.activity;
        // An IllegalArgumentException here ends the run with neither dialog nor onSuccess.
        try {
            task.progress.dismiss();
        } catch (final IllegalArgumentException ignored) {
            return;
        }
        try {
            // Result codes 1 to 3 have an error message, others count as success
            final int errorMessageId;
            switch (resultCode) {
                case 1:
                    errorMessageId = 2131951749;
                    break;
                case 2:
                    errorMessageId = 2131951747;
                    break;
                case 3:
                    errorMessageId = 2131951748;
                    break;
                default:
                    // -1 marks "no error message", which selects the success branch below.
                    errorMessageId = -1;
            }
            if (errorMessageId != -1) {
                final BaseDialog dialog = new BaseDialog(activity);
                dialog.setTitle(2131952007);
                dialog.setMessage(errorMessageId);
                dialog.setPositiveButton(2131952288,
                                   new DialogActionDispatcher(14, task));
                dialog.show();
            } else {
                // The success banner tells what was done (unlocked or locked)
                activity.navigator.showStatus(2131231261,
                        2131100543,
                        activity.navigator.context.getString(task.getSuccessResId()));
                task.onSuccess.run();
            }
        } catch (final IllegalArgumentException ignored) {
        }
    }
}
