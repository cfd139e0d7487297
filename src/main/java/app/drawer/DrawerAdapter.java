/*
 * Fills drawer list rows through the generic adapter's holder pattern. createHolder looks up a
 * row's text and icon views once, and bindHolder fills them from a DrawerItem's title and icon
 * resources.
 */
package app.drawer;

import app.person.list.GenericArrayAdapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import se.dravavia.tesapp.R;

public final class DrawerAdapter extends GenericArrayAdapter {

    public DrawerAdapter(Context context, int resourceId, List objects) {
        super(context, resourceId, objects);
    }

    @Override
    public final void bindHolder(Object item, Object holder) {
        // Items must be DrawerItem and holders the ViewHolder built by createHolder, or these
        // casts throw ClassCastException.
        DrawerItem drawerItem = (DrawerItem) item;
        DrawerAdapter.ViewHolder viewHolder = (DrawerAdapter.ViewHolder) holder;

        // The int overload of setText treats the value as a string resource id.
        viewHolder.title.setText(drawerItem.titleRes);
        viewHolder.icon.setImageResource(drawerItem.iconRes);
    }

    @Override
    public final Object createHolder(View view) {
        DrawerAdapter.ViewHolder viewHolder = new DrawerAdapter.ViewHolder();
        viewHolder.title = view.findViewById(R.id.text1);
        viewHolder.icon = view.findViewById(R.id.icon);
        return viewHolder;
    }

    public static final class ViewHolder {
        public ImageView icon;
        public TextView title;
    }
}
