/*
 * Binds each KeyLockChain to a lock list row. The title and subtitle come from the person for
 * personal locks, otherwise from the lock's location, with the description appended when present.
 * The lock's type and buttonMode decide which of four controls show, and each control gets a click
 * listener carrying the row's chain. While selecting is true, rows that are not in selectedItems
 * are dimmed and their controls stop taking clicks.
 */
package locks;

import app.callbacks.LockClickListener;

import visit.ClickDispatcher;
import visit.ActionClickListener2;

import alerts.ui.BaseActivity;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import app.person.list.GenericArrayAdapter;

import app.view.LockListView;

import app.model.KeyLockChain;

import se.dravavia.tesapp.R;
import se.dravavia.android.network.dtos.LockDto;
import se.dravavia.tesapp.data.record.LockRecord;

/**
 * Adapter for the list of locks
 */
public final class LockListAdapter extends GenericArrayAdapter {
    /**
     * Read only for ordinary locks, in the last visibility branch of bindHolder.
     */
    public final KeyChainDialog.Mode buttonMode;
    public final LockListView presenter;
    public final ArrayList<KeyLockChain> selectedItems;
    public final BaseActivity context;

    /**
     * Together with selectedItems, decides in bindHolder whether a row is dimmed.
     */
    public boolean selecting;

    public LockListAdapter(BaseActivity context, KeyChainDialog.Mode buttonMode,
                    LockListView presenter, ArrayList<KeyLockChain> items) {
        // items is the list shown; the selection starts empty, in a list of its own.
        super(context, R.layout.lock_list_item, items);
        this.context = context;
        this.presenter = presenter;
        selecting = false;
        this.selectedItems = new ArrayList<>();
        this.buttonMode = buttonMode;
    }

    /**
     * Looks each view up once, so bindHolder can fill the row without searching the layout again.
     */
    @Override
    public final Object createHolder(View layout) {
        ViewHolder holder = new ViewHolder();
        holder.title = layout.findViewById(R.id.ssnTextView);
        holder.subtitle = layout.findViewById(R.id.doorCodeIdView);
        holder.unlockButton = layout.findViewById(R.id.unlock_time_access_button);
        holder.gateButton = layout.findViewById(R.id.gate_button);
        holder.lockIcon = layout.findViewById(R.id.lock_icon);
        holder.unlockIcon = layout.findViewById(R.id.unlock_icon);
        return holder;
    }

