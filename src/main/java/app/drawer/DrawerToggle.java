/*
 * Links the drawer to the toolbar through ActionBarDrawerToggle, passing 0 for both accessibility
 * description resources. When the drawer opens, it hides the host activity's soft keyboard before
 * the inherited handling runs.
 */
package app.drawer;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;


import alerts.ui.MainActivity2;
import androidx.appcompat.app.ActionBarDrawerToggle;

public final class DrawerToggle extends ActionBarDrawerToggle {
    public final DrawerHost host;

    public DrawerToggle(DrawerHost host, MainActivity2 activity, DrawerLayout layout, Toolbar toolbar) {
        super(activity, layout, toolbar, 0, 0);
        this.host = host;
    }

    @Override
    public final void onDrawerOpened(View drawerView) {
        // Closes the host activity's soft keyboard before the inherited steps.
        host.activity.hideSoftInput();
        super.onDrawerOpened(drawerView);
    }
}
