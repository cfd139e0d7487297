/*
 * Describes one drawer entry: icon and title resources, plus fields for a fragment class with
 * optional arguments, an intent and a runnable. createFragment creates a new fragment by
 * reflection on each call and attaches the stored arguments when present. It returns null when no
 * fragment class is set. A reflection failure is logged and rethrown as an unchecked
 * RuntimeException.
 */
package app.drawer;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import timber.log.Timber;


public final class DrawerItem {

    public Intent intent;
    public Runnable onSelected;
    public int iconRes;
    public int titleRes;
    public Class<? extends Fragment> fragmentClass;
    public Bundle arguments;

    public DrawerItem(int iconRes, int titleRes, Class<? extends Fragment> fragmentClass) {
        this.iconRes = iconRes;
        this.titleRes = titleRes;
        this.fragmentClass = fragmentClass;
    }

    public DrawerItem(int iconRes, int titleRes, Class<? extends Fragment> fragmentClass, Bundle arguments) {
        this.iconRes = iconRes;
        this.titleRes = titleRes;
        this.fragmentClass = fragmentClass;
        this.arguments = arguments;
    }

    /**
     * Leaves every field null or zero, for items filled in later through their public fields.
     */
    public DrawerItem() {
    }

    public final Fragment createFragment() {
        if (fragmentClass == null) {
            return null;
        }
        Timber.d("Getting fragment from Drawer %s", fragmentClass.getName());
        try {
            // Class.newInstance needs an accessible no-argument constructor; without one, the
            // exceptions caught below are thrown.
            Fragment fragment = fragmentClass.newInstance();
            if (arguments != null) {
                // The same Bundle instance goes to every fragment this item creates.
                fragment.setArguments(arguments);
            }
            return fragment;
        } catch (InstantiationException e) {
            Timber.e(e, "Someone trying to create me a fragment that doesn't exist? InstantiationException", new Object[0]);
            throw new RuntimeException("Please don't let this be in production..");
        } catch (IllegalAccessException e) {
            Timber.e(e, "Someone trying to create me a fragment that doesn't exist? IllegalAccessException", new Object[0]);
            throw new RuntimeException("Please don't let this be in production..");
        }
    }
}
