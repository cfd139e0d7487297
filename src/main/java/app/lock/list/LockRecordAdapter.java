/*
 * Renders each LockRecord as a row with two text fields and four action buttons. The lock's type
 * decides which buttons are visible. Whether its device address appears in connectedLocks decides
 * whether they are full-strength and clickable or dimmed and inert. createHolder looks up the row
 * views once. bindHolder sets the texts, click listeners, enabled state and visibility on every
 * bind. The fragment replaces connectedLocks when scan results arrive and then asks for a redraw,
 * which sends every visible row back through bindHolder.
 */
package app.lock.list;


import app.callbacks.LockClickListener;
import app.listeners.UnlockOnlyClickListener;
import app.person.list.GenericArrayAdapter;
import app.view.LockControlView;
import visit.ActionClickListener2;
import visit.ClickDispatcher;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import java.util.LinkedList;
import java.util.List;

import se.dravavia.tesapp.R;
import se.dravavia.tesapp.data.record.LockRecord;
import androidx.fragment.app.FragmentActivity;

public final class LockRecordAdapter extends GenericArrayAdapter {

    public final LockControlView listener;

    /**
     * Starts empty, so every row is dimmed until the first scan result replaces this list.
     */
    public List<LockRecord> connectedLocks;

    public LockRecordAdapter(FragmentActivity activity, LockControlView listener) {
        super(activity, R.layout.lock_list_item_view);

        this.listener = listener;
        connectedLocks = new LinkedList<>();
    }

    @Override
    public final Object createHolder(View view) {
        ViewHolder holder = new ViewHolder();
        holder.unlockButton = view.findViewById(R.id.button_open_lock);
        holder.gateButton = view.findViewById(R.id.button_open_gate);
        holder.unlockOnlyButton = view.findViewById(R.id.button_unlock_only);
        holder.lockButton = view.findViewById(R.id.button_lock_lock);
        holder.descriptionView = view.findViewById(R.id.textview_lockinformation);
        holder.deviceNameView = view.findViewById(R.id.textview_devicename);
        return holder;
    }

    @Override
    public final void bindHolder(Object object, Object holder) {
        LockRecord lockRecord = (LockRecord) object;
        ViewHolder viewHolder = (ViewHolder) holder;

        // An IllegalStateException from any of the record accessors below switches the row to
        // placeholder text with all four buttons hidden.
        try {
            viewHolder.descriptionView.setText(lockRecord.description());
            viewHolder.deviceNameView.setText(lockRecord.getDeviceName());

            viewHolder.lockButton.setOnClickListener(
                    new UnlockOnlyClickListener(10, this, lockRecord));

            viewHolder.unlockButton.setOnClickListener(
                    new ActionClickListener2(10, this, lockRecord));

            viewHolder.gateButton.setOnClickListener(
                    new LockClickListener(10, this, lockRecord));

            viewHolder.unlockOnlyButton.setOnClickListener(
                    new ClickDispatcher(14, this, lockRecord));

            // Buttons of locks that are not among the connected ones are dimmed and disabled
            boolean connectionEstablished = false;
            // Example: with connected addresses A and B, a row for B gets alpha 1 and clickable
            // buttons. A row for C finishes the loop unmatched and gets alpha 0.3 and no clicks.
            if (connectedLocks != null && !connectedLocks.isEmpty()) {
                for (LockRecord connected : connectedLocks) {
                    // Addresses are compared with equals, calling deviceAddress() on each
                    // connected record.
                    if (connected.deviceAddress().equals(lockRecord.deviceAddress())) {
                        connectionEstablished = true;

                        // Both outcomes set the state explicitly, so nothing from an earlier bind
                        // of the same holder carries over.
                        setButtonsState(viewHolder, 1f, true);
                        break;
                    }
                }
            }

            if (!connectionEstablished) {
                setButtonsState(viewHolder, 0.3f, false);
            }

            // The checks run in order, and a record matching several takes the first. A gate lock
            // also marked unlock-only shows only the unlock-only button.
            if (lockRecord.showOnlyUnlockButton()) {
                viewHolder.unlockButton.setVisibility(View.GONE);
                viewHolder.lockButton.setVisibility(View.GONE);
                viewHolder.gateButton.setVisibility(View.GONE);
                viewHolder.unlockOnlyButton.setVisibility(View.VISIBLE);
            } else if (lockRecord.isGateLock()) {
                viewHolder.unlockButton.setVisibility(View.GONE);
                viewHolder.lockButton.setVisibility(View.GONE);
                viewHolder.gateButton.setVisibility(View.VISIBLE);
                viewHolder.unlockOnlyButton.setVisibility(View.GONE);
            } else if (lockRecord.isPersonalGearLock()) {
                viewHolder.unlockButton.setVisibility(View.VISIBLE);
                viewHolder.lockButton.setVisibility(View.GONE);
                viewHolder.gateButton.setVisibility(View.GONE);
                viewHolder.unlockOnlyButton.setVisibility(View.GONE);
            } else {
                viewHolder.unlockButton.setVisibility(View.VISIBLE);
                viewHolder.lockButton.setVisibility(View.VISIBLE);
                viewHolder.gateButton.setVisibility(View.GONE);
                viewHolder.unlockOnlyButton.setVisibility(View.GONE);
            }
        } catch (IllegalStateException e) {
            viewHolder.descriptionView.setText("Unknown lock");
            viewHolder.deviceNameView.setText("Unknown");
            viewHolder.unlockButton.setVisibility(View.GONE);
            viewHolder.lockButton.setVisibility(View.GONE);
            viewHolder.gateButton.setVisibility(View.GONE);
            viewHolder.unlockOnlyButton.setVisibility(View.GONE);
        }
    }

    /**
     * Alpha and clickability are applied to all four buttons, hidden ones included. A button's
     * state is therefore already right whichever one the visibility branch shows.
     */
    public static void setButtonsState(ViewHolder holder, float alpha, boolean enabled) {
        holder.lockButton.setAlpha(alpha);
        holder.unlockButton.setAlpha(alpha);
        holder.gateButton.setAlpha(alpha);
        holder.unlockOnlyButton.setAlpha(alpha);

        holder.lockButton.setClickable(enabled);
        holder.unlockButton.setClickable(enabled);
        holder.gateButton.setClickable(enabled);
        holder.unlockOnlyButton.setClickable(enabled);
    }

    public static final class ViewHolder {
        public ImageButton lockButton;
        public ImageButton unlockButton;
        public ImageButton unlockOnlyButton;
        public ImageButton gateButton;

        public TextView descriptionView;
        public TextView deviceNameView;
    }

}
