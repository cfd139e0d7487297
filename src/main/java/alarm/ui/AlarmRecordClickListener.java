/*
 * Handles clicks on an alarm row, with the action number fixed at construction picking the
 * behaviour. Action 0 passes the adapter's fromAlarmList flag to the fragment's presenter for that
 * alarm, between two list refreshes. Any other value opens the row's person in the second external
 * app. The row is read at click time from the holder's current adapter position.
 */
package alarm.ui;

import android.view.View;

import app.obrevia.ObreViaFragment;

import se.dravavia.tesapp.data.record.AlarmRecord;

public final class AlarmRecordClickListener implements View.OnClickListener {
    public final int action;
    public final AlarmListAdapter adapter;
    public final AlarmListAdapter.AlarmViewHolder holder;

    public AlarmRecordClickListener(AlarmListAdapter alarmListAdapter, AlarmListAdapter.AlarmViewHolder alarmViewHolder, int action) {
        this.action = action;
        this.adapter = alarmListAdapter;
        this.holder = alarmViewHolder;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0: {
                ObreViaFragment fragment = adapter.fragment;
                // Looking the row up at click time gives the item now at that position, even after
                // the list has changed.
                AlarmRecord alarm = (AlarmRecord) adapter.contents.get(this.holder.getAdapterPosition());
                // fromAlarmList is read before the first notifyDataSetChanged call, so the value
                // passed to updateAlarmState is the one from before that call.
                boolean expanded = adapter.fromAlarmList;
                fragment.adapter.notifyDataSetChanged();
                fragment.viewPresenter.updateAlarmState(alarm.alarmIdentifier(), expanded);
                fragment.adapter.notifyDataSetChanged();
                return;
            }
            default: {
                AlarmRecord alarm = (AlarmRecord) adapter.contents.get(this.holder.getAdapterPosition());
                // Uses externalApps index 1, where PresenceClickListener's direct open uses index
                // 0.
                adapter.fragment.openExternalApp(alarm.getPersonId(), adapter.externalApps.get(1));
                return;
            }
        }
    }
}
