package app.drawer;

import P0.v_2;

import java.util.ArrayList;

public final class BackStackListener implements v_2.h_2 {
    public final DrawerHost host;

    public BackStackListener(DrawerHost host) {
        this.host = host;
    }

    // Locks the drawer while fragments are on the back stack or the drawer is disabled
    @Override
    public final void a() {
        ArrayList<P0.a_2> backStack = host.activity.j().d;
        // A null back stack counts as empty.
        int count = backStack != null ? backStack.size() : 0;

        if (!host.drawerDisabled && count == 0) {
            // Lock mode 0 is unlocked and 1 is locked closed, per DrawerLayout's constants.
            host.drawerLayout.setDrawerLockMode(0);
            host.drawerToggle.e(true);
        } else {
            host.drawerLayout.setDrawerLockMode(1);
            host.drawerToggle.e(false);
        }

        // Refresh runs in both branches, after the lock mode is set.
        host.refresh();
    }
}
