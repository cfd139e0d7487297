/*
 * Builds an AlarmListPresenter on each get() by taking one instance from each provider and
 * factory. The instances are passed in the presenter constructor's order, which differs from the
 * field order. Three dependencies come from component factories and are cast to the types the
 * presenter needs, so a factory yielding another type fails with ClassCastException in get(), not
 * when the factory is built.
 */
package alarm.ui;

import dagger.internal.Factory;
import javax.inject.Provider;
import app.beacon.BeaconComponentFactory;
import app.diagnostics.ReminderManager;
import app.emergency.AlarmController;
import app.emergency.ServiceFactory;
import app.navigation.AlarmInteractor;
import app.power.WakeLockManager;
import app.wiring.AppPreferences;
import app.wiring.HostComponentFactory;
import app.wiring.SessionManager;
import app.workflow.AlarmHandler;
import app.workflow.FeatureSettings;
import ui.selection.PresenterProvider;

import se.dravavia.tesapp.data.DataManager;

/**
 * Implements the raw Factory, so get() returns Object and callers cast the result.
 */
public final class AlarmListPresenterFactory implements Factory {
    public final Provider<AlarmInteractor> navigatorProvider;
    public final Provider<AlarmController> trackerProvider;
    public final Provider<WakeLockManager> sessionProvider;
    public final ServiceFactory servicesProvider;
    public final Provider<FeatureSettings> featureTogglesProvider;
    public final BeaconComponentFactory handlerProvider;
    public final HostComponentFactory stateStoreProvider;
    public final PresenterProvider loggerProvider;
    public final Provider<AppPreferences> alarmListProvider;
    public final Provider<DataManager> dataManagerProvider;

    /**
     * The untyped Provider parameters go into typed fields unchecked. A provider of the wrong type
     * shows up only as a cast failure when get() reads from it.
     */
    public AlarmListPresenterFactory(Provider navigatorProvider, Provider trackerProvider, Provider sessionProvider,
            ServiceFactory servicesProvider, Provider featureTogglesProvider,
            BeaconComponentFactory handlerProvider, HostComponentFactory stateStoreProvider,
            PresenterProvider loggerProvider, Provider alarmListProvider, Provider dataManagerProvider) {
        this.navigatorProvider = navigatorProvider;
        this.trackerProvider = trackerProvider;
        this.sessionProvider = sessionProvider;
        this.servicesProvider = servicesProvider;
        this.featureTogglesProvider = featureTogglesProvider;
        this.handlerProvider = handlerProvider;
        this.stateStoreProvider = stateStoreProvider;
        this.loggerProvider = loggerProvider;
        this.alarmListProvider = alarmListProvider;
        this.dataManagerProvider = dataManagerProvider;
    }

    @Override
    public final Object get() {
        // Nothing is cached here; each get() call asks every provider again.
        AlarmInteractor navigator = this.navigatorProvider.get();
        AlarmController alarmTracker = this.trackerProvider.get();
        WakeLockManager sessionState = this.sessionProvider.get();
        AlarmHandler alarmServices = (AlarmHandler) this.servicesProvider.get();
        FeatureSettings featureToggles = this.featureTogglesProvider.get();
        this.handlerProvider.get();
        SessionManager alarmStateStore = (SessionManager) this.stateStoreProvider.get();
        ReminderManager alarmLogger = (ReminderManager) this.loggerProvider.get();
        AppPreferences alarmList = this.alarmListProvider.get();
        DataManager dataManager = this.dataManagerProvider.get();
        // Argument order: logger, tracker, session, state store, preferences, handler, toggles,
        // navigator, data manager.
        return new AlarmListPresenter(
            alarmLogger,
            alarmTracker,
            sessionState,
            alarmStateStore,
            alarmList,
            alarmServices,
            featureToggles,
            navigator,
            dataManager
        );
    }
}
