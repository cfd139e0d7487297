package app.callbacks;

import android.view.View;

/**
 * Negative button of a dialog fragment; kind 0 is the RFID registration, whose button
 * discards the scanned tag.
 */
public final class NegativeButtonListener implements View.OnClickListener {
    public final int kind;
    public final RfidRegistrationFragment fragment;

    public NegativeButtonListener(int kind, RfidRegistrationFragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.viewPresenter.hideActions();
    }
}
