package app.shift;

import app.person.list.GenericArrayAdapter;
import app.tasks.DateUtil;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.text.SimpleDateFormat;

import se.dravavia.tesapp.R;
import se.dravavia.tesapp.data.models.LssShift;

/**
 * Each row shows the shift type and time span. The background marks a shift that overlaps any
 * other shift in the same list.
 */
public final class ShiftAdapter extends GenericArrayAdapter<LssShift, Object> {
    public SimpleDateFormat timeFormat;
    public boolean hideIcon;

    public ShiftAdapter(Context context, int resource) {
        super(context, resource);
    }

    @Override
    public Object createHolder(View base) {
        ViewHolder holder = new ViewHolder(base);
        holder.titleView = base.findViewById(R.id.text_title);
        holder.timeView = base.findViewById(R.id.text_start);
        holder.iconView = base.findViewById(R.id.view_icon);
        return holder;
    }

    @Override
    public void bindHolder(LssShift item, Object baseHolder) {
        ViewHolder holder = (ViewHolder) baseHolder;
        holder.titleView.setText(item.getType());
        // A same-day shift shows its end through DateUtil.formatTime, without timeFormat's
        // weekday. timeFormat must be set before the first bind.
        if (DateUtil.isSameDay(item.getFrom(), item.getTo())) {
            holder.timeView.setText(String.format("%1$s - %2$s", timeFormat.format(item.getFrom()), DateUtil.formatTime(item.getTo())));
        } else {
            holder.timeView.setText(String.format("%1$s - %2$s", timeFormat.format(item.getFrom()), timeFormat.format(item.getTo())));
        }
        if (hideIcon) holder.iconView.setVisibility(View.GONE);
        // Highlight shifts that overlap another shift in the list
        for (int i = 0; i < getCount(); i++) {
            LssShift other = getItem(i);
            // Rows are compared by identity, so only the row's own object is skipped. Every bind
            // scans the whole list, so binding n rows costs n² overlap checks.
            if (item != other && item.shiftOverlaps(other)) {
                holder.itemView.setBackgroundResource(R.color.background_attention);
                return;
            }
        }
        // Rows are recycled, so the normal background must be set again here. Otherwise a reused
        // row keeps the attention colour.
        holder.itemView.setBackgroundResource(R.color.list_item_background);
    }

    private static final class ViewHolder {
        private final View itemView;
        private TextView titleView;
        private TextView timeView;
        private ImageView iconView;

        ViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }
}
