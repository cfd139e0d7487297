package alarm.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.obrevia.ObreViaFragment;
import app.obrevia.ObreViaPresenter;
import app.tasks.DateUtil;
import se.dravavia.tesapp.R;
import se.dravavia.tesapp.data.models.Presence;
import se.dravavia.tesapp.data.record.AlarmRecord;
import se.dravavia.tesapp.tesrest.model.actiondata.login.ExternalAppConfiguration;

/**
 * The ongoing actions list: alarm rows (AlarmRecord) and presence rows (Presence). A row's click
 * opens the alarm or lets the user pick an external app for the presence's person; the icon
 * starts the configured external app directly (alarms use the second app, presences the first).
 */
public final class AlarmListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public List contents;
    public List<ExternalAppConfiguration> externalApps;
    public ObreViaFragment fragment;
    public ObreViaPresenter presenter;
    /** True when opened from the alarm list; the opened alarm then keeps that list open. */
    public boolean fromAlarmList;
    public boolean assistanceEnabled;

    @Override
    public int getItemViewType(int position) {
        return contents.get(position) instanceof Presence ? 1 : 0;
    }

    @Override
    public int getItemCount() {
        return contents != null ? contents.size() : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.alarm_row_item, parent, false);
        return viewType == 1 ? new PresenceViewHolder(view) : new AlarmViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int appCount = externalApps != null ? externalApps.size() : 0;
        if (holder instanceof PresenceViewHolder) {
            PresenceViewHolder presenceHolder = (PresenceViewHolder) holder;
            Presence presence = (Presence) contents.get(position);
            presenceHolder.timeView.setText(DateUtil.formatTime(presence.getPresenceStartTime()));
            presenceHolder.nameView.setText(presence.getPresence());
            presenceHolder.typeView.setText(presence.getAlarmCode());
            presenceHolder.statusView.setText(presence.getReason());
            presenceHolder.iconView.setImageResource(R.drawable.presence_indicator_green);
            // The chooser needs at least one app, the direct start the first one.
            presenceHolder.itemView.setOnClickListener(appCount > 0 ? new PresenceClickListener(this, presenceHolder, 0) : null);
            presenceHolder.iconView.setOnClickListener(appCount > 0 ? new PresenceClickListener(this, presenceHolder, 1) : null);
        } else {
            AlarmViewHolder alarmHolder = (AlarmViewHolder) holder;
            AlarmRecord alarm = (AlarmRecord) contents.get(position);
            alarmHolder.timeView.setText(DateUtil.formatTime(alarm.timeReceived()));
            alarmHolder.nameView.setText(alarm.getPersonNameOrCode());
            alarmHolder.typeView.setText(alarm.description());
            alarmHolder.statusView.setText(alarm.status() != null ? alarm.status().name() : "");
            alarmHolder.iconView.setImageResource(R.drawable.ic_timeline_icon_alarm);
            alarmHolder.itemView.setOnClickListener(new AlarmRecordClickListener(this, alarmHolder, 0));
            // Alarm rows start the second configured app.
            alarmHolder.iconView.setOnClickListener(appCount > 1 ? new AlarmRecordClickListener(this, alarmHolder, 1) : null);
        }
    }

    public static class RowViewHolder extends RecyclerView.ViewHolder {
        public final ImageView iconView;
        public final TextView timeView;
        public final TextView nameView;
        public final TextView typeView;
        public final TextView statusView;

        public RowViewHolder(View view) {
            super(view);
            iconView = view.findViewById(R.id.alarm_icon_view);
            timeView = view.findViewById(R.id.alarm_time_view);
            nameView = view.findViewById(R.id.person_header_view);
            typeView = view.findViewById(R.id.alarm_type_view);
            statusView = view.findViewById(R.id.alarm_status_view);
        }
    }

    public static final class AlarmViewHolder extends RowViewHolder {
        public AlarmViewHolder(View view) {
            super(view);
        }
    }

    public static final class PresenceViewHolder extends RowViewHolder {
        public PresenceViewHolder(View view) {
            super(view);
        }
    }
}
