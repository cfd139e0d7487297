/*
 * Fills each row of a filter list from a FilterOption. createHolder looks up the row's three views
 * once and keeps them in a FilterViewHolder, and bindHolder later casts that same object back
 * before writing the option's label into it.
 */
package app.peripherals;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import app.person.list.GenericArrayAdapter;

import filter.FilterOption;

public final class FilterAdapter extends GenericArrayAdapter {
    @Override public final Object createHolder(View view) {
        FilterViewHolder holder = new FilterViewHolder();

        holder.nameText = (TextView) view.findViewById(2131362760);
        holder.iconView = (ImageView) view.findViewById(2131362276);
        holder.countText = (TextView) view.findViewById(2131362051);

        return holder;
    }

    @Override public final void bindHolder(Object object, Object holder) {
        FilterOption option = (FilterOption) object;
        FilterViewHolder filterHolder = (FilterViewHolder) holder;

        filterHolder.nameText.setText(option.labelId);
        // The icon and count are hidden with INVISIBLE, not GONE, so they keep their space and
        // every row has the same layout.
        filterHolder.iconView.setVisibility(View.INVISIBLE);
        filterHolder.countText.setVisibility(View.INVISIBLE);
    }

    public FilterAdapter(Context context, int resource, List objects) {
        super(context, resource, objects);
    }

    public final class FilterViewHolder {
        public TextView nameText;
        public ImageView iconView;
        public TextView countText;
    }
}
