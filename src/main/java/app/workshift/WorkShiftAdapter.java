/*
 * List adapter that shows each work shift as a row with a date label, a start time and a stop
 * time. createHolder looks up the three text views in a row once, and bindHolder fills them from a
 * WorkShift, formatting its dates through DateUtil and colouring the start text by whether the
 * shift has ended.
 */
package app.workshift;

import app.person.list.GenericArrayAdapter;
import app.tasks.DateUtil;

import android.content.Context;

import androidx.core.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import se.dravavia.tesapp.R;
import se.dravavia.tesapp.data.models.WorkShift;

/**
 * Displays date information about {@link WorkShift}s.
 */
public final class WorkShiftAdapter extends GenericArrayAdapter<WorkShift, WorkShiftAdapter.ViewHolder> {

    public static final class ViewHolder {

        /** Date or date range of this shift */
        public TextView dateText;

        /** Starting time and date of this shift */
        public TextView startText;

        /** Stop time and date of this shift */
        public TextView stopText;
    }

    public WorkShiftAdapter(Context context, int resId) {
        super(context, resId);
    }

    @Override
    public ViewHolder createHolder(View view) {
        ViewHolder holder = new ViewHolder();
        holder.dateText = (TextView) view.findViewById(R.id.wsDateText);
        holder.startText = (TextView) view.findViewById(R.id.wsStartTimeText);
        holder.stopText = (TextView) view.findViewById(R.id.wsEndTimeText);
        return holder;
    }

    @Override
    public void bindHolder(WorkShift obj, ViewHolder holder) {
        holder.startText.setText(DateUtil.formatDate(obj.getStartDate()));
        // Black is set first so that a reused row which showed a finished shift loses the accent
        // colour when it now shows an ongoing one.
        holder.startText.setTextColor(ContextCompat.getColor(getContext(), R.color.colorBlack));
        if (obj.getStopDate() != null) {
            holder.stopText.setText(DateUtil.formatDate(obj.getStopDate()));
            holder.startText.setTextColor(ContextCompat.getColor(getContext(), R.color.colorAccent));
            // A finished shift that started today shows only its start day, for example 05/03; one
            // that started earlier shows the span, for example 04/03 - 05/03.
            if (DateUtil.isToday(obj.getStartDate())) {
                holder.dateText.setText(DateUtil.dateFormat("dd/MM").format(obj.getStartDate()));
            } else {
                String txt = DateUtil.dateFormat("dd/MM").format(obj.getStartDate()) + " - " +
                        DateUtil.dateFormat("dd/MM").format(obj.getStopDate());
                holder.dateText.setText(txt);
            }
        } else {
            // An ongoing shift has no stop date, so the stop text is cleared to drop any value
            // left from a reused row.
            holder.stopText.setText("");
            String txt = DateUtil.dateFormat("dd/MM").format(obj.getStartDate());
            holder.dateText.setText(txt);
        }
    }
}
