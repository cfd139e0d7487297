/*
 * Runs the wrapped DepartmentLoader only when the confirmation is accepted; declining leaves it
 * unrun.
 */
package alerts.ui;

import app.ui2.ConfirmDialog;

// Runnable-based callbacks for ConfirmDialogs
public final class RunnableDialogListener implements ConfirmDialog.Listener {
    public final DepartmentLoader runnable;

    public RunnableDialogListener(DepartmentLoader runnable) {
        this.runnable = runnable;
    }

    @Override
    public void onPositive() {
        runnable.run();
    }

    @Override
    public void onNegative() {
        // no action
    }
}
