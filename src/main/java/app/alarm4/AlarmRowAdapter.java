/*
 * Binds Alarm items into list rows. createHolder looks up the five row views once, and bindHolder
 * fills them for each alarm with the acknowledged time, type, person and code, an icon whose
 * visibility depends on status, and a timeout note.
 */
package app.alarm4;


import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.person.list.GenericArrayAdapter;

import app.tasks.DateUtil;

import se.dravavia.android.network.dtos.AlarmStatus;
import se.dravavia.tesapp.data.models.Alarm;
import androidx.fragment.app.FragmentActivity;

public final class AlarmRowAdapter extends GenericArrayAdapter {

    public AlarmRowAdapter(FragmentActivity activity) {
        // The second argument is the row layout that createHolder searches for its views.
        super(activity, 2131558563);
    }

    @Override
    public final Object createHolder(View view) {
        ViewHolder holder = new ViewHolder();
        holder.timeView = view.findViewById(2131362782);
        holder.typeView = view.findViewById(2131361920);
        holder.personView = view.findViewById(2131362454);
        holder.statusView = view.findViewById(2131361919);
        holder.iconView = view.findViewById(2131362290);
        return holder;
    }

    @Override
    public final void bindHolder(Object item, Object holder) {
        Alarm alarm = (Alarm) item;
        ViewHolder viewHolder = (ViewHolder) holder;

        // Every space becomes a line break, so the formatted value "A B" is shown as "A" over "B"
        // in the time column.
        String date = DateUtil.formatDateTime(alarm.getTimeAcknowledged())
                .replace(" ", "\n");
        viewHolder.timeView.setText(date);

        viewHolder.typeView.setText(alarm.getTypeDescription());

        // When the name-or-code value equals the code, only "(code)" is shown; otherwise the
        // result is "name (code)". For example, the name N with the code C12 gives "N (C12)".
        if (alarm.getPersonNameOrCode().equals(alarm.getCode())) {
            viewHolder.personView.setText("(" + alarm.getCode() + ")");
        } else {
            viewHolder.personView.setText(alarm.getPersonName() + " (" + alarm.getCode() + ")");
        }

        // Both branches set visibility, so the icon is correct whatever the row view showed for an
        // earlier item.
        if (alarm.getStatus().equals(AlarmStatus.Rejected)) {
            viewHolder.iconView.setVisibility(View.GONE);
        } else {
            viewHolder.iconView.setVisibility(View.VISIBLE);
        }

        // The status text is set only for CompletedByTimeout; other statuses clear statusView.
        if (alarm.getStatus().equals(AlarmStatus.CompletedByTimeout)) {
            viewHolder.statusView.setText(2131951683);
        } else {
            viewHolder.statusView.setText("");
        }

    }

    /**
     * Caches the row's child views so bindHolder avoids repeated findViewById lookups.
     */
    public static final class ViewHolder {
        public TextView timeView;
        public TextView typeView;
        public TextView personView;
        public TextView statusView;
        public ImageView iconView;
    }
}
