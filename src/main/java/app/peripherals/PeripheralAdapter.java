/*
 * Shows one row per peripheral in a nested list, with its type name, its alarm text and an
 * activation switch. Each bind attaches a new PeripheralSwitchListener tied to that row's
 * peripheral, which sends switch changes through the listener field on to the presenter.
 */
package app.peripherals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.bundle.ViewUtils;
import app.sync.TaskListener;

import io.realm.RealmList;

import se.dravavia.tesapp.data.models.Peripheral;

/**
 * Lists one person's peripherals. The peripherals field must be set before the adapter is
 * attached, because getItemCount() dereferences it.
 */
public final class PeripheralAdapter extends RecyclerView.Adapter {
    /**
     * Handed down from PersonAdapter. PeripheralSwitchListener reads its target to reach the
     * presenter, so it must be set before any switch is toggled.
     */
    public TaskListener listener;

    public RealmList<Peripheral> peripherals;

    public final class PeripheralViewHolder extends RecyclerView.ViewHolder {
        public final TextView typeText;
        public final TextView alarmText;
        public final Switch activeSwitch;

        public PeripheralViewHolder(final View view) {
            super(view);
            typeText = (TextView) view.findViewById(2131361923);
            alarmText = (TextView) view.findViewById(2131361922);
            activeSwitch = (Switch) view.findViewById(2131361905);
        }
    }

    @Override public final int getItemCount() {
        return peripherals.size();
    }

    @Override public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        PeripheralViewHolder peripheralViewHolder = (PeripheralViewHolder) viewHolder;
        Peripheral peripheral = peripherals.get(i);

        peripheralViewHolder.typeText.setText(peripheral.getAlarmTypeName());
        peripheralViewHolder.alarmText.setText(peripheral.getAlarmText());
        // A recycled holder still carries the listener of the peripheral it showed before.
        // Removing it first stops setChecked from sending an activate or deactivate request for
        // that other peripheral.
        peripheralViewHolder.activeSwitch.setOnCheckedChangeListener(null);
        peripheralViewHolder.activeSwitch.setChecked(peripheral.isActivated());
        peripheralViewHolder.activeSwitch.setOnCheckedChangeListener(
                new PeripheralSwitchListener(this, peripheral));
    }

    @Override public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new PeripheralViewHolder(ViewUtils.inflate(
            viewGroup,
            2131558667,
            viewGroup,
            false
        ));
    }
}
