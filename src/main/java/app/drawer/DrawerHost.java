package app.drawer;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.widget.ListView;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import java.util.ArrayList;

import alarmsound.UserSettingsFragment;
import alerts.ui.LocationOrBeaconAction;
import alerts.ui.MainActivity2;
import app.alarm4.AlarmLogInfoFragment;
import app.colleagues.ColleaguesFragment;
import app.peripherals.PersonListFragment;
import app.presence.PresenceHistoryFragment;
import app.workshift.WorkShiftFragment;
import app.permission.NavigationHelper;
import app.wiring.AppPreferences;
import app.workflow.FeatureSettings;
import app.workflow.PermissionChecker;
import bluetooth.BluetoothSettings;
import lss.history.LoginNavigator;
import se.dravavia.android.network.incoming.responses.login.Module;
import se.dravavia.tesapp.R;
import se.dravavia.tesapp.activities.AlarmActivity;
import se.dravavia.tesapp.activities.LssActivity;
import se.dravavia.tesapp.activities.MainActivity;
import se.dravavia.tesapp.domain.Dm80Feature;
import se.dravavia.tesapp.domain.TesFeature;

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
        if (featureSettings.dm80Features.contains(Dm80Feature.Presence)) {
            items.add(new DrawerItem(R.drawable.presence_indicator_green, R.string.presence_history_title, PresenceHistoryFragment.class));
        }
        if (featureSettings.dm80Features.contains(Dm80Feature.ShowDeactivablePeripherals)) {
            items.add(new DrawerItem(R.drawable.ic_alert_sign, R.string.peripherals_title, PersonListFragment.class));
        }
        if (featureSettings.tesFeatures.contains(TesFeature.AutoPunchClock)) {
            items.add(new DrawerItem(R.drawable.ic_fab_get_shift, R.string.work_shift_title, WorkShiftFragment.class));
        }
        if (activity instanceof LssActivity) {
            items.add(new DrawerItem(R.drawable.ic_timeline_icon_planned, R.string.lss_history_title, LoginNavigator.class));
        }
        // The personal alarm takes two presses (standby, then alarm); the assistance alarm one.
        if (featureSettings.dm80Features.contains(Dm80Feature.StaffSecurity)) {
            DrawerItem emergency = new DrawerItem(R.drawable.ic_sos_call_white_24dp, R.string.beacon_alarm_title, null);
            emergency.onSelected = new LocationOrBeaconAction(activity, 1)::run;
            items.add(emergency);
        }
        if (featureSettings.dm80Features.contains(Dm80Feature.Assistance)) {
            DrawerItem assistance = new DrawerItem(R.drawable.ic_sos_call_white_24dp, R.string.assistance_alarm_title, null);
            assistance.onSelected = new BeaconStartTask(this);
            items.add(assistance);
        }
        items.add(new DrawerItem(R.drawable.ic_volume_up_24dp, R.string.user_settings_title, UserSettingsFragment.class));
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
