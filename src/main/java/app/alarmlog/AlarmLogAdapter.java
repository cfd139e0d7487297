/*
 * Shows alarm log entries as RecyclerView rows. onCreateViewHolder inflates the row_alarm_log
 * layout and looks up its five TextViews once, storing them in an AlarmLogViewHolder.
 * onBindViewHolder then fills those views from the entry at the given position. Rows come from the
 * public alarmLogs field, which the owner assigns directly and follows with notifyDataSetChanged,
 * as AlarmLogFragment.showRealmResults does. The FragmentActivity is kept to resolve status
 * strings and colors.
 */
package app.alarmlog;

import app.bundle.ViewUtils;

import app.tasks.DateUtil;


import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;


import se.dravavia.tesapp.R;
import se.dravavia.tesapp.data.models.AlarmLogEntry;
import io.realm.RealmResults;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

/**
 * Adapter for viewing {@link AlarmLogEntry} items.
 */
public final class AlarmLogAdapter extends RecyclerView.Adapter {
    public final FragmentActivity context;
    /**
     * Assigned from outside with no setter. RecyclerView re-reads getItemCount only after a notify
     * call, so every assignment needs one.
     */
    public RealmResults alarmLogs;

    public AlarmLogAdapter(FragmentActivity context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // Reports zero rows until alarmLogs is set, so onBindViewHolder() is never asked to bind null data.
        return alarmLogs != null ? alarmLogs.size() : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        AlarmLogViewHolder alarmLogViewHolder = (AlarmLogViewHolder) holder;
        // i must be below getItemCount(). Every element of the results must be an AlarmLogEntry or this cast
        // fails.
        AlarmLogEntry entry = (AlarmLogEntry) alarmLogs.get(i);
        alarmLogViewHolder.careTakerView.setText(entry.getCareTaker());
        alarmLogViewHolder.alarmCodeView.setText(entry.getAlarmCode());

        // TextUtils.isEmpty is true for null or zero length, so a missing type hides the view. The
        // else branch must set VISIBLE again because holders are recycled: a row last bound to an
        // entry without a type would otherwise stay hidden.
        if (TextUtils.isEmpty(entry.getAlarmType())) {
            alarmLogViewHolder.alarmTypeView.setVisibility(View.GONE);
        } else {
            alarmLogViewHolder.alarmTypeView.setVisibility(View.VISIBLE);
            alarmLogViewHolder.alarmTypeView.setText(entry.getAlarmType());
        }

        // Handled entries show the responded time, and the responder name is formatted into
        // status_handled. Other entries show the received time. Text color is set in both branches
        // for the same recycling reason.
        if (entry.isAlarmHandled()) {
            alarmLogViewHolder.timeView.setText(DateUtil.format(entry.getAlarmRespondedTime()));
            alarmLogViewHolder.statusView.setText(context.getString(R.string.status_handled, entry.getAlarmRespondedName()));
            alarmLogViewHolder.statusView.setTextColor(ContextCompat.getColor(context, R.color.primary_default));
        } else {
            alarmLogViewHolder.timeView.setText(DateUtil.format(entry.getAlarmReceivedTime()));
            alarmLogViewHolder.statusView.setText(context.getString(R.string.status_not_handled));
            alarmLogViewHolder.statusView.setTextColor(ContextCompat.getColor(context, R.color.colorAccent));
        }
    }

    /**
     * The view type i is not read, so every row gets the same layout.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = ViewUtils.inflate(viewGroup, R.layout.row_alarm_log, viewGroup, false);
        AlarmLogViewHolder alarmLogViewHolder = new AlarmLogViewHolder(view);

        alarmLogViewHolder.timeView = view.findViewById(R.id.timestamp_view);
        alarmLogViewHolder.careTakerView = view.findViewById(R.id.care_taker_view);
        alarmLogViewHolder.alarmCodeView = view.findViewById(R.id.code_view);
        alarmLogViewHolder.statusView = view.findViewById(R.id.status_view);
        alarmLogViewHolder.alarmTypeView = view.findViewById(R.id.type_view);

        return alarmLogViewHolder;
    }

    public static final class AlarmLogViewHolder extends RecyclerView.ViewHolder {
        public TextView timeView;
        public TextView careTakerView;
        public TextView alarmCodeView;
        public TextView statusView;
        public TextView alarmTypeView;

        public AlarmLogViewHolder(View itemView) {
            super(itemView);
        }
    }
}
