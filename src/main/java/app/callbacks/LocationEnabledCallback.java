package app.callbacks;

import app.ui2.ResultCallback;

/**
 * Outcome of the location settings check that the person screen starts before it navigates to the
 * person; kind 0 opens the person's address on the map once location is on.
 */
public final class LocationEnabledCallback implements ResultCallback {
    public final int kind;
    public final PersonPresenter presenter;

    public LocationEnabledCallback(int kind, PersonPresenter presenter) {
        this.kind = kind;
        this.presenter = presenter;
    }

    @Override
    public final void onResult(boolean success) {
        // With location still off, nothing opens.
        if (success) {
            presenter.showAddress();
        }
    }
}
