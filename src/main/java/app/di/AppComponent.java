/*
 * Wires the application's object graph. The constructor creates one provider per dependency and
 * passes each already-built provider into the factories of later ones, so a provider must be
 * assigned before any line that hands it on. Most are wrapped with Dagger's DoubleCheck, which
 * creates the instance on the first get() and returns that same instance afterwards, so every
 * consumer shares it; the rest are kept unwrapped and get no such caching. The ServerHandler comes
 * from the RestComponent and goes through ServerHandlerChecks.check at each of its three fetch
 * sites. The getters hand out cached instances, while the create methods build a new object on
 * each call from those shared instances, with createController assembling a SessionManager from 25
 * of them.
 */
package app.di;

import ace.lock.LorvoRioCommunicatorProvider;
import ace.lock.LorvoRioFactoryProvider;
import lorvorio.OperationQueueProvider;
import app.alarm2.AlarmPingListener;
import app.alarm2.AlarmReminderHandlerFactory;
import alarmsound.AlarmSoundPresenterProvider;
import alerts.ui.ActivityProvider;
import alerts.ui.AlertViewModel;
import app.beacon.BeaconBatteryTrigger;
import app.beacon.BeaconComponentFactory;
import app.lorvorio.ble.LorvoRioConnection;
import bluetooth.BluetoothSettings;
import checks.ServerHandlerChecks;
import commands.CommandRegistry;
import connection.ConnectionFactory;
import app.diagnostics.AnalyticsTracker;
import app.diagnostics.ReminderManager;
import app.emergency.AlarmController;
import emergency.ContextServiceProvider;
import emergency.EmergencyAlarmFactory;
import app.emergency.EmergencyDialogController;
import app.emergency.ActivityHolder;
import app.emergency.EventQueue;
import app.emergency.NotificationHelper;
import app.emergency.RingtoneLoader;
import app.emergency.ServiceFactory;
import connectivity.ConnectivityHelper;
import engine.EngineFactory;
import lock.bluetooth.LockOperationRequest;
import app.analytics.Analytics;
import logging.LoggerModule;
import modules.ScheduleUpdatesBinding;
import navigation.NavigationFactory;
import app.permission.NavigationHelper;
import app.power.ComponentFactory;
import app.power.WakeLockManager;
import presentation.ScheduleUpdatesPresenter;
import presentation.ScheduleUpdatesPresenterFactory;
import ui.selection.PresenterProvider;
import app.sync.ActionSender;
import app.sync.DeviceInfo;
import app.sync.AlarmConnectionWatcher;
import app.sync.RealmTaskRunner;
import app.sync.RemoteDataSyncer;
import app.ui2.BluetoothController;
import app.ui2.MainThreadHandler;
import app.ui2.MainHandlerSupplier;
import viewmodel.ViewModelFactoryMap;
import visit.LazyProvider;
import visit.SyncFactory;
import app.tes.base.service.background.BackgroundServiceManager;
import app.wiring.AppPreferences;
import app.wiring.HostComponentFactory;
import app.wiring.SessionManager;
import app.workflow.FeatureSettings;
import app.workflow.FirmwareController;
import app.workflow.MessageFetcher;
import app.workflow.PermissionChecker;
import app.workflow.RepositoryHolder;
import app.workflow.ScheduleUpdatesFetcher;

import com.google.common.collect.ImmutableMap;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.telephony.TelephonyManager;

import se.dravavia.tesapp.TESApp;
import se.dravavia.tesapp.data.ApplicationSettings;
import se.dravavia.tesapp.data.ApplicationSettings_Factory;
import se.dravavia.tesapp.data.DataManager;
import se.dravavia.tesapp.data.DataManager_Factory;
import se.dravavia.tesapp.data.realm.RealmFactory;
import se.dravavia.tesapp.data.realm.RealmFactory_Factory;
import se.dravavia.tesapp.managers.reminder.VisitReminder;
import se.dravavia.tesapp.managers.remoteconfig.RemoteConfig;
import se.dravavia.tesapp.tesrest.RestComponent;
import se.dravavia.tesapp.tesrest.ServerHandler;
import dagger.internal.DoubleCheck;
import javax.inject.Provider;

