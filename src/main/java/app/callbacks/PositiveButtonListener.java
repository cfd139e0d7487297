package app.callbacks;

import android.view.View;

/**
 * Positive button of a dialog fragment; kind 0 is the RFID registration, whose button
 * registers the scanned tag.
 */
public final class PositiveButtonListener implements View.OnClickListener {
    public final int kind;
    public final RfidRegistrationFragment fragment;

    public PositiveButtonListener(int kind, RfidRegistrationFragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.viewPresenter.showActions();
    }
}
