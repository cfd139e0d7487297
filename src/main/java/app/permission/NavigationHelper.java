/*
 * Sends the user to the start screen that ServerHandlerChecks chooses from the permissions. It may
 * first finish the current activity. When a start class exists, it starts that class with
 * CLEAR_TOP and forwards a restart marker. When no start class exists, or the class is not one of
 * the three known screens, it logs a warning, shows a message and logs out through SessionManager.
 */
package app.permission;

import alerts.ui.BaseActivity;
import android.content.Intent;
import checks.ServerHandlerChecks;
import timber.log.Timber;
import app.wiring.SessionManager;
import app.workflow.PermissionChecker;
import se.dravavia.tesapp.activities.AlarmActivity;
import se.dravavia.tesapp.activities.LssActivity;
import se.dravavia.tesapp.activities.MainActivity;

/**
 * The type Navigation helper that provides activity navigation based on permissions
 */
public final class NavigationHelper {

    public final PermissionChecker permissions;
    public final SessionManager navigator;

    /**
     * Instantiates a new Navigation helper.
     *
     * @param permissions the permissions
     * @param navigator   the navigator
     */
    public NavigationHelper(final PermissionChecker permissions, final SessionManager navigator) {
        this.permissions = permissions;
        this.navigator = navigator;
    }

    /**
     * Navigates the application to the starting point defined by persons permissions
     *
     * @param activity the activity
     */
    public void navigateTo(final BaseActivity activity) {
        final Class<? extends BaseActivity> currentActivityClass = ServerHandlerChecks.getStartActivity(permissions);
        // The current screen is finished when the start target is one of the three known screens,
        // or when the current screen itself is a MainActivity or LssActivity; otherwise it stays
        // below the new one.
        if (currentActivityClass == MainActivity.class
            || currentActivityClass == LssActivity.class
            || currentActivityClass == AlarmActivity.class
            || activity instanceof MainActivity
            || activity instanceof LssActivity) {
            activity.finish();
        }

        final Class<? extends BaseActivity> clazz = ServerHandlerChecks.getStartActivity(permissions);
        if (clazz != null) {

            final Intent intent = new Intent(activity, clazz);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // The restart marker is copied to the new intent and then removed from the current
            // one, so a later navigation from this activity does not carry it again.
            if (activity.getIntent().hasExtra("intent_restarted")) {
                intent.putExtra("intent_restarted",
                        activity.getIntent().getBooleanExtra("intent_restarted", false));
                activity.getIntent().removeExtra("intent_restarted");
            }
            activity.startActivity(intent);

            // A known start activity was opened, nothing more to do
            final Class<? extends BaseActivity> baseActivityClass = ServerHandlerChecks.getStartActivity(permissions);
            if (baseActivityClass == MainActivity.class
                || baseActivityClass == LssActivity.class
                || baseActivityClass == AlarmActivity.class) {
                return;
            }

        }
        // Reached when no start class exists, and also when one exists but is not Main, Lss or
        // Alarm. In that second case the activity has already been started before the warning,
        // message and logout run.
        Timber.w("Seems like we are trying to navigate with no known permissions?");
        activity.navigateTo(2131952092);
        navigator.logout(false);
    }
}
