package app.drawer;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.widget.ListView;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import java.util.ArrayList;

import alerts.ui.MainActivity2;
import app.alarm4.AlarmLogInfoFragment;
import app.colleagues.ColleaguesFragment;
import app.permission.NavigationHelper;
import app.wiring.AppPreferences;
import app.workflow.FeatureSettings;
import app.workflow.PermissionChecker;
import bluetooth.BluetoothSettings;
import se.dravavia.android.network.incoming.responses.login.Module;
import se.dravavia.tesapp.R;
import se.dravavia.tesapp.activities.AlarmActivity;
import se.dravavia.tesapp.activities.MainActivity;
import se.dravavia.tesapp.domain.Dm80Feature;

/**
 * The navigation drawer of the main screens: its views, the entries the user's modules and
 * features allow, and back navigation. MainActivity2 fills the fields in setupLayout.
 */
public final class DrawerHost {
    public MainActivity2 activity;
    public MainActivity2 context;
    public AppPreferences appPreferences;
    public FeatureSettings featureSettings;
    public NavigationHelper navigationHelper;
    public PermissionChecker permissionChecker;
    public BluetoothSettings scanner;
    public DrawerLayout drawerLayout;
    public ListView listView;
    public DrawerAdapter adapter;
    public DrawerToggle drawerToggle;
    /** Set from the disable_drawer extra or by the alarm screen; keeps the drawer locked closed. */
    public boolean drawerDisabled;

    /**
     * Entries for the screens this user may open; rebuilt when the features change.
     */
    public ArrayList<DrawerItem> buildMenuItems() {
        ArrayList<DrawerItem> items = new ArrayList<>();
        if (permissionChecker.hasModule(Module.Planning) || permissionChecker.hasModule(Module.ActionReg)) {
            DrawerItem planning = new DrawerItem(R.drawable.ic_person_row, R.string.view_page_main_title_patient, null);
            planning.intent = new Intent(context, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            items.add(planning);
        }
        if (permissionChecker.hasModule(Module.Alarm)) {
            DrawerItem alarms = new DrawerItem(R.drawable.ic_banner_alarm, R.string.view_page_main_title_alarm, null);
            alarms.intent = new Intent(context, AlarmActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            items.add(alarms);
            if (featureSettings.dm80Features.contains(Dm80Feature.ShowAlarmLog)) {
                items.add(new DrawerItem(R.drawable.ic_timeline_icon_alarm, R.string.alarm_log_tab_log, AlarmLogInfoFragment.class));
            }
        }
        if (featureSettings.dm80Features.contains(Dm80Feature.Colleagues) && !appPreferences.isColleagueViewHidden()) {
            items.add(new DrawerItem(R.drawable.ic_map_home, R.string.map_colleagues_title, ColleaguesFragment.class));
        }
        if (featureSettings.dm80Features.contains(Dm80Feature.StaffSecurity)
                || featureSettings.dm80Features.contains(Dm80Feature.Assistance)) {
            DrawerItem emergency = new DrawerItem(R.drawable.ic_sos_call_white_24dp, R.string.beacon_alarm_title, null);
            emergency.onSelected = new BeaconStartTask(this);
            items.add(emergency);
        }
        return items;
    }

    /**
     * The toolbar's navigation icon only reaches here while the back arrow shows in place of the
     * drawer indicator.
     */
    public void handleClick() {
        navigateBack();
    }

    /**
     * Back leaves the top fragment; with none left it leaves the screen.
     */
    public void navigateBack() {
        if (!activity.getSupportFragmentManager().popBackStackImmediate()) {
            activity.finish();
        }
    }

    /**
     * Shows a back arrow in place of the drawer indicator and keeps the drawer closed.
     */
    public void enableBackNavigation() {
        drawerToggle.setDrawerIndicatorEnabled(false);
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
    }

    /**
     * Unlocks the drawer and shows its indicator again (NavigatorImpl.showSettings).
     */
    public void enable() {
        drawerDisabled = false;
        drawerToggle.setDrawerIndicatorEnabled(true);
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
    }

    /**
     * Closes the drawer and syncs its indicator before the login screen replaces the content.
     */
    public void reset() {
        drawerLayout.closeDrawers();
        drawerToggle.syncState();
    }

    /**
     * Shows the icon, tinted with the colour, in place of the drawer indicator; the toolbar's
     * navigation button then leads back (handleClick). With locked the drawer stays closed.
     */
    public void setHomeIcon(int icon, int tint, boolean locked) {
        Drawable drawable = DrawableCompat.wrap(ContextCompat.getDrawable(context, icon).mutate());
        DrawableCompat.setTint(drawable, ContextCompat.getColor(context, tint));
        drawerToggle.setDrawerIndicatorEnabled(false);
        drawerToggle.setHomeAsUpIndicator(drawable);
        if (locked) {
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        }
    }

    /**
     * Brings the toggle's icon in line with the drawer after a back-stack change.
     */
    public void refresh() {
        drawerToggle.syncState();
    }
}