/**
 * Every provider is a public final field, so each must be assigned exactly once inside the
 * constructor; Java rejects both a second assignment and a missing one.
 */
public final class AppComponent {
    /**
     * Set by the field initializer, which runs right after super() and before the constructor body
     * assigns the other fields.
     */
    public final AppComponent self = this;
    public final RestComponent restComponent;
    /**
     * Every field typed Provider<...> holds a DoubleCheck wrapper, while the fields typed with a
     * concrete provider or factory class, such as operationQueue or alarmHelper, hold unwrapped
     * objects.
     */
    public final Provider<TESApp> appProvider;
    public final Provider<RealmFactory> realmFactoryProvider;
    public final Provider<MainThreadHandler> schedulerProvider;
    public final Provider<DataManager> dataManagerProvider;
    public final Provider<NotificationManager> notificationManagerProvider;
    public final Provider<AppPreferences> connectivityProvider;
    public final Provider<PermissionChecker> userProvider;
    public final Provider<TelephonyManager> telephonyProvider;
    public final Provider<DeviceInfo> deviceProvider;
    public final Provider<ActivityHolder> sessionProvider;
    public final Provider<NotificationHelper> repositoryProvider;
    public final Provider<RealmTaskRunner> eventBusProvider;
    /**
     * Not wrapped in DoubleCheck: every get() asks the RestComponent again and reruns the check.
     */
    public final ServerHandlerProvider serverHandlerProvider;
    /**
     * Assigned last in the constructor; its lambda reads appProvider and serverHandlerProvider
     * only when get() first runs.
     */
    public final Provider<ConnectivityHelper> connectivityHelperProvider;
    public final Provider<RemoteConfig> remoteConfigProvider;
    public final Provider<ApplicationSettings> settingsProvider;
    public final Provider<EventQueue> connectionProvider;
    public final OperationQueueProvider operationQueue;
    public final Provider<WakeLockManager> patientProvider;
    public final Provider<MessageFetcher> analyticsProvider;
    public final PresenterProvider alarmHelper;
    public final Provider<BluetoothSettings> scannerProvider;
    public final Provider<AlarmController> identityProvider;
    public final Provider<AlarmPingListener> workflowProvider;
    public final Provider<RemoteDataSyncer> engineProvider;
    public final Provider<FeatureSettings> errorReporterProvider;
    public final Provider<Analytics> loggerProvider;
    public final Provider<AlarmConnectionWatcher> encryptionProvider;
    public final Provider<ScheduleUpdatesPresenter> lockCommandProvider;
    public final Provider<ScheduleUpdatesFetcher> syncServiceProvider;
    public final Provider<FirmwareController> authProvider;
    public final Provider<AlarmManager> alarmManagerProvider;
    public final Provider<ActivityHolder> pinProvider;
    public final Provider<VisitReminder> visitReminderProvider;
    public final Provider<EmergencyDialogController> configProvider;
    public final Provider<LorvoRioConnection> timeProvider;
    /**
     * A second OperationQueueProvider, built with a five-argument constructor that takes
     * operationQueue itself as an input, so it can only be created after that field.
     */
    public final OperationQueueProvider bluetoothStateMachine;
    public final SyncFactory systemConfigProvider;
    public final LorvoRioCommunicatorProvider statusObserver;
    public final ContextServiceProvider eventProcessor;
    public final Provider<BluetoothAdapter> bluetoothAdapterProvider;
    public final Provider<BluetoothController> bluetoothManager;
    public final LorvoRioFactoryProvider lorvoRioFactoryProvider;
    public final ActivityProvider resultFactory;
    public final Provider<LockOperationRequest> lockOperationProvider;
    public final Provider<AnalyticsTracker> notifier;
    public final BeaconComponentFactory beaconComponentFactory;
    public final HostComponentFactory hostComponentFactory;
    public final NavigationFactory navigationFactory;
    public final ServiceFactory serviceFactory;
    public final ActivityProvider activityProvider;
    public final ActivityProvider coordinator;
    public final Provider<RepositoryHolder> repositoryHolderProvider;

