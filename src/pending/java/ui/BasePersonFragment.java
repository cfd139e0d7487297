package ui;

import alerts.ui.NavigationActivity;

import alarms.StatusView;

import app.view.RefreshableView;
import app.workflow.LocationSettingsChecker;

import se.dravavia.tesapp.data.DataManager;

/**
 * Base fragment for a screen showing a single person.
 *
 * @param <T> type of the presenter
 * @param <U> type for the view interface
 */
public abstract class BasePersonFragment<T extends RefreshableView<U>, U extends StatusView> extends BaseStatefulFragment<T, U> implements StatusView, ProgressCallback {
    public boolean trackable = true;

    public LocationSettingsChecker permissionChecker;
    public DataManager dataManager;

    @Override
    public void e6() {
        super.e6();
        final NavigationActivity activity = (NavigationActivity) M5();
        // Only restores the toolbar if this fragment still owns the progress callback; the
        // activity then becomes its own callback again.
        if (activity.progressCallback == this) {
            activity.progressCallbackActive = false;
            activity.refreshToolbar();
            activity.progressCallback = activity;
        }
    }

    @Override
    public boolean isPersonScreen() {
        // True until clearStatus, after which m6 hides the person menu.
        return trackable;
    }

    @Override
    public final void showStatus(final String title, final boolean inactive) {
        // Example: title "Ann" with inactive true becomes "Ann (…)", with a resource string inside
        // the parentheses.
        if (inactive) {
            setTitle(title + " (" + S5(2131952313) + ")");
        } else {
            setTitle(title);
        }
    }

    public abstract void setTitle(final String title);

    @Override
    public final void clearStatus() {
        trackable = false;

        final NavigationActivity activity = (NavigationActivity) M5();
        activity.showPersonMenu = false;
        // Makes this fragment the activity's progress callback; e6 hands it back.
        activity.progressCallback = this;
        activity.progressCallbackActive = true;
        activity.refreshToolbar();
    }


    @Override
    public final void onProgressDone() {
        if (permissionChecker.isAirplaneModeOn()) {
            permissionChecker.showSettingsDialog();
        } else {
            // m6 is passed to the location check as its continuation.
            permissionChecker.checkLocationSettings(this::m6);
        }
    }
}
