/*
 * Forwards a peripheral's switch change to the presenter of the PersonListFragment that is the
 * target of the adapter's listener. The cast fails unless that target is such a fragment.
 */
package app.peripherals;

import android.widget.CompoundButton;

import se.dravavia.tesapp.data.models.Peripheral;

public final class PeripheralSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final PeripheralAdapter adapter;
    public final Peripheral peripheral;

    public PeripheralSwitchListener(PeripheralAdapter adapter, Peripheral peripheral) {
        this.adapter = adapter;
        this.peripheral = peripheral;
    }

    @Override public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        ((PersonListFragment) adapter.listener.target).viewPresenter.setPeripheralState(peripheral, isChecked);
    }
}