    public AppComponent(AppModule module, RestComponent rest) {
        super();
        restComponent = rest;
        // ModuleProvider takes its selector as the first argument: 1 here fills the TESApp
        // provider, and 0 at remoteConfigProvider fills the RemoteConfig one, as the field types
        // show.
        appProvider = DoubleCheck.provider(new ModuleProvider(1, module));
        // The raw cast skips the generic type check on appProvider; the factory still receives the
        // same cached TESApp provider.
        realmFactoryProvider = DoubleCheck.provider(RealmFactory_Factory.create((Provider) appProvider));
        schedulerProvider = DoubleCheck.provider(MainHandlerSupplier.Holder.INSTANCE);
        // DataManager needs both the realm factory and the main-thread scheduler, so both fields
        // must be assigned before this one.
        dataManagerProvider = DoubleCheck.provider(DataManager_Factory.create(realmFactoryProvider, schedulerProvider));
        // The trailing int picks what a shared factory class builds: here 0 yields the
        // NotificationManager provider and 1 the session preferences. The same pattern repeats
        // below for ComponentFactory, ContextServiceProvider, ProviderFactory and others, so each
        // index must match the field it is assigned to.
        notificationManagerProvider = DoubleCheck.provider(new IndexedProvider(appProvider, 0));
        connectivityProvider = DoubleCheck.provider(new IndexedProvider(appProvider, 1));
        userProvider = DoubleCheck.provider(new ComponentFactory(dataManagerProvider, connectivityProvider, 2));
        telephonyProvider = DoubleCheck.provider(new app.presence.ProviderFactory(appProvider, 3));
        deviceProvider = DoubleCheck.provider(new ComponentFactory(telephonyProvider, appProvider));
        // sessionProvider and pinProvider are both ActivityHolder providers from
        // ContextServiceProvider, with selectors 1 and 0; each has its own DoubleCheck wrapper, so
        // they keep separate caches.
        sessionProvider = DoubleCheck.provider((Provider) new ContextServiceProvider(appProvider, 1));
        // Needs six earlier providers, including sessionProvider just above, which fixes where
        // this line can sit.
        repositoryProvider = DoubleCheck.provider(new ServiceFactory(appProvider, dataManagerProvider, notificationManagerProvider, userProvider, deviceProvider, sessionProvider));
        eventBusProvider = DoubleCheck.provider(new app.alarm.ProviderFactory(realmFactoryProvider, repositoryProvider, dataManagerProvider));
        serverHandlerProvider = new ServerHandlerProvider(rest);
        remoteConfigProvider = DoubleCheck.provider(new ModuleProvider(0, module));
        settingsProvider = DoubleCheck.provider(ApplicationSettings_Factory.create((Provider) appProvider, remoteConfigProvider));
        connectionProvider = DoubleCheck.provider(new ConnectionFactory(appProvider, connectivityProvider, dataManagerProvider, 1));
        // Kept unwrapped; it needs connectionProvider, assigned just above, and is then passed
        // into many later factories, including bluetoothStateMachine.
        operationQueue = new OperationQueueProvider(connectivityProvider, serverHandlerProvider, settingsProvider, dataManagerProvider, connectionProvider, 1);
        // Local only: this ContextServiceProvider with selector 4 feeds patientProvider and is not
        // stored in a field, though DoubleCheck still caches it for that consumer.
        Provider emergencyProvider = DoubleCheck.provider(new ContextServiceProvider(appProvider, 4));
        patientProvider = DoubleCheck.provider(new ComponentFactory(appProvider, emergencyProvider, 0));
        analyticsProvider = DoubleCheck.provider(new LorvoRioFactoryProvider(dataManagerProvider, operationQueue, connectivityProvider, serverHandlerProvider, realmFactoryProvider, repositoryProvider, patientProvider));
        // The same provider object as appProvider under a second name, used by alarmHelper and
        // scannerProvider.
        Provider<TESApp> application = appProvider;
        alarmHelper = new PresenterProvider(application, connectivityProvider, 1);
        scannerProvider = DoubleCheck.provider(new app.diagnostics.ProviderFactory(application, 3));
        identityProvider = DoubleCheck.provider(new EmergencyAlarmFactory(dataManagerProvider, appProvider, connectivityProvider, scannerProvider, repositoryProvider, sessionProvider, userProvider));
        Provider diagnosticsProvider = DoubleCheck.provider(new app.diagnostics.ProviderFactory(appProvider, 1));
        // Takes eleven providers, so alarmHelper, identityProvider and diagnosticsProvider must
        // already exist here.
        workflowProvider = DoubleCheck.provider(new AlarmReminderHandlerFactory(dataManagerProvider, eventBusProvider, alarmHelper, identityProvider, appProvider, userProvider, diagnosticsProvider, connectivityProvider, repositoryProvider, deviceProvider, sessionProvider));
        // Depends on workflowProvider and analyticsProvider, and many later factories take
        // engineProvider, so it sits in the middle of the chain.
        engineProvider = DoubleCheck.provider(new EngineFactory(eventBusProvider, serverHandlerProvider, userProvider, analyticsProvider, connectivityProvider, workflowProvider));
        errorReporterProvider = DoubleCheck.provider(new app.presence.ProviderFactory(dataManagerProvider, 5));
        loggerProvider = DoubleCheck.provider(LoggerModule.InstanceHolder.INSTANCE);
        encryptionProvider = DoubleCheck.provider((Provider) new ActivityProvider(userProvider, identityProvider, schedulerProvider, loggerProvider, 2));
        Provider scheduleUpdatesPresenterProvider = DoubleCheck.provider(new ScheduleUpdatesPresenterFactory(patientProvider, dataManagerProvider, repositoryProvider, engineProvider, 0));
        // The presenter is cached once, then handed with the module to ScheduleUpdatesBinding,
        // whose result gets its own DoubleCheck wrapper.
        lockCommandProvider = DoubleCheck.provider(new ScheduleUpdatesBinding(module, scheduleUpdatesPresenterProvider));
        syncServiceProvider = DoubleCheck.provider(new app.workflow.ServiceFactory(connectivityProvider, serverHandlerProvider, lockCommandProvider));
        authProvider = DoubleCheck.provider(new LorvoRioCommunicatorProvider(engineProvider, dataManagerProvider, 1));
        alarmManagerProvider = DoubleCheck.provider((Provider) new ContextServiceProvider(appProvider, 3));
        pinProvider = DoubleCheck.provider((Provider) new ContextServiceProvider(appProvider, 0));
        visitReminderProvider = DoubleCheck.provider(new LazyProvider(4, module));
        configProvider = DoubleCheck.provider(new AlarmSoundPresenterProvider(sessionProvider, dataManagerProvider, errorReporterProvider, identityProvider, alarmHelper, operationQueue, appProvider));
        timeProvider = DoubleCheck.provider(new app.presence.ProviderFactory(appProvider, 2));
        bluetoothStateMachine = new OperationQueueProvider(dataManagerProvider, operationQueue, timeProvider, schedulerProvider, connectivityProvider);
        systemConfigProvider = new SyncFactory(dataManagerProvider, operationQueue, engineProvider, connectivityProvider, 1);
        statusObserver = new LorvoRioCommunicatorProvider(dataManagerProvider, timeProvider, 0);
        eventProcessor = new ContextServiceProvider(dataManagerProvider, 2);
        bluetoothAdapterProvider = DoubleCheck.provider(BluetoothAdapterFactory.InstanceHolder.INSTANCE);
        bluetoothManager = DoubleCheck.provider(new ComponentFactory(scannerProvider, bluetoothAdapterProvider, 3));
        lorvoRioFactoryProvider = new LorvoRioFactoryProvider(appProvider, dataManagerProvider, timeProvider, schedulerProvider, connectivityProvider, bluetoothAdapterProvider, operationQueue);
        resultFactory = new ActivityProvider(dataManagerProvider, operationQueue, engineProvider, connectivityProvider, 1);
        // Consumes the seven providers built just above plus dataManagerProvider, so all of them
        // must be created first.
        lockOperationProvider = DoubleCheck.provider(new CommandRegistry(bluetoothStateMachine, systemConfigProvider, statusObserver, eventProcessor, bluetoothManager, lorvoRioFactoryProvider, resultFactory, dataManagerProvider, 1));
        notifier = DoubleCheck.provider(new app.diagnostics.ProviderFactory(appProvider, 0));
        beaconComponentFactory = new BeaconComponentFactory(appProvider, errorReporterProvider, 0);
        // Receives 26 providers and factories; they are the same provider objects the getters read
        // from.
        hostComponentFactory = new HostComponentFactory(patientProvider, connectivityProvider, dataManagerProvider, repositoryProvider, authProvider, userProvider, settingsProvider, errorReporterProvider, identityProvider, appProvider, alarmManagerProvider, pinProvider, deviceProvider, serverHandlerProvider, realmFactoryProvider, encryptionProvider, beaconComponentFactory, engineProvider, operationQueue, alarmHelper, workflowProvider, visitReminderProvider, lockCommandProvider, configProvider, remoteConfigProvider, loggerProvider);
        navigationFactory = new NavigationFactory(userProvider, hostComponentFactory, 1);
        serviceFactory = new ServiceFactory(dataManagerProvider, userProvider, errorReporterProvider, repositoryProvider, engineProvider, operationQueue);
        activityProvider = new ActivityProvider(dataManagerProvider, operationQueue, connectivityProvider, alarmHelper, 3);
        // Built from serviceFactory and activityProvider, so both must exist first;
        // createViewModelMap maps AlertViewModel to this object.
        coordinator = new ActivityProvider(dataManagerProvider, loggerProvider, serviceFactory, activityProvider);
        repositoryHolderProvider = DoubleCheck.provider(new app.presence.ProviderFactory(engineProvider, 6));
        // The lambda defers reading both providers until the first get(). The cast is needed
        // because ServerHandlerProvider is a raw Provider whose get() returns Object.
        connectivityHelperProvider = DoubleCheck.provider((Provider<ConnectivityHelper>)
                () -> new ConnectivityHelper(appProvider.get(), (ServerHandler) serverHandlerProvider.get()));
    }

