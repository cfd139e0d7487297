/*
 * List adapter for shift history rows: createHolder looks up a row's three child views, and
 * bindHolder fills them from an LssWorkShift with the person's name and the formatted stop time.
 */
package lss.history;

import app.tasks.DateUtil;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.person.list.GenericArrayAdapter;

import se.dravavia.tesapp.R;
import se.dravavia.tesapp.data.realm.LssWorkShift;

public final class WorkShiftAdapter extends GenericArrayAdapter<LssWorkShift, WorkShiftAdapter.ViewHolder> {
    /**
     * Holds the child views that createHolder finds in a row, for bindHolder to fill.
     */
    public static final class ViewHolder {
        public TextView stopView;
        public TextView personView;
        public ImageView icon;
    }

    public WorkShiftAdapter(Context context, int resource) {
        super(context, resource);
    }

    @Override
    public final ViewHolder createHolder(View view) {
        ViewHolder holder = new ViewHolder();
        holder.stopView = (TextView) view.findViewById(R.id.list_item_secondary);
        holder.personView = (TextView) view.findViewById(R.id.list_item_header);
        holder.icon = (ImageView) view.findViewById(R.id.list_item_task_icon);
        return holder;
    }

    @Override
    public final void bindHolder(LssWorkShift item, ViewHolder holder) {
        // Each space in the formatted stop time becomes a line break, so a format with more than
        // one space spans more than two lines.
        String formatted = DateUtil.formatDateTime(item.getStop());
        // Show date and time on separate lines
        formatted = formatted.replace(" ", "\n");

        holder.personView.setText(item.getPerson().getName());
        holder.stopView.setText(formatted);
        holder.icon.setVisibility(View.VISIBLE);
    }
}
