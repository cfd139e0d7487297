/*
 * Builds, for one pair of application and activity components, a set of presenter and view
 * factories and cached providers. Each factory is wired with providers taken from those two
 * components and with factories created earlier in the same constructor. The constructor is the
 * only code, and its statements must keep their order, because several factories take fields
 * assigned above them. Most factories are wrapped by DoubleCheck.provider: the first get() on a
 * wrapper builds the object, and every later get() returns that same instance for as long as this
 * object lives.
 */
package app.di;

import alarmsound.AlarmSoundPresenterProvider;
import alerts.ui.ActivityProvider;
import app.alarm2.AlarmReminderHandlerFactory;
import app.visits.VisitApprover;
import app.visits.VisitDependencies;
import app.alarm3.AlarmPresenterFactory;
import app.alarm4.SingletonProvider;
import app.alarmlog.AlarmLogProviderFactory;
import app.callbacks.PersonPresenterFactory;
import app.callbacks.StartupTask;
import app.chat.ChatPresenter;
import app.emergency.AppProviderFactory;
import alarm.ui.AlarmListPresenterFactory;
import app.lockstate.LockStatePresenterFactory;
import app.login.ConnectionSettingsPresenter;
import app.login.LoginPresenter;
import app.login.LoginSettingsPresenterFactory;
import app.obrevia.ObreViaPresenter;
import app.obrevia.ObreViaPresenterFactory;
import app.permission.ControllerProvider;
import app.permission.VisitNavigatorProvider;
import app.provider.ServiceProvider;
import app.queue.OperationQueue;
import app.recovery.RecoveryPresenterFactory;
import app.reminders.ReminderPresenterFactory;
import app.screens.ScreenPresenterFactory;
import app.status.StatusPresenter;
import app.status.StatusPresenterFactory;
import app.view.ActionView;
import app.view.ColleagueLoader;
import app.view.AlarmView;
import app.view.ColleagueView;
import app.view.BaseScreenView;
import alarmsound.AlarmSoundPresenter;
import app.view.ConfigView;
import app.view.ConfirmView;
import app.view.DateView;
import app.view.LoadingView;
import app.view.LockControlView;
import app.view.LockListView;
import app.view.LockView;
import app.view.MainView;
import app.view.MessageDetailView;
import app.view.MessageView;
import app.view.NumberInputView;
import app.view.ObjectListView;
import app.view.ObjectSearchView;
import app.view.OverviewView;
import app.view.PeripheralView;
import app.view.PersonActionView;
import app.view.PersonDetailView;
import app.view.PersonListView;
import app.view.PlaceholderView;
import app.view.ProfileView;
import app.view.ProgressView;
import app.view.ServiceListView;
import app.view.PatientLoader;
import app.view.SettingsView;
import app.view.ShiftView;
import app.view.TaskView;
import app.view.ToggleView;
import app.view.VisitListView;
import app.view.VisitView;
import app.view.WorkShiftView;
import app.visits.FragmentFactory;
import app.workflow.ProviderFactory;
import app.workflow.ProviderFactory2;
import lock.bluetooth.LockScannerFactory;
import garlelor.GarleLorPresenter_Factory;
import presentation.LockPresenterFactory;
import ui.persons.ConfirmClickListener;
import ui.selection.PresenterProvider;
import visit.ActionPresenterProvider;
import visit.LazyProvider;
import visit.SyncFactory;
import visit.VisitPresenterProvider;
import dagger.internal.DoubleCheck;
import javax.inject.Provider;

/**
 * Scoped presenter graph built from the application and activity components.
 */
public final class AppServices {