    /**
     * Builds a one-entry map from AlertViewModel.class to component.coordinator, with a new map
     * and a new ViewModelFactoryMap on each call.
     */
    public static ViewModelFactoryMap createViewModelMap(AppComponent component) {
        Class<AlertViewModel> key = AlertViewModel.class;
        Object[] entries = new Object[2];
        entries[0] = AlertViewModel.class;
        entries[1] = component.coordinator;
        ImmutableMap map = ImmutableMap.of(key, entries[1]);
        return new ViewModelFactoryMap(map);
    }

    /**
     * This getter and the three after it return DoubleCheck-cached instances, so repeated calls
     * yield the same object.
     */
    public final AlarmController getIdentity() {
        return identityProvider.get();
    }

    public final ApplicationSettings getSettings() {
        return settingsProvider.get();
    }

    public final AppPreferences getConnectivity() {
        return connectivityProvider.get();
    }

    public final DataManager getDataManager() {
        return dataManagerProvider.get();
    }

    /**
     * Each call builds a new NavigationHelper around a new SessionManager from createController.
     */
    public final NavigationHelper createSync() {
        return new NavigationHelper(userProvider.get(), createController());
    }

    /**
     * Fetches each dependency, then passes them in the parameter order of SessionManager's
     * constructor. BeaconBatteryTrigger, ActionSender and ReminderManager are created fresh on
     * each call, and every other value except the ServerHandler comes from a DoubleCheck provider.
     */
    public final SessionManager createController() {
        WakeLockManager patientManager = patientProvider.get();
        AppPreferences connectivity = connectivityProvider.get();
        DataManager dataManager = dataManagerProvider.get();
        NotificationHelper repository = repositoryProvider.get();
        FirmwareController firmwareController = authProvider.get();
        PermissionChecker permissionChecker = userProvider.get();
        ApplicationSettings settings = settingsProvider.get();
        FeatureSettings errorReporter = errorReporterProvider.get();
        AlarmController alarmController = identityProvider.get();
        Context context = appProvider.get();
        // Not passed to the session manager.
        AlarmManager alarmManager = alarmManagerProvider.get();
        ActivityHolder activityHolder = pinProvider.get();
        DeviceInfo deviceInfo = deviceProvider.get();

        // Fetched straight from the RestComponent rather than through serverHandlerProvider, with
        // the same check applied.
        ServerHandler serverHandler = restComponent.getServerHandler();
        ServerHandlerChecks.check(serverHandler);

        RealmFactory realmFactory = realmFactoryProvider.get();
        AlarmConnectionWatcher connectionWatcher = encryptionProvider.get();
        // appProvider is cached, so beaconContext is the same object as context.
        Context beaconContext = appProvider.get();
        // Likewise, this is the same FeatureSettings instance as errorReporter.
        FeatureSettings beaconSettings = errorReporterProvider.get();
        BeaconBatteryTrigger batteryTrigger = new BeaconBatteryTrigger(beaconContext, beaconSettings);
        RemoteDataSyncer remoteDataSyncer = engineProvider.get();
        // Both helpers return new objects, so each SessionManager gets its own ActionSender and
        // ReminderManager.
        ActionSender actionSender = createServerCommunicator();
        ReminderManager reminderManager = createScanner();
        AlarmPingListener pingListener = workflowProvider.get();
        VisitReminder visitReminder = visitReminderProvider.get();
        ScheduleUpdatesPresenter scheduleUpdatesPresenter = lockCommandProvider.get();
        EmergencyDialogController dialogController = configProvider.get();
        RemoteConfig remoteConfig = remoteConfigProvider.get();
        Analytics analytics = loggerProvider.get();

        return new SessionManager(
                patientManager,
                connectivity,
                dataManager,
                repository,
                firmwareController,
                permissionChecker,
                settings,
                errorReporter,
                alarmController,
                context,
                activityHolder,
                deviceInfo,
                serverHandler,
                realmFactory,
                connectionWatcher,
                batteryTrigger,
                remoteDataSyncer,
                actionSender,
                reminderManager,
                pingListener,
                visitReminder,
                scheduleUpdatesPresenter,
                dialogController,
                remoteConfig,
                analytics
        );
    }

