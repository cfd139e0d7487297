/*
 * Fills an AlarmSoundView from the application settings, the session store and the user's
 * permissions when a view is attached, and then handles the view's callbacks. The callbacks save a
 * boolean alarm-signal flag locally and send it to the server, dispatch a chosen menu item by
 * resource id, and toggle two stored settings. The view field set in attachView is the state they
 * share: attachView has to run before any callback that touches the view, and showError clears it
 * again.
 */
package alarmsound;

import callbacks.AlarmSignalResultHandler;

import app.navigation.AlarmInteractor;
import app.sync.ActionSender;
import app.sync.AlarmSignalLogger;
import app.view.NumberInputView;
import app.wiring.AppPreferences;
import app.workflow.FeatureSettings;
import app.workflow.PermissionChecker;

import alarms.AlarmSoundView;
import alarms.BaseView;

import timber.log.Timber;

import se.dravavia.android.network.incoming.responses.login.Module;
import se.dravavia.tesapp.tesrest.model.actiondata.login.RoleType;
import se.dravavia.tesapp.R;
import se.dravavia.tesapp.data.ApplicationSettings;
import se.dravavia.tesapp.data.DataManager;
import se.dravavia.tesapp.data.SharedPrefObject;
import se.dravavia.tesapp.domain.Dm80Feature;
import se.dravavia.tesapp.tesrest.actionhandler.actions.alarmsound.SaveAlarmSignalAction;

public final class AlarmSoundPresenter implements NumberInputView {
    public final ApplicationSettings settings;
    public final AlarmInteractor navigator;
    public final AppPreferences sessionStore;
    public final FeatureSettings features;
    public final PermissionChecker permissions;
    public final DataManager dataManager;
    public final ActionSender alarmSoundInteractor;
    /**
     * Stays null until attachView runs and is set back to null by showError, so it holds a view
     * only between those two calls.
     */
    public AlarmSoundView view;

    public AlarmSoundPresenter(ApplicationSettings settings,
                        AlarmInteractor navigator,
                        AppPreferences sessionStore,
                        PermissionChecker permissions, 
                        DataManager dataManager,
                        ActionSender alarmSoundInteractor,
                        FeatureSettings features) {
        this.settings = settings;
        this.navigator = navigator;
        this.sessionStore = sessionStore;
        this.permissions = permissions;
        this.dataManager = dataManager;
        this.alarmSoundInteractor = alarmSoundInteractor;
        this.features = features;
    }

    @Override
    public void attachView(BaseView alarmSoundView) {
        // The cast throws ClassCastException if the caller passes a BaseView that is not an
        // AlarmSoundView.
        view = (AlarmSoundView) alarmSoundView;
        view.showSoundDetails(
                settings.getPhoneName(),
                settings.getPhoneNumber(),
                settings.getFullPrimaryAddress(),
                settings.getFullSecondaryAddress());

        // Both toggle rows depend on the ActionReg module, and each starts from the value
        // currently stored in settings.
        if (permissions.hasModule(Module.ActionReg)) {
            view.setSoundEnabled(R.id.startActivity_switchViewSwitch, settings.getSortBySubCategory());
        }

        if (permissions.hasModule(Module.ActionReg)) {
            view.setSoundEnabled(R.string.showVisitTime, settings.getShowVisitTime());
        }

        if (permissions.hasRole(RoleType.RegisterRfid)) {
            view.selectSound(R.string.nfc_menuitem);
        }

        // The alarm sound item is offered only when the feature list lacks SoundByAdmin and the
        // user also has the Alarm module.
        if (!features.dm80Features.contains(Dm80Feature.SoundByAdmin)
                && permissions.hasModule(Module.Alarm)) {
            view.selectSound(R.string.alarm_sound);
        }

        // The check is ">= -1", so a remaining-days value of -1 still shows the password item and
        // -2 hides it. Federated logins never get the item, even when a change is allowed.
        if (sessionStore.getRemainingPasswordDays() >= -1
                && !settings.isFederatedAuth()
                && sessionStore.isPasswordChangeAllowed()) {
            view.selectSound(R.string.password_edit_item);
        }

        // Runs last, after every conditional item above has been added to the view.
        view.playSound();
    }

    @Override
    public void close() {
        // Nothing here
    }

    @Override
    public void showContent() {
        // Nothing here.
    }

    @Override
    public void showError() {
        // Once this runs, setMinValue and setMaxValue need attachView to be called again before
        // they reach the view.
        view = null;
    }

    @Override
    public void setNumericOnly(boolean sound) {
        boolean isEnabled = sound;
        String username = sessionStore.getStringOrEmpty("USERNAME");
        // The local flag is keyed by the session username, while the remote action below takes its
        // ids from the interactor's own shared preferences.
        dataManager.setAlarmEnabled(username, isEnabled);
        // Send the new alarm signal setting to the server for this user's department
        Timber.d("ALARMSOUND - saveAlarmSignalRemotely()");
        SaveAlarmSignalAction action = new SaveAlarmSignalAction();
        SharedPrefObject prefs = alarmSoundInteractor.sharedPrefs;
        action.setUserUuid(prefs.getStringOrEmpty("PERSONNEL_ID"));
        action.setAlarmSignal(isEnabled);
        String departmentGuid = prefs.getStringOrEmpty("DEPARTMENT_GUID");
        // Both handlers get the same isEnabled value, so whichever one runs can tell which setting
        // was sent.
        alarmSoundInteractor.actionHandler.addAction(action, departmentGuid)
                .subscribe(new AlarmSignalLogger(isEnabled), new AlarmSignalResultHandler(isEnabled, 2));
    }

    @Override
    public void setMinValue(int menuItemId) {
        // The menu item's string resource id selects the action, and any id not listed falls
        // through to default and does nothing.
        switch (menuItemId) {
            case R.string.nfc_menuitem:
                navigator.openRfidRegistration();
                break;

            case R.string.alarm_sound:
                // The mute state is looked up for the current session username, the same key
                // setNumericOnly writes under.
                view.showSounds(dataManager.getAlarmSounds(),
                                dataManager.getIsAlarmMuted(sessionStore
                                        .getStringOrEmpty("USERNAME")));
                break;

            case  R.string.password_edit_item:
                view.stopSound();
                break;

            default:
                break;
        }

    }

    @Override
    public void setMaxValue(int resourceId) {
        // If resourceId matches neither toggle, no setting changes and the view is still told
        // false for that id.
        boolean newValue = false;

        if (resourceId == R.id.startActivity_switchViewSwitch) {
            // Example: when sort-by-subcategory is stored as true, newValue becomes false, false
            // is saved, and setSoundLoop then receives false.
            newValue = !settings.getSortBySubCategory();
            settings.setSortBySubCategory(newValue);
        }

        if (resourceId == R.string.showVisitTime) {
            newValue = !settings.getShowVisitTime();
            settings.setShowVisitTime(newValue);
        }
        view.setSoundLoop(resourceId,newValue);
    }
}
