/*
 * A Dagger Factory that builds one of two objects, chosen by which constructor was used. The first
 * constructor sets mode 0, and get() then builds an AlarmSoundPresenter. The second sets mode 1,
 * and get() builds an EmergencyDialogController from the same field slots, which then hold other
 * types. The field names fit mode 0 only, and the second constructor's Javadoc maps them for mode
 * 1. Each get() call creates a new instance and casts every provider's result to the type its
 * position needs.
 */
package alarmsound;

import dagger.internal.Factory;
import javax.inject.Provider;
import android.content.Context;

import app.diagnostics.ReminderManager;
import app.emergency.AlarmController;
import app.emergency.EmergencyDialogController;
import app.emergency.ActivityHolder;
import app.navigation.AlarmInteractor;
import app.sync.ActionSender;
import app.wiring.AppPreferences;
import app.workflow.FeatureSettings;
import app.workflow.PermissionChecker;

import ui.selection.PresenterProvider;

import lorvorio.OperationQueueProvider;

import se.dravavia.tesapp.data.ApplicationSettings;
import se.dravavia.tesapp.data.DataManager;

public final class AlarmSoundPresenterProvider implements Factory {
    public final Provider settingsProvider;
    public final Provider navigatorProvider;
    public final Provider sessionProvider;
    public final Provider permissionsProvider;
    public final Provider dataManagerProvider;
    public final OperationQueueProvider interactorProvider;
    public final Provider featuresProvider;
    /**
     * Fixed by the constructor and read only by get(): 0 means presenter, and every other value
     * takes the default branch.
     */
    public final int mode;

    public AlarmSoundPresenterProvider(Provider settingsProvider, Provider navigatorProvider, Provider sessionProvider, Provider permissionsProvider, Provider dataManagerProvider, Provider featuresProvider, OperationQueueProvider interactorProvider) {
        // This overload is picked when the fifth argument is a plain Provider and the
        // OperationQueueProvider comes last.
        this.mode = 0;
        this.settingsProvider = settingsProvider;
        this.navigatorProvider = navigatorProvider;
        this.sessionProvider = sessionProvider;
        this.permissionsProvider = permissionsProvider;
        this.dataManagerProvider = dataManagerProvider;
        this.interactorProvider = interactorProvider;
        this.featuresProvider = featuresProvider;
    }

    /**
     * Here the fields hold other dependencies: settingsProvider yields ActivityHolder,
     * navigatorProvider DataManager, sessionProvider FeatureSettings, permissionsProvider
     * AlarmController, featuresProvider ReminderManager, dataManagerProvider Context.
     */
    public AlarmSoundPresenterProvider(Provider settingsProvider, Provider navigatorProvider, Provider sessionProvider, Provider permissionsProvider, PresenterProvider featuresProvider, OperationQueueProvider interactorProvider, Provider dataManagerProvider) {
        // This overload is picked by the PresenterProvider in fifth place; here the
        // OperationQueueProvider is sixth and the Context provider is last.
        this.mode = 1;
        this.settingsProvider = settingsProvider;
        this.navigatorProvider = navigatorProvider;
        this.sessionProvider = sessionProvider;
        this.permissionsProvider = permissionsProvider;
        this.featuresProvider = featuresProvider;
        this.interactorProvider = interactorProvider;
        this.dataManagerProvider = dataManagerProvider;
    }

    @Override
    public Object get() {
        // Nothing is cached, so each call builds a new object. A provider that yields the wrong
        // type makes its cast throw ClassCastException.
        switch(this.mode) {
            case 0:
                // The seven casts follow the presenter constructor's parameter order, which puts
                // permissions before dataManager and features last.
                return new AlarmSoundPresenter((ApplicationSettings)this.settingsProvider.get(), (AlarmInteractor)this.navigatorProvider.get(), (AppPreferences)this.sessionProvider.get(), (PermissionChecker)this.permissionsProvider.get(), (DataManager)this.dataManagerProvider.get(), (ActionSender)this.interactorProvider.get(), (FeatureSettings)this.featuresProvider.get());
            default:
                // In this branch interactorProvider again supplies the ActionSender, while the
                // other slots carry the types listed in the second constructor's Javadoc.
                return new EmergencyDialogController((ActivityHolder)this.settingsProvider.get(), (DataManager)this.navigatorProvider.get(), (FeatureSettings)this.sessionProvider.get(), (AlarmController)this.permissionsProvider.get(), (ReminderManager)this.featuresProvider.get(), (ActionSender)this.interactorProvider.get(), (Context)this.dataManagerProvider.get());
        }
    }
}
