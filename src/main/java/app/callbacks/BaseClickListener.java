package app.callbacks;

import android.view.View;

import app.drawer.DrawerHost;

/**
 * The drawer's sync entry: actions stored while offline are sent again and the drawer closes.
 */
public final class BaseClickListener implements View.OnClickListener {
    public final int kind;
    public final DrawerHost host;

    public BaseClickListener(int kind, DrawerHost host) {
        this.kind = kind;
        this.host = host;
    }

    @Override
    public final void onClick(View view) {
        host.activity.appComponent.restComponent.getServerHandler().restoreFailedActions();
        host.drawerLayout.closeDrawers();
    }
}
