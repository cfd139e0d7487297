/*
 * Adapts LockRecords into list rows. createHolder finds the row views once, and bindHolder fills
 * them for each record and wires the two buttons to the presenter. addAll sorts incoming records
 * by description before adding them. The presenter field is set by the owning fragment and is used
 * on every button tap.
 */
package garlelor;

import app.person.list.GenericArrayAdapter;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import app.view.LockView;

import java.util.Collection;
import java.util.Comparator;

import se.dravavia.tesapp.R;
import se.dravavia.tesapp.data.record.LockRecord;

public final class LockRecordAdapter extends GenericArrayAdapter<LockRecord, LockRecordAdapter.ViewHolder> {
        
        public LockView presenter;

        public LockRecordAdapter(Context context, int layoutResource) {
            super(context, layoutResource);
        }

        @Override
        public void bindHolder(LockRecord record, ViewHolder holder) {
            holder.descriptionView.setText(record.description());
            holder.deviceNameView.setText(record.getDeviceName());

            // The status line shows only while an installation is going on; otherwise it is
            // hidden, which also resets a reused row.
            if (record.onGoingInstallation()) {
                holder.statusView.setText(R.string.installation_state);
                holder.statusView.setVisibility(View.VISIBLE);
            } else {
                holder.statusView.setVisibility(View.GONE);
            }

            // Listeners are set on every bind so a reused row targets its current record; the left
            // button asks to confirm registration, the right one asks to confirm removal.
            holder.primaryButton.setOnClickListener(v -> presenter.showLock(record.lockIdentifier()));
            holder.secondaryButton.setOnClickListener(v -> presenter.unlockLock(record.lockIdentifier()));
        }

        @Override
        public void addAll(Collection<? extends LockRecord> objects) {
            // Only the new batch is sorted, and each item is appended, so records "Kitchen" and
            // "Attic" are added as Attic then Kitchen after any rows already present.
            objects.stream()
                    .sorted(Comparator.comparing(LockRecord::description))
                    .forEach(this::add);
        }

        @Override
        public ViewHolder createHolder(View v) {
            ViewHolder holder = new ViewHolder();

            holder.descriptionView = v.findViewById(R.id.locationView);
            holder.deviceNameView = v.findViewById(R.id.deviceNameView);
            holder.statusView = v.findViewById(R.id.installationStateView);
            holder.primaryButton = v.findViewById(R.id.leftButton);
            holder.secondaryButton = v.findViewById(R.id.rightButton);

            return holder;
        }

        public static final class ViewHolder {
            public TextView descriptionView;
            public TextView deviceNameView;
            public TextView statusView;
            public Button primaryButton;
            public Button secondaryButton;
        }
    }
