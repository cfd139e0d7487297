/*
 * Routes list item clicks for two owners by kind: kind 0 copies the label of the picked sound item
 * into a settings presenter's minimum value, and any other kind handles a navigation drawer row. A
 * drawer row opens its intent if it has one, else adds the fragment it creates, else runs its
 * onSelected action, and in each case the drawer closes.
 */
package alarmsound;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import app.drawer.DrawerHost;
import app.drawer.DrawerItem;
import listitem.IconListItem;
import timber.log.Timber;
import alerts.ui.MainActivity2;

public final class ItemClickDispatcher implements AdapterView.OnItemClickListener {
    public final int kind;
    public final Object owner;

    public ItemClickDispatcher(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        switch (this.kind) {
            case 0:
                {
                    UserSettingsFragment fragment = (UserSettingsFragment) this.owner;
                    // The label of the item at the clicked position in soundAdapter2 is the value
                    // passed on.
                    fragment.viewPresenter.setMinValue(((IconListItem) fragment.soundAdapter2.getItem(position)).label);
                    return;
                }
            default:
                {
                    DrawerHost drawerHost = (DrawerHost) this.owner;
                    ArrayAdapter adapter = drawerHost.adapter;
                    // The adapter index is one less than the list position, so list position 0 has
                    // no adapter item. The list position is used to mark the checked row.
                    int itemPosition = position - 1;
                    DrawerItem drawerItem = (DrawerItem) adapter.getItem(itemPosition);
                    final Intent intent = drawerItem.intent;
                    MainActivity2 activity = drawerHost.activity;
                    if (intent != null) {
                        Timber.d("Getting intent from Drawer %s", intent.toString());
                        activity.startActivity(drawerItem.intent);
                        // Only the intent and fragment cases mark the row checked; the onSelected
                        // case leaves the checked row as it was.
                        drawerHost.listView.setItemChecked(position, true);
                    } else if (drawerItem.createFragment() != null) {
                        activity.addFragment(drawerItem.createFragment());
                        drawerHost.listView.setItemChecked(position, true);
                    } else {
                        // Rows with neither an intent nor a fragment depend on onSelected being
                        // set.
                        drawerItem.onSelected.run();
                    }
                    drawerHost.drawerLayout.closeDrawer(drawerHost.listView);
                    return;
                }
        }
    }
}
