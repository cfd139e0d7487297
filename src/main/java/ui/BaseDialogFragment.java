/*
 * Base fragment that shows its view either inline through createView or inside a full screen
 * BaseDialog. In dialog mode, onCreateDialog creates dialogHelper and initView inflates the view,
 * hands it to the helper and then calls onViewCreated. After that, onCreateView returns null so
 * nothing is inflated twice. onAttach casts the host to callbacks, and onCreate fetches notifier
 * and tracker, which all the show methods and resume tracking use. onResume tracks the screen and
 * switches the person menu of a NavigationActivity host. Cancel and dismiss events are forwarded
 * to the listeners held by dialogHelper.
 */
package ui;

import alerts.ui.BaseActivity;
import alerts.ui.NavigationActivity;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

import app.diagnostics.AnalyticsTracker;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import app.wiring.AppPreferences;
import app.workflow.PermissionChecker;

import dialog.BaseDialog;
import bluetooth.BluetoothSettings;

import exempt.ExemptFragment;

import lock.LockScreen2;

import timber.log.Timber;

import app.callbacks.PersonInfoFragment;

import se.dravavia.tesapp.TESApp;

/**
 * Base fragment that is either shown inline or as a full screen dialog.
 *
 * @param <T> contract implemented by the host
 */
public abstract class BaseDialogFragment<T extends PersonView> extends DialogFragment {
    /**
     * Set in onCreate, so the show methods work only after that.
     */
    public BluetoothSettings notifier;
    public PermissionChecker analyticsHelper;

    public BaseDialog dialogHelper;
    /**
     * The host cast in onAttach and cleared in onDetach.
     */
    public T callbacks;

    public AnalyticsTracker tracker;
    public AppPreferences tesManager;

    /**
     * The default creates no view, so an inline fragment that does not override this has no view
     * at all.
     */
    public View createView(final LayoutInflater inflater, final ViewGroup container) {
        return null;
    }

    @Override
    public final View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // It's a dialog fragment
        if (dialogHelper != null) {
            // A non-null dialogHelper means onCreateDialog has run and initView has already handed the view to
            // the dialog.
            return null;
        }

