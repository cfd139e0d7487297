/*
 * Dagger factory that builds a new PresenceHandler from ten providers on every get call. Results
 * of the untyped providers are cast to the constructor's parameter types. The fields' names do not
 * match what they supply: scopeProvider gives the PresenceService, notifierProvider the
 * SessionManager, handlerProvider the BeaconBatteryTrigger, settingsProvider the AlarmHandler and
 * sounds the ReminderManager. A provider of the wrong type therefore fails with ClassCastException
 * only when get runs.
 */
package alarm.ui;

import dagger.internal.Factory;
import javax.inject.Provider;
import alerts.ui.ActivityProvider;

import app.beacon.BeaconBatteryTrigger;
import app.beacon.BeaconComponentFactory;
import app.diagnostics.ReminderManager;
import app.emergency.AlarmController;
import app.emergency.ServiceFactory;
import app.navigation.AlarmInteractor;
import app.wiring.HostComponentFactory;
import app.wiring.SessionManager;
import app.workflow.AlarmHandler;
import app.workflow.FeatureSettings;
import app.workflow.PresenceService;

import ui.selection.PresenterProvider;

import se.dravavia.tesapp.data.DataManager;

public final class PresenceHandlerFactory implements Factory {
    public final ActivityProvider scopeProvider;
    public final Provider<FeatureSettings> featuresProvider;
    public final HostComponentFactory notifierProvider;
    public final Provider<AlarmController> recordsProvider;
    public final BeaconComponentFactory handlerProvider;
    public final ServiceFactory settingsProvider;
    public final Provider<AlarmInteractor> repositoryProvider;
    public final PresenterProvider sounds;
    public final Factory callbacksProvider;
    public final Provider<DataManager> dataManagerProvider;

    /**
     * Raw Provider arguments are stored in typed fields, so their element types are not checked
     * here.
     */
    public PresenceHandlerFactory(ActivityProvider scopeProvider, Provider featuresProvider, HostComponentFactory notifierProvider, Provider recordsProvider, BeaconComponentFactory handlerProvider, ServiceFactory settingsProvider, Provider repositoryProvider, PresenterProvider sounds, Factory callbacksProvider, Provider dataManagerProvider) {
        this.scopeProvider = scopeProvider;
        this.featuresProvider = featuresProvider;
        this.notifierProvider = notifierProvider;
        this.recordsProvider = recordsProvider;
        this.handlerProvider = handlerProvider;
        this.settingsProvider = settingsProvider;
        this.repositoryProvider = repositoryProvider;
        this.sounds = sounds;
        this.callbacksProvider = callbacksProvider;
        this.dataManagerProvider = dataManagerProvider;
    }

    @Override
    public final Object get() {
        // Each call gives a separate handler with refresher still null; whoever receives it must
        // set refresher before passing tags in.
        return new PresenceHandler(
                (PresenceService) this.scopeProvider.get(),
                this.featuresProvider.get(),
                (SessionManager) this.notifierProvider.get(),
                this.recordsProvider.get(),
                (BeaconBatteryTrigger) this.handlerProvider.get(),
                (AlarmHandler) this.settingsProvider.get(),
                this.repositoryProvider.get(),
                (ReminderManager) this.sounds.get(),
                (PresenceHandler.Callbacks) this.callbacksProvider.get(),
                this.dataManagerProvider.get()
        );
    }
}
