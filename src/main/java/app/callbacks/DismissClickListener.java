package app.callbacks;

import android.view.View;

import app.ui2.DialogUtils;

/**
 * The yes button of a confirmation dialog; the dialog closes on its own.
 */
public final class DismissClickListener implements View.OnClickListener {
    public final int kind;
    public final DialogUtils.ConfirmCallback listener;

    public DismissClickListener(int kind, DialogUtils.ConfirmCallback listener) {
        this.kind = kind;
        this.listener = listener;
    }

    @Override
    public final void onClick(View view) {
        listener.onConfirm();
    }
}
