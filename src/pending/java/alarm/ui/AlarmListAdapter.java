package alarm.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.obrevia.ObreViaFragment;
import app.obrevia.ObreViaPresenter;
import se.dravavia.tesapp.R;
import se.dravavia.tesapp.data.models.Presence;
import se.dravavia.tesapp.data.record.AlarmRecord;
import se.dravavia.tesapp.tesrest.model.actiondata.login.ExternalAppConfiguration;

/**
 * Rows of the ongoing-actions list (ObreViaFragment): ongoing alarms or presences, each with a
 * button that opens the configured external app for its person; presences can also ask for
 * assistance when the server has that feature.
 */
public final class AlarmListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final int TYPE_ALARM = 0;
    public static final int TYPE_PRESENCE = 1;

    public List contents;
    public List<ExternalAppConfiguration> externalApps;
    public ObreViaFragment fragment;
    public ObreViaPresenter presenter;
    public boolean fromAlarmList;
    public boolean assistanceEnabled;
    public boolean expanded;

    @Override
    public int getItemCount() {
        return contents == null ? 0 : contents.size();
    }

    @Override
    public int getItemViewType(int position) {
        return contents.get(position) instanceof Presence ? TYPE_PRESENCE : TYPE_ALARM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LinearLayout row = new LinearLayout(parent.getContext());
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        row.setOrientation(LinearLayout.HORIZONTAL);
        TextView name = new TextView(parent.getContext());
        row.addView(name, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        Button appButton = new Button(parent.getContext());
        appButton.setText(R.string.external_app_choose_title);
        row.addView(appButton);
        if (viewType == TYPE_PRESENCE) {
            Button assistanceButton = new Button(parent.getContext());
            assistanceButton.setText(R.string.request_assistance);
            row.addView(assistanceButton);
            return new PresenceViewHolder(row, name, appButton, assistanceButton);
        }
        return new AlarmViewHolder(row, name, appButton);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        boolean hasApps = externalApps != null && !externalApps.isEmpty();
        if (holder instanceof PresenceViewHolder) {
            PresenceViewHolder presenceHolder = (PresenceViewHolder) holder;
            Presence presence = (Presence) contents.get(position);
            presenceHolder.nameView.setText(presence.getPersonSsn());
            presenceHolder.appButton.setVisibility(hasApps ? View.VISIBLE : View.GONE);
            // One app opens at once; with several the user picks one.
            presenceHolder.appButton.setOnClickListener(new PresenceClickListener(this, presenceHolder, hasApps && externalApps.size() == 1 ? 1 : 0));
            presenceHolder.assistanceButton.setVisibility(assistanceEnabled ? View.VISIBLE : View.GONE);
            presenceHolder.assistanceButton.setOnClickListener(v -> presenter.requestAssistance(presence));
        } else {
            AlarmViewHolder alarmHolder = (AlarmViewHolder) holder;
            AlarmRecord alarm = (AlarmRecord) contents.get(position);
            alarmHolder.nameView.setText(alarm.getPersonNameOrCode());
            alarmHolder.itemView.setOnClickListener(new AlarmRecordClickListener(this, alarmHolder, 0));
            // Alarm rows open the second configured app.
            alarmHolder.appButton.setVisibility(hasApps && externalApps.size() > 1 ? View.VISIBLE : View.GONE);
            alarmHolder.appButton.setOnClickListener(new AlarmRecordClickListener(this, alarmHolder, 1));
        }
    }

    public static final class AlarmViewHolder extends RecyclerView.ViewHolder {
        public final TextView nameView;
        public final Button appButton;

        public AlarmViewHolder(View itemView, TextView nameView, Button appButton) {
            super(itemView);
            this.nameView = nameView;
            this.appButton = appButton;
        }
    }

    public static final class PresenceViewHolder extends RecyclerView.ViewHolder {
        public final TextView nameView;
        public final Button appButton;
        public final Button assistanceButton;

        public PresenceViewHolder(View itemView, TextView nameView, Button appButton, Button assistanceButton) {
            super(itemView);
            this.nameView = nameView;
            this.appButton = appButton;
            this.assistanceButton = assistanceButton;
        }
    }
}
