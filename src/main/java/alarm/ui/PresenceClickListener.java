/*
 * Handles clicks on a presence row. Action 0 offers a chooser over all external apps, and any
 * other action opens the first external app directly. Both are keyed by the person's SSN from the
 * row found at the holder's current position.
 */
package alarm.ui;

import android.view.View;

import se.dravavia.tesapp.data.models.Presence;

public final class PresenceClickListener implements View.OnClickListener {

    public final int action;
    public final AlarmListAdapter adapter;
    public final AlarmListAdapter.PresenceViewHolder holder;

    public PresenceClickListener(AlarmListAdapter alarmListAdapter, AlarmListAdapter.PresenceViewHolder presenceViewHolder, int action) {
        this.action = action;
        this.adapter = alarmListAdapter;
        this.holder = presenceViewHolder;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0: {
                // The position is read at click time, so the current item is used after list
                // changes.
                Presence presence = (Presence) adapter.contents.get(this.holder.getAdapterPosition());
                adapter.fragment.showAlarmChooser(presence.getPersonSsn(), adapter.externalApps);
                return;
            }
            default: {
                Presence presence = (Presence) adapter.contents.get(this.holder.getAdapterPosition());
                adapter.fragment.openExternalApp(presence.getPersonSsn(), adapter.externalApps.get(0));
                return;
            }
        }
    }
}