    /**
     * Every field is final and assigned exactly once in the constructor. Most raw factories (the
     * *Source, *Store and *Factory fields) sit next to a Provider field holding
     * DoubleCheck.provider of that same factory. Some factories are kept only raw, because
     * other factories take them directly.
     */
    public final AppComponent parent;
    /**
     * The activity-level component. Its navigator, lock scanner, lock controller, location
     * checker, visit navigator and lazy providers are fed into the factories below. Every other
     * dependency comes from parent, apart from SingletonProvider.Holder.INSTANCE, which comes from
     * neither component.
     */
    public final ActivityComponent module;
    /**
     * Kept without a wrapper because it is passed as-is into the AlarmLogProviderFactory behind
     * syncScheduler and into the SyncFactory stored as authSource. Both of those receive this bare
     * factory rather than a cached provider.
     */
    public final AppProviderFactory tesAppFactory;
    /**
     * Like tesAppFactory, this factory is only handed on, to syncScheduler's factory and to
     * authSource. It is one of three separate ProviderFactory instances here, along with
     * sessionStore and phoneSource, each built from a different argument list.
     */
    public final ProviderFactory dataRepository;
    public final Provider<TaskView> syncScheduler;
    public final Provider<MessageDetailView> calendarSource;
    /**
     * Shared unwrapped by three consumers: the workshift factory behind sessionProvider, the
     * ReminderPresenterFactory behind reminderSource, and tokenSource.
     */
    public final ProviderFactory sessionStore;
    public final Provider<SettingsView> sessionProvider;
    public final Provider<AlarmSoundPresenter> settingsProvider;
    /**
     * Passed unwrapped to the factories behind visitStore, sessionCoordinator and
     * permissionSource. It must therefore be assigned before any of those three.
     */
    public final LockScannerFactory syncRegistry;
    public final Provider<TaskView> visitStore;
    public final Provider<DateView> reminderSource;
    public final Provider<LockControlView> notificationProvider;
    public final OperationQueue locationSource;
    public final Provider<ProfileView> locationProvider;
    public final GarleLorPresenter_Factory routeSource;
    public final Provider<LockView> routeProvider;
    public final ScreenFactory preferenceStore;
    public final Provider<PlaceholderView> preferenceProvider;
    public final RecoveryPresenterFactory recoverySource;
    public final Provider<VisitListView> recoveryProvider;
    /**
     * Consumed only by reportSource and contactSource, which both receive the raw instance.
     */
    public final ProviderFactory phoneSource;
    public final AlarmPresenterFactory reportSource;
    public final Provider<ColleagueView> reportProvider;
    /**
     * Feeds sessionCoordinator and authSource. It is a different ActivityProvider instance from
     * userStore and inboxSource, so nothing is shared between them.
     */
    public final ActivityProvider clockSource;
    /**
     * Passed to sessionCoordinator and permissionSource. authSource is a second, unrelated
     * SyncFactory built through a different constructor.
     */
    public final SyncFactory tokenSource;
    public final ActionPresenterProvider sessionCoordinator;
    public final Provider<MainView> sessionCoordinatorProvider;
    public final app.alarm.ProviderFactory contactSource;
    public final Provider<ServiceListView> contactProvider;
    public final PresenterProvider licenseSource;
    public final Provider<NumberInputView> licenseProvider;
    public final SyncFactory authSource;
    public final Provider<ActionView> authProvider;
    public final LazyProvider profileSource;
    public final Provider<ProgressView> profileProvider;
    public final StartupTask weekSource;
    public final Provider<PersonActionView> weekProvider;
    public final ActivityProvider userStore;
    public final Provider<MessageView> userProvider;
    public final ConfirmClickListener bookingSource;
    public final Provider<PersonDetailView> bookingProvider;
    public final ReminderPresenterFactory daySource;
    public final Provider<PeripheralView> dayProvider;
    public final LockPresenterFactory mapSource;
    public final Provider<LockListView> mapProvider;
    /**
     * This cached wrapper is handed to routeStore, statisticsSource, pairingCoordinator and
     * reportStore. Any get() made through it returns one VisitDependencies instance for all four,
     * instead of each building its own.
     */
    public final Provider<VisitDependencies> tripSource;
    public final LockScannerFactory vehicleSource;
    /**
     * Shared like tripSource: the same four factories receive this wrapper, so they see a single
     * VisitApprover once it has been built.
     */
    public final Provider<VisitApprover> vehicleProvider;
    public final ScreenPresenterFactory routeStore;
    public final Provider<ObjectListView> routeStoreProvider;
    public final AlarmReminderHandlerFactory statisticsSource;
    public final Provider<ColleagueLoader> statisticsProvider;
    public final VisitNavigatorProvider notificationSource;
    public final Provider<ConfirmView> notificationSourceProvider;
    /**
     * Passed unwrapped into messageSource and inboxSource, so both are built on the same instance.
     */
    public final ProviderFactory2 contactStore;
    public final app.colleagues.ProviderFactory messageSource;
    public final Provider<PersonListView> messageProvider;
    public final ActivityProvider inboxSource;
    public final Provider<ShiftView> inboxProvider;
    public final ControllerProvider cameraSource;
    public final Provider<WorkShiftView> cameraProvider;
    public final app.colleagues.ProviderFactory orderSource;
    public final Provider<ConfigView> orderProvider;
    public final app.presence.ProviderFactory paymentSource;
    public final Provider<BaseScreenView> paymentProvider;
    public final ScreenPresenterFactory driverSource;
    public final Provider<LoginPresenter> driverProvider;
    public final LoginSettingsPresenterFactory geoSource;
    public final Provider<ConnectionSettingsPresenter> geoProvider;
    public final VisitPresenterProvider permissionSource;
    public final Provider<VisitView> permissionProvider;
    /**
     * The only provider here whose delegate is a static holder instance rather than a factory
     * created from the components.
     */
    public final Provider<LoadingView> defaultProvider;
    public final AlarmLogProviderFactory syncSource;
    public final Provider<ToggleView> syncSourceProvider;
    public final ProviderFactory2 deviceStore;
    public final Provider<ChatPresenter> deviceProvider;
    public final app.presence.ProviderFactory statusSource;
    public final Provider<StatusPresenter> statusProvider;
    public final FragmentFactory pairingCoordinator;
    public final Provider<ObjectSearchView> pairingProvider;
    public final ServiceProvider reportStore;
    public final Provider<PatientLoader> reportStoreProvider;
    public final ObreViaPresenterFactory sensorSource;
    public final Provider<ObreViaPresenter> sensorProvider;
    public final StatusPresenterFactory localeSource;
    public final AlarmListPresenterFactory historySource;
    public final Provider<AlarmView> historyProvider;

