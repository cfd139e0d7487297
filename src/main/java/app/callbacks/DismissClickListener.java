package app.callbacks;

import android.view.View;

import app.ui2.ConfirmDialog;

/**
 * The yes button of a confirmation dialog; the dialog closes on its own.
 */
public final class DismissClickListener implements View.OnClickListener {
    public final int kind;
    public final ConfirmDialog.Listener listener;

    public DismissClickListener(int kind, ConfirmDialog.Listener listener) {
        this.kind = kind;
        this.listener = listener;
    }

    @Override
    public final void onClick(View view) {
        listener.onPositive();
    }
}
