package app.progress;

import android.app.Activity;
import android.app.AlertDialog;

import app.permission.LockController;
import se.dravavia.tesapp.R;

/**
 * The progress dialog of one lock or unlock operation, shown from its start until a result
 * arrives. Its cancel button marks the operations cancelled, so later statuses are dropped.
 */
public final class ProgressTracker {
    public final AlertDialog progressDialog;
    public final LockController.CancelToken token;

    public ProgressTracker(Activity activity, LockController.CancelToken token) {
        this.token = token;
        progressDialog = new AlertDialog.Builder(activity)
                .setMessage(R.string.lock_waiting)
                .setCancelable(false)
                .setNegativeButton(R.string.btn_cancel, (dialog, which) -> LockController.cancelled = true)
                .create();
        progressDialog.show();
    }

    public void dismiss() {
        progressDialog.dismiss();
    }
}
