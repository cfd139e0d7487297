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
    public void onDestroyView() {
        super.onDestroyView();
        final NavigationActivity activity = (NavigationActivity) getActivity();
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
        // True until clearStatus, after which onResume() hides the person menu.
        return trackable;
    }

    @Override
    public final void showStatus(final String title, final boolean inactive) {
        // Example: title "Ann" with inactive true becomes "Ann (…)", with a resource string inside
        // the parentheses.
        if (inactive) {
            setTitle(title + " (" + getString(2131952313) + ")");
        } else {
            setTitle(title);
        }
    }

    public abstract void setTitle(final String title);

    @Override
    public final void clearStatus() {
        trackable = false;

        final NavigationActivity activity = (NavigationActivity) getActivity();
        activity.showPersonMenu = false;
        // Makes this fragment the activity's progress callback; onDestroyView() hands it back.
        activity.progressCallback = this;
        activity.progressCallbackActive = true;
        activity.refreshToolbar();
    }


    @Override
    public final void onProgressDone() {
        if (permissionChecker.isAirplaneModeOn()) {
            permissionChecker.showSettingsDialog();
        } else {
            // onResume() is passed to the location check as its continuation.
            permissionChecker.checkLocationSettings(success -> onResume());
        }
    }
}