        return createView(inflater, container);
    }

    @Override
    public Dialog onCreateDialog(final Bundle savedInstanceState) {
        dialogHelper = new BaseDialog(getActivity());

        initView(savedInstanceState);
        // The helper's cancel flag is copied to the fragment, to its dialog if present, and to the
        // returned dialog.
        final boolean cancelable = dialogHelper.cancelable;
        setCancelable(cancelable);

        final Dialog fragmentDialog = getDialog();
        if (fragmentDialog != null) {
            fragmentDialog.setCancelable(cancelable);
        }

        final Dialog dialog = dialogHelper.build();

        dialog.setCancelable(dialogHelper.cancelable);
        // The window is stretched to the full screen; this runs after build because the dialog and
        // its window exist only from then on.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        return dialog;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        releaseCallbacks();
        // Cleared only after releaseCallbacks, which still uses the host.
        callbacks = null;
    }

    public void releaseCallbacks() {
        // Hides the soft keyboard through the host, and so needs callbacks to be set.
        callbacks.hideSoftInput();
    }

    public final void showErrorText(final int error) {
        // The resource id is resolved through the notifier's context. showErrorText and
        // showWarning differ only in the first id passed to notifier.show, and both pass the same
        // second id.
        final String errorMessage = notifier.context.getString(error);

        notifier.show(2131231261, 2131100543, errorMessage);
    }

    public void showErrorResource(final int error) {
        // Forwards to showErrorText, so subclasses can override this and still reach the final
        // version.
        showErrorText(error);
    }

    public final void showMessageText(final String message) {
        notifier.show(2131231254, 2131099704, message);
    }

    public void showMessageIdAlt(final int info) {
        // Forwards to the delayed variant and not to showMessageId.
        showMessageDelayed(info);
    }

    public final void showWarning(final int warning) {
        final String errorMessage = notifier.context.getString(warning);

        notifier.show(2131231264, 2131100543, errorMessage);
    }

    public final void showMessageDelayed(final int information) {
        notifier.showMessageDelayed(information);
    }

    public final void showMessageId(final int information) {
        notifier.showMessageId(information);
    }

    /** The activity showing this fragment; every host is one of the app's activities. */
    public BaseActivity getHostActivity() {
        // Returns null when the fragment is detached, and throws ClassCastException if the host is
        // not a BaseActivity.
        return (BaseActivity) getActivity();
    }

    public boolean isPersonScreen() {
        // BasePersonFragment overrides this to return its trackable flag.
        return this instanceof PersonInfoFragment;
    }

    public void onViewReady() {
    }

    // region lifecycle

    @Override
    public void onAttach(final Context fragment) {
        super.onAttach(fragment);
        try {
            // T erases to PersonView, so a host that does not implement it fails here, and the
            // exception is rethrown with a message naming the context.
            callbacks = (T) fragment;
        } catch (final ClassCastException exception) {
            throw new ClassCastException(fragment + " must implement Fragments Contract");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        onResumeTracking();
    }

    /**
     * Tracks the screen and sets the person menu on each resume; subclasses add their own resume
     * work here.
     */
    public void onResumeTracking() {
        // Sets the screen name parameter on the shared tracker and then sends a screen view hit,
        // so the hit carries getScreenName().
        if (needsTracking()) {
            final AnalyticsTracker tracker = this.tracker;
            final String screenName = getScreenName();
            Timber.d("Setting screen name: %s", screenName);
            final Tracker analytics = tracker.tracker;
            analytics.set("&cd", screenName);
            analytics.send(new HitBuilders.ScreenViewBuilder().build());
        }

        // An ExemptFragment leaves the menu as it is. On a NavigationActivity host, every other
        // fragment sets showPersonMenu to isPersonScreen() and invalidates the options menu so
        // that it is rebuilt.
        if (!(this instanceof ExemptFragment)) {
            if (isPersonScreen()) {
                if (getActivity() instanceof NavigationActivity) {
                    final NavigationActivity activity = (NavigationActivity) getActivity();
                    activity.showPersonMenu = true;
                    activity.invalidateOptionsMenu();
                }
            } else if (getActivity() instanceof NavigationActivity) {
                final NavigationActivity activity = (NavigationActivity) getActivity();
                activity.showPersonMenu = false;
                activity.invalidateOptionsMenu();
            }
        }
    }

    /**
     * @return true if the screen is tracked by the {@link AnalyticsTracker}
     */
    public boolean needsTracking() {
        // Every screen except LockScreen2 is tracked.
        return !(this instanceof LockScreen2);
    }

    public abstract String getScreenName();

    /**
     * Needs dialogHelper, so it may only run from onCreateDialog after the helper has been
     * created.
     */
    public void initView(final Bundle state) {
        // Inflated with no parent because the view goes into the dialog, then passed to onViewCreated like an
        // inline view.
        final View view = createView(LayoutInflater.from(getActivity()), null);

        // The view is set on the helper before onViewCreated, so a subclass's setup already finds
        // it inside the dialog.
        dialogHelper.setView(view);

        onViewCreated(view, state);
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Services come from the application component on each creation; notifier and tracker must
        // be set before any show call or resume tracking.
        tesManager = TESApp.appComponent.getConnectivity();
        notifier = TESApp.appComponent.scannerProvider.get();
        tracker = TESApp.appComponent.notifier.get();
    }

    // endregion

    // region callback

    @Override
    public final void onCancel(final DialogInterface dialog) {
        // An inline fragment has no helper, so a cancel is forwarded only in dialog mode and only
        // when a callback is set.
        if (dialogHelper != null && dialogHelper.dialogCallback != null) {
            dialogHelper.dialogCallback.onCancelled();
        }
    }

    @Override
    public final void onDismiss(final DialogInterface dialog) {
        // The DialogFragment's own dismissal handling runs before the helper's listener.
        super.onDismiss(dialog);
        if (dialogHelper != null && dialogHelper.dismissListener != null) {
            dialogHelper.dismissListener.onDismiss(dialog);
        }
    }

    // endregion
}
