package ui.persons;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.person.list.GenericArrayAdapter;

import items.PersonItem;

import java.util.List;

import se.dravavia.tesapp.R;

/** Populates the rows of a list using data from {@link PersonItem} objects.
 */
public final class PersonRowAdapter extends GenericArrayAdapter<PersonItem, Object> {

    public PersonRowAdapter(Context context, int resourceId, List<PersonItem> items) {
        super(context, resourceId, items);
    }

    /** Keeps the views of a row, so that they are looked up only once.
     */
    @Override
    public final Object createHolder(final View view) {
        // The returned object is cast back in bindHolder, so both methods must agree on RowHolder.
        final RowHolder holder = new RowHolder();
        holder.nameText = (TextView) view.findViewById(R.id.name_text);
        holder.iconView = (ImageView) view.findViewById(R.id.icon);
        holder.countText = (TextView) view.findViewById(R.id.bubble_text);
        return holder;
    }

    /** The visibility is set on every bind because a re-used row may have
     * hidden the views earlier. -1 marks a missing icon or count.
     */
    @Override
    public final void bindHolder(final PersonItem item, final Object data) {
        final RowHolder holder = (RowHolder) data;
        holder.nameText.setText(item.name);

        // -1 hides the icon but leaves the previously set image in place. INVISIBLE keeps the
        // row's layout the same with or without an icon.
        if (item.iconRes == -1) {
            holder.iconView.setVisibility(View.INVISIBLE);
        } else {
            holder.iconView.setImageResource(item.iconRes);
            holder.iconView.setVisibility(View.VISIBLE);
        }

        if (item.count == -1L) {
            holder.countText.setVisibility(View.INVISIBLE);
        } else {
            // String.format uses the default locale, which can change the digits shown.
            holder.countText.setText(String.format("%d", item.count));
            holder.countText.setVisibility(View.VISIBLE);
        }
    }

    /** A class that keeps references to the views that are to be manipulated.
     */
    public final class RowHolder {
        /**
         * the TextView that gets the name of the item
         */
        public TextView nameText;
        /**
         * the image view that shows the icon of the item
         */
        public ImageView iconView;
        /**
         * the text view that shows the count of the item
         */
        public TextView countText;
    }
}