    /**
     * Both arguments must be non-null. A null parent throws NullPointerException at the first
     * parent.appProvider read, and a null module throws at the first module.navigatorProvider
     * read, on the calendarSource line. No presenter or view is built here: DoubleCheck only
     * stores its delegate until the first get().
     */
    public AppServices(AppComponent parent, ActivityComponent module) {
        this.parent = parent;
        this.module = module;
        // Must stay above syncScheduler and authSource, which read this field.
        this.tesAppFactory = new AppProviderFactory(parent.appProvider, 5);
        this.dataRepository = new ProviderFactory(parent.dataManagerProvider, parent.serverHandlerProvider, parent.connectivityProvider);
        // This depends on the two fields assigned just above. A final field read in the
        // constructor before its assignment is still null, so moving this line higher would hand
        // the factory null for tesAppFactory.
        this.syncScheduler = DoubleCheck.provider(new AlarmLogProviderFactory(tesAppFactory, dataRepository, parent.analyticsProvider));
        // Only the wrapper is kept. The StatusPresenterFactory created inline cannot be reached by
        // any other factory, unlike localeSource further down.
        this.calendarSource = DoubleCheck.provider(new StatusPresenterFactory(parent.dataManagerProvider, module.navigatorProvider, parent.analyticsProvider, 3));
        this.sessionStore = new ProviderFactory(parent.dataManagerProvider, parent.errorReporterProvider, parent.operationQueue, 2);
        // The factory here is app.workshift.ProviderFactory, written with its full package. It is
        // a different class from the imported app.workflow.ProviderFactory used for sessionStore.
        this.sessionProvider = DoubleCheck.provider(new app.workshift.ProviderFactory(sessionStore));
        this.settingsProvider = DoubleCheck.provider(new AlarmSoundPresenterProvider(parent.settingsProvider, module.navigatorProvider, parent.connectivityProvider, parent.userProvider, parent.dataManagerProvider, parent.errorReporterProvider, parent.operationQueue));
        this.syncRegistry = new LockScannerFactory(parent.dataManagerProvider, parent.operationQueue, parent.serverHandlerProvider, parent.connectivityProvider);
        // Relies on syncRegistry from the line above. This is the first factory that mixes
        // component providers with a raw factory owned by this object.
        this.visitStore = DoubleCheck.provider(new PersonPresenterFactory(parent.dataManagerProvider, module.navigatorProvider, parent.userProvider, parent.engineProvider, parent.operationQueue, module.locationCheckerProvider, syncRegistry, parent.errorReporterProvider, parent.appProvider));
        this.reminderSource = DoubleCheck.provider(new ReminderPresenterFactory(parent.dataManagerProvider, module.navigatorProvider, sessionStore, parent.userProvider, parent.connectivityProvider, parent.operationQueue));
        this.notificationProvider = DoubleCheck.provider(new LockStatePresenterFactory(parent.dataManagerProvider, module.navigatorProvider, module.lockScannerProvider, module.lockControllerProvider, parent.userProvider, 1));
        // The same object is kept both raw and wrapped. Calling get() on locationSource directly
        // does not go through the cache held by locationProvider.
        this.locationSource = new OperationQueue(parent.dataManagerProvider, parent.operationQueue, module.lockScannerProvider, parent.lockOperationProvider, parent.engineProvider, 2);
        this.locationProvider = DoubleCheck.provider(locationSource);
        this.routeSource = new GarleLorPresenter_Factory(parent.dataManagerProvider, parent.operationQueue, module.navigatorProvider, module.lockScannerProvider, parent.bluetoothManager);
        this.routeProvider = DoubleCheck.provider(routeSource);
        this.preferenceStore = new ScreenFactory(parent.dataManagerProvider, 2);
        this.preferenceProvider = DoubleCheck.provider(preferenceStore);
        this.recoverySource = new RecoveryPresenterFactory(module.navigatorProvider, parent.identityProvider, parent.patientProvider, parent.serviceFactory, parent.errorReporterProvider, parent.beaconComponentFactory, parent.hostComponentFactory, parent.alarmHelper, parent.connectivityProvider, parent.dataManagerProvider);
        this.recoveryProvider = DoubleCheck.provider(recoverySource);
        this.phoneSource = new ProviderFactory(parent.dataManagerProvider, parent.settingsProvider, module.lazyProvider, 1);
        // phoneSource must already be set, since it is read from the line above. The other fifteen
        // arguments come straight from parent and module.
        this.reportSource = new AlarmPresenterFactory(module.navigatorProvider, parent.userProvider, parent.telephonyProvider, parent.serviceFactory, parent.schedulerProvider, this.phoneSource, parent.dataManagerProvider, parent.errorReporterProvider, parent.beaconComponentFactory, parent.activityProvider, parent.hostComponentFactory, parent.connectivityProvider, parent.engineProvider, parent.workflowProvider, parent.alarmHelper, parent.appProvider);
        this.reportProvider = DoubleCheck.provider(reportSource);
        this.clockSource = new ActivityProvider(parent.dataManagerProvider, parent.operationQueue, parent.serverHandlerProvider, parent.connectivityProvider);
        // Receives sessionStore and a trailing 2. Because this factory is read by
        // sessionCoordinator and permissionSource, it must stay above both.
        this.tokenSource = new SyncFactory(parent.userProvider, parent.dataManagerProvider, sessionStore, parent.operationQueue, 2);
        this.sessionCoordinator = new ActionPresenterProvider(parent.dataManagerProvider, module.navigatorProvider, module.lockScannerProvider, module.lockControllerProvider, parent.userProvider, clockSource, this.syncRegistry, this.tokenSource, parent.errorReporterProvider, module.lazyProvider, parent.connectivityProvider, module.locationCheckerProvider);
        // The raw Provider cast stops the compiler from checking what the factory's get() returns.
        // The wrapper is then stored as Provider<MainView> unchecked, so a type mismatch would
        // only show as a ClassCastException where a caller uses the result as a MainView. The
        // other raw casts below behave the same way.
        this.sessionCoordinatorProvider = DoubleCheck.provider((Provider) sessionCoordinator);
        this.contactSource = new app.alarm.ProviderFactory(parent.dataManagerProvider, module.navigatorProvider, this.phoneSource, 0);
        this.contactProvider = DoubleCheck.provider(contactSource);
        this.licenseSource = new PresenterProvider(parent.dataManagerProvider, module.navigatorProvider, 0);
        this.licenseProvider = DoubleCheck.provider(licenseSource);
        // A second SyncFactory, chosen by a different constructor from tokenSource. It needs
        // tesAppFactory, clockSource and dataRepository, all assigned above.
        this.authSource = new SyncFactory(this.tesAppFactory, this.clockSource, this.dataRepository, parent.dataManagerProvider);
        this.authProvider = DoubleCheck.provider((Provider) authSource);
        this.profileSource = new LazyProvider(0, parent.operationQueue);
        this.profileProvider = DoubleCheck.provider(profileSource);
        this.weekSource = new StartupTask(parent.dataManagerProvider, parent.operationQueue, 0);
        this.weekProvider = DoubleCheck.provider(weekSource);
        // A second ActivityProvider built from a different argument list. The wrapper on the next
        // line caches its product separately from any other ActivityProvider here.
        this.userStore = new ActivityProvider(parent.lockOperationProvider, parent.dataManagerProvider, module.lockScannerProvider, module.navigatorProvider, 5);
        this.userProvider = DoubleCheck.provider((Provider) userStore);
        this.bookingSource = new ConfirmClickListener(parent.schedulerProvider, module.navigatorProvider, parent.dataManagerProvider, parent.connectivityProvider, parent.userProvider, module.visitNavigatorProvider, parent.authProvider, parent.errorReporterProvider, module.locationCheckerProvider);
        this.bookingProvider = DoubleCheck.provider((Provider) bookingSource);
        // A second ReminderPresenterFactory, separate from the one behind reminderSource. It takes
        // parent.authProvider instead of the navigator and sessionStore.
        this.daySource = new ReminderPresenterFactory(parent.dataManagerProvider, parent.errorReporterProvider, parent.authProvider, parent.connectivityProvider, parent.engineProvider, parent.operationQueue);
        this.dayProvider = DoubleCheck.provider(daySource);
        this.mapSource = new LockPresenterFactory(module.lockScannerProvider, module.lockControllerProvider, module.visitNavigatorProvider, parent.dataManagerProvider, 1);
        this.mapProvider = DoubleCheck.provider((Provider) mapSource);
        // Must be assigned before the four factories below that take it. Only this wrapper is
        // stored, so every consumer shares its single cached instance.
        this.tripSource = DoubleCheck.provider(new StatusPresenterFactory(parent.dataManagerProvider, parent.appProvider, parent.connectivityProvider, 2));
        this.vehicleSource = new LockScannerFactory(parent.connectivityProvider, parent.dataManagerProvider, parent.errorReporterProvider, parent.settingsProvider, 1);
        // Needs vehicleSource from the line above, and must come before routeStore,
        // statisticsSource, pairingCoordinator and reportStore.
        this.vehicleProvider = DoubleCheck.provider(vehicleSource);
        // routeStore, statisticsSource, pairingCoordinator and reportStore receive the same eleven
        // dependencies in the same order. Only the class and the trailing integer differ: 2, 1,
        // none and 1. Each still gets its own DoubleCheck wrapper and therefore caches its own
        // instance.
        this.routeStore = new ScreenPresenterFactory(this.tripSource, module.visitNavigatorProvider, module.navigatorProvider, parent.userProvider, parent.repositoryHolderProvider, this.vehicleProvider, parent.errorReporterProvider, parent.lockCommandProvider, parent.syncServiceProvider, parent.connectivityProvider, parent.dataManagerProvider, 2);
        this.routeStoreProvider = DoubleCheck.provider(routeStore);
        this.statisticsSource = new AlarmReminderHandlerFactory(this.tripSource, module.visitNavigatorProvider, module.navigatorProvider, parent.userProvider, parent.repositoryHolderProvider, this.vehicleProvider, parent.errorReporterProvider, parent.lockCommandProvider, parent.syncServiceProvider, parent.connectivityProvider, parent.dataManagerProvider, 1);
        this.statisticsProvider = DoubleCheck.provider(statisticsSource);
        // The ServiceFactory and ActivityProvider arguments select the AlarmListPresenter kind.
        notificationSource = new VisitNavigatorProvider(parent.dataManagerProvider, module.navigatorProvider, parent.serviceFactory, parent.activityProvider);
        // Caches the product of VisitNavigatorProvider, which is given both the service factory
        // and the activity provider.
        notificationSourceProvider = DoubleCheck.provider(notificationSource);
        this.contactStore = new ProviderFactory2(parent.dataManagerProvider, parent.connectivityProvider, parent.operationQueue);
        // Reads contactStore, set on the previous line. Moving this above it would pass null.
        this.messageSource = new app.colleagues.ProviderFactory(parent.dataManagerProvider, parent.authProvider, module.navigatorProvider, this.contactStore, parent.connectivityProvider, parent.userProvider);
        this.messageProvider = DoubleCheck.provider(this.messageSource);
        // A third ActivityProvider, built on the same contactStore as messageSource. Anything the
        // two factories pass through contactStore comes from one object.
        this.inboxSource = new ActivityProvider(this.contactStore, module.navigatorProvider, parent.dataManagerProvider, parent.connectivityProvider);
        this.inboxProvider = DoubleCheck.provider((Provider) this.inboxSource);
        cameraSource = new ControllerProvider(parent.dataManagerProvider, module.navigatorProvider, 1);
        cameraProvider = DoubleCheck.provider(cameraSource);
        // Same class as messageSource but an unrelated instance with a different argument set.
        // orderProvider and messageProvider therefore cache separate objects.
        this.orderSource = new app.colleagues.ProviderFactory(parent.engineProvider, parent.connectivityProvider, module.navigatorProvider, parent.dataManagerProvider, parent.schedulerProvider, parent.errorReporterProvider);
        this.orderProvider = DoubleCheck.provider(orderSource);
        this.paymentSource = new app.presence.ProviderFactory(parent.dataManagerProvider, 0);
        this.paymentProvider = DoubleCheck.provider(paymentSource);
        // A second ScreenPresenterFactory, unrelated to routeStore. It is built from host and
        // beacon component factories, the visit reminder provider and a trailing 1, and does not
        // use tripSource or vehicleProvider.
        this.driverSource = new ScreenPresenterFactory(parent.hostComponentFactory, parent.connectivityProvider, module.navigatorProvider, parent.dataManagerProvider, parent.schedulerProvider, parent.operationQueue, parent.beaconComponentFactory, parent.errorReporterProvider, parent.userProvider, parent.visitReminderProvider, parent.settingsProvider, 1);
        this.driverProvider = DoubleCheck.provider(driverSource);
        this.geoSource = new LoginSettingsPresenterFactory(parent.settingsProvider, module.navigatorProvider, parent.serverHandlerProvider, parent.patientProvider, parent.deviceProvider);
        this.geoProvider = DoubleCheck.provider(geoSource);
        // Depends on tokenSource and syncRegistry, both assigned earlier in the constructor.
        this.permissionSource = new VisitPresenterProvider(parent.dataManagerProvider, module.navigatorProvider, this.tokenSource, parent.userProvider, this.syncRegistry, parent.serverHandlerProvider, parent.connectivityProvider, parent.errorReporterProvider, parent.settingsProvider);
        this.permissionProvider = DoubleCheck.provider((Provider) permissionSource);
        this.defaultProvider = DoubleCheck.provider(SingletonProvider.Holder.INSTANCE);
        // A second AlarmLogProviderFactory, distinct from the inline one behind syncScheduler. It
        // takes engine, data manager and scheduler providers plus a trailing 0.
        this.syncSource = new AlarmLogProviderFactory(parent.engineProvider, parent.dataManagerProvider, parent.schedulerProvider, 0);
        this.syncSourceProvider = DoubleCheck.provider(syncSource);
        this.deviceStore = new ProviderFactory2(parent.dataManagerProvider, parent.operationQueue, parent.engineProvider);
        this.deviceProvider = DoubleCheck.provider(deviceStore);
        // A second app.presence.ProviderFactory alongside paymentSource, constructed with only the
        // engine provider and 1.
        this.statusSource = new app.presence.ProviderFactory(parent.engineProvider, 1);
        this.statusProvider = DoubleCheck.provider(statusSource);
        // Takes the shared tripSource and vehicleProvider wrappers with the same dependency list
        // as routeStore, but has no trailing integer.
        this.pairingCoordinator = new FragmentFactory(this.tripSource, module.visitNavigatorProvider, module.navigatorProvider, parent.userProvider, parent.repositoryHolderProvider, this.vehicleProvider, parent.errorReporterProvider, parent.lockCommandProvider, parent.syncServiceProvider, parent.connectivityProvider, parent.dataManagerProvider);
        this.pairingProvider = DoubleCheck.provider(pairingCoordinator);
        this.reportStore = new ServiceProvider(this.tripSource, module.visitNavigatorProvider, module.navigatorProvider, parent.userProvider, parent.repositoryHolderProvider, this.vehicleProvider, parent.errorReporterProvider, parent.lockCommandProvider, parent.syncServiceProvider, parent.connectivityProvider, parent.dataManagerProvider, 1);
        this.reportStoreProvider = DoubleCheck.provider((Provider) reportStore);
        // Receives a subset of the dependencies given to recoverySource, in a different order, and
        // no identity, patient or data manager provider.
        this.sensorSource = new ObreViaPresenterFactory(module.navigatorProvider, parent.serviceFactory, parent.errorReporterProvider, parent.activityProvider, parent.hostComponentFactory, parent.beaconComponentFactory, parent.alarmHelper, parent.connectivityProvider);
        this.sensorProvider = DoubleCheck.provider(sensorSource);
        this.localeSource = new StatusPresenterFactory(parent.engineProvider, parent.schedulerProvider, parent.dataManagerProvider, 0);
        DoubleCheck.provider(localeSource);
        // Gets the same ten dependencies, in the same order, as recoverySource. The two wrappers
        // still cache independent instances, one AlarmView and one VisitListView.
        this.historySource = new AlarmListPresenterFactory(module.navigatorProvider, parent.identityProvider, parent.patientProvider, parent.serviceFactory, parent.errorReporterProvider, parent.beaconComponentFactory, parent.hostComponentFactory, parent.alarmHelper, parent.connectivityProvider, parent.dataManagerProvider);
        this.historyProvider = DoubleCheck.provider(historySource);
    }
}
