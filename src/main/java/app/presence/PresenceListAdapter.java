/*
 * Turns Presence records into list rows. createHolder looks up a row's time and status views once
 * and stores them in a ViewHolder, and bindHolder later fills that holder from one record, so both
 * methods must agree on the holder type.
 */
package app.presence;

import app.tasks.DateUtil;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import se.dravavia.tesapp.R;
import se.dravavia.tesapp.data.models.Presence;

import app.person.list.GenericArrayAdapter;

public final class PresenceListAdapter extends GenericArrayAdapter<Presence, Object> {

    public PresenceListAdapter(Context context, int viewResource) {
        super(context, viewResource);
    }

    @Override
    public final Object createHolder(View view) {
        ViewHolder holder = new ViewHolder();
        holder.timeText = view.findViewById(R.id.time);
        holder.statusText = view.findViewById(R.id.status);
        return holder;
    }

    @Override
    public final void bindHolder(Presence item, Object holder) {
        // The cast holds because createHolder is the only method here that builds holders, and it
        // always returns a ViewHolder.
        ViewHolder viewHolder = (ViewHolder) holder;
        // Date and time on separate lines
        String displayTime = DateUtil.formatDateTime(item.getPresenceTime()).replace(" ", "\n");

        viewHolder.statusText.setText(item.getPresence());
        // Every space in the formatted text becomes a line break, so a value like "A B" shows as
        // two lines, and a format with more spaces would split into more lines.
        viewHolder.timeText.setText(displayTime);
    }

    public static final class ViewHolder {

        public TextView timeText;

        public TextView statusText;
    }
}
