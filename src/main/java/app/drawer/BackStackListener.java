/*
 * Reacts to back-stack changes in the host activity's fragment manager by switching the drawer's
 * lock mode and the toggle indicator together. It then refreshes the host so it reflects the new
 * state.
 */
package app.drawer;


import androidx.fragment.app.FragmentManager;

public final class BackStackListener implements FragmentManager.OnBackStackChangedListener {
    public final DrawerHost host;

    public BackStackListener(DrawerHost host) {
        this.host = host;
    }

    // Locks the drawer while fragments are on the back stack or the drawer is disabled
    @Override
    public final void onBackStackChanged() {
        int count = host.activity.getSupportFragmentManager().getBackStackEntryCount();

        if (!host.drawerDisabled && count == 0) {
            // DrawerLayout lock mode 0 is unlocked; 1, used below, is locked closed.
            host.drawerLayout.setDrawerLockMode(0);
            host.drawerToggle.setDrawerIndicatorEnabled(true);
        } else {
            host.drawerLayout.setDrawerLockMode(1);
            host.drawerToggle.setDrawerIndicatorEnabled(false);
        }

        host.refresh();
    }
}