    /**
     * Returns a new RingtoneLoader on each call, bound to the cached TESApp.
     */
    public final RingtoneLoader createPermissions() {
        return new RingtoneLoader(appProvider.get());
    }

    /** BootReceiver's: starts the app's foreground service again for a logged-in session. */
    public final BackgroundServiceManager backgroundServiceManager() {
        // A new manager on each call, built from the cached TESApp and AppPreferences.
        return new BackgroundServiceManager(appProvider.get(), connectivityProvider.get());
    }

    /**
     * A new instance on every call; only the TESApp and AppPreferences are shared.
     */
    public final ReminderManager createScanner() {
        return new ReminderManager(appProvider.get(), connectivityProvider.get());
    }

    /**
     * Builds a new ActionSender on each call from the same five dependencies, in the same order,
     * that operationQueue receives as providers in the constructor.
     */
    public final ActionSender createServerCommunicator() {
        AppPreferences connectivity = connectivityProvider.get();

        ServerHandler serverHandler = restComponent.getServerHandler();
        ServerHandlerChecks.check(serverHandler);

        ApplicationSettings settings = settingsProvider.get();
        DataManager dataManager = dataManagerProvider.get();
        EventQueue connectionWaiter = connectionProvider.get();
        return new ActionSender(connectivity, serverHandler, settings, dataManager, connectionWaiter);
    }

    /**
     * Raw Provider with no caching: each get() fetches the handler from the RestComponent, runs
     * ServerHandlerChecks.check on it and returns it typed as Object, so callers cast.
     */
    public static final class ServerHandlerProvider implements Provider {
        public final RestComponent restComponent;

        public ServerHandlerProvider(RestComponent restComponent) {
            this.restComponent = restComponent;
        }

        @Override
        public final Object get() {
            ServerHandler handler = restComponent.getServerHandler();
            ServerHandlerChecks.check(handler);
            return handler;
        }
    }
}
