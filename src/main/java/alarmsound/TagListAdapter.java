/*
 * Shows tag items as rows with a label and an icon: createHolder finds a row's views once, and
 * bindHolder fills them from an IconListItem, showing the icon only for checked items.
 */
package alarmsound;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import alerts.ui.BaseActivity;
import app.person.list.GenericArrayAdapter;
import listitem.IconListItem;

import java.util.ArrayList;

import se.dravavia.tesapp.R;

public final class TagListAdapter extends GenericArrayAdapter {

    public TagListAdapter(BaseActivity context, ArrayList tagItems) {
        super(context, 2131558592, tagItems);
    }

    @Override
    public final Object createHolder(View rowView) {
        ViewHolder holder = new ViewHolder();
        holder.label = (TextView) rowView.findViewById(R.id.label);
        holder.icon = (ImageView) rowView.findViewById(R.id.tag_icon);
        holder.rowView = rowView;
        return holder;
    }

    @Override
    public final void bindHolder(Object bundle, Object holder) {
        IconListItem item = (IconListItem) bundle;
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.label.setText(item.label);
        viewHolder.icon.setImageResource(item.iconResId);
        // INVISIBLE rather than GONE keeps the icon's space, so labels line up whether or not an
        // item is checked.
        viewHolder.icon.setVisibility(item.checked ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Holds the views of one row so that binding needs no repeated lookups.
     */
    public final class ViewHolder {
        public TextView label;
        public ImageView icon;
        public View rowView;
    }
}
