package app.callbacks;

import android.view.View;

import app.alarm.ServiceSelectionFragment;

/**
 * Confirm button of a screen; kind picks the screen and target is its owner.
 */
public final class ConfirmClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ConfirmClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // Kind 1, the service selection, is the only one: the selected services are saved.
        ServiceSelectionFragment fragment = (ServiceSelectionFragment) target;
        fragment.viewPresenter.setServices(fragment.serviceList.selectedServices);
    }
}
