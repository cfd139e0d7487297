/*
 * Lists scheduled visits using a caller-chosen layout, showing the identifier's name, the person's
 * name and the start time formatted by DateUtil.formatDate. The layout must contain views with ids
 * nameTextView, timeText and person_name_text. If one is absent, findViewById returns null and
 * bindHolder fails with a NullPointerException. Inflation and recycling follow
 * GenericArrayAdapter.
 */
package app.person.list;

import app.tasks.DateUtil;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import java.util.List;

import se.dravavia.tesapp.R;
import se.dravavia.tesapp.data.record.ScheduleVisitRecord;

public final class ScheduleVisitAdapter extends GenericArrayAdapter<ScheduleVisitRecord, ScheduleVisitAdapter.ScheduleVisitViewHolder> {

    public ScheduleVisitAdapter(Context context, int layoutId, List<ScheduleVisitRecord> objects) {
        super(context, layoutId, objects);
    }

    @Override
    public final ScheduleVisitViewHolder createHolder(View view) {
        ScheduleVisitViewHolder holder = new ScheduleVisitViewHolder();
        holder.identifierText = view.findViewById(R.id.nameTextView);
        holder.timeText = view.findViewById(R.id.timeText);
        holder.personText = view.findViewById(R.id.person_name_text);

        return holder;
    }

    @Override
    public final void bindHolder(ScheduleVisitRecord data, ScheduleVisitViewHolder holder) {

        holder.identifierText.setText(data.identifier().getName());
        holder.personText.setText(data.person().getName());
        holder.timeText.setText(DateUtil.formatDate(data.startTime()));
    }

    public static final class ScheduleVisitViewHolder {
        public TextView identifierText;
        public TextView timeText;
        public TextView personText;
    }
}