    @Override
    public final void bindHolder(Object item, Object viewHolder) {
        KeyLockChain chain = (KeyLockChain) item;
        ViewHolder holder = (ViewHolder) viewHolder;

        LockRecord lockRecord = chain.lock;

        // Personal locks read chain.person without a null check, so their chains are expected to
        // carry a person.
        if (lockRecord.installationType() == LockDto.INSTALLATION_TYPE_PERSONAL_LOCK) {
            holder.title.setText(chain.person.name);
            holder.title.setVisibility(View.VISIBLE);
            holder.subtitle.setText(chain.person.address);
        } else {
            String location = lockRecord.location();
            // A blank or whitespace-only location falls back to the person's address, or to null
            // when there is no person; with location "  " and no person, for example, the title
            // becomes the empty_location text.
            if (location == null || location.trim().isEmpty()) {
                if (chain.person != null) {
                    location = chain.person.address;
                } else {
                    location = null;
                }
            }
            holder.title.setText((TextUtils.isEmpty(location)
                    ? context.getString(R.string.empty_location)
                    : location));
            // The subtitle stays empty unless the description step below sets one.
            holder.subtitle.setText("");
        }

        // This step also replaces a personal lock's address subtitle. For CareLock Med, "Door"
        // becomes "Door - CareLock Med" and a null description becomes just "CareLock Med". For
        // CareLock Med 2, the description is shown unchanged, even when it is empty or null.
        if (!TextUtils.isEmpty(lockRecord.description()) || lockRecord.deviceType() == LockDto.DEVICE_TYPE_CARELOCK_MED
                || lockRecord.deviceType() == LockDto.DEVICE_TYPE_CARELOCK_MED_2) {
            String description = lockRecord.description();
            if (lockRecord.deviceType() == LockDto.DEVICE_TYPE_CARELOCK_MED) {
                if (description == null) {
                    description = "";
                }
                if (!description.isEmpty()) {
                    description += " - ";
                }
                description = description + "CareLock Med";
            }
            holder.subtitle.setText(description);
        }

        // The branches are checked in priority order: unlock-only first, then gate, then personal
        // gear, then ordinary. Every branch sets all four controls, so no row keeps visibility
        // left over from an earlier bind.
        if (lockRecord.showOnlyUnlockButton()) {
            holder.unlockButton.setVisibility(View.VISIBLE);
            holder.gateButton.setVisibility(View.GONE);
            holder.lockIcon.setVisibility(View.GONE);
            holder.unlockIcon.setVisibility(View.GONE);
        } else if (lockRecord.isGateLock()) {
            holder.unlockButton.setVisibility(View.GONE);
            holder.gateButton.setVisibility(View.VISIBLE);
            holder.lockIcon.setVisibility(View.GONE);
            holder.unlockIcon.setVisibility(View.GONE);
        } else if (lockRecord.isPersonalGearLock()) {
            holder.unlockButton.setVisibility(View.GONE);
            holder.gateButton.setVisibility(View.GONE);
            holder.lockIcon.setVisibility(View.GONE);
            holder.unlockIcon.setVisibility(View.VISIBLE);
        } else {
            holder.unlockButton.setVisibility(View.GONE);
            holder.gateButton.setVisibility(View.GONE);
            holder.lockIcon.setVisibility(View.VISIBLE);
            holder.unlockIcon.setVisibility(View.VISIBLE);

            // ONLY_LOCK hides the unlock icon and ONLY_UNLOCK hides the lock icon, while any other
            // mode shows both.
            if (buttonMode == KeyChainDialog.Mode.ONLY_LOCK) {
                holder.unlockIcon.setVisibility(View.GONE);
            } else if (buttonMode == KeyChainDialog.Mode.ONLY_UNLOCK) {
                holder.lockIcon.setVisibility(View.GONE);
            }
        }

        // Listeners are rebuilt on every bind, so each click carries the chain of the item
        // currently bound to the row.
        holder.unlockButton.setOnClickListener(new app.listeners.UnlockOnlyClickListener(11, this, chain));
        holder.gateButton.setOnClickListener(new ActionClickListener2(11, this, chain));
        holder.lockIcon.setOnClickListener(new LockClickListener(11, this, chain));
        holder.unlockIcon.setOnClickListener(new ClickDispatcher(15, this, chain));

        // contains compares with equals; while selecting, an unselected row is drawn at 0.3 alpha
        // and cannot be clicked, and every other row is drawn at full alpha and is clickable.
        if (selecting && !selectedItems.contains(chain)) {
            setItemAlpha(holder, 0.3F, false);
        } else {
            setItemAlpha(holder, 1.0F, true);
        }
    }

    /**
     * Only the four action controls are dimmed or disabled; the title and subtitle are left
     * unchanged.
     */
    public static void setItemAlpha(ViewHolder holder, float alpha, boolean clickable) {
        holder.lockIcon.setAlpha(alpha);
        holder.unlockIcon.setAlpha(alpha);
        holder.unlockButton.setAlpha(alpha);
        holder.gateButton.setAlpha(alpha);

        holder.lockIcon.setClickable(clickable);
        holder.unlockIcon.setClickable(clickable);
        holder.unlockButton.setClickable(clickable);
        holder.gateButton.setClickable(clickable);
    }

    /**
     * Holds the views of a single list item
     */
    public static final class ViewHolder {
        public TextView title;
        public TextView subtitle;
        public View unlockButton;
        public View gateButton;
        public ImageView lockIcon;
        public ImageView unlockIcon;
    }
}
