package app.di;

import alarm.ui.PresenceHandler;
import alarm.ui.PresenceHandlerFactory;
import alerts.ui.BaseActivity;
import android.bluetooth.BluetoothAdapter;
import app.beacon.BeaconComponentFactory;
import app.insets.WindowInsetsAdapter;
import app.navigation.AlarmInteractor;
import app.navigation.NavigatorImpl;
import app.permission.ControllerProvider;
import app.permission.LockController;
import app.permission.NavigationHelper;
import app.permission.VisitNavigator;
import app.permission.VisitNavigatorProvider;
import app.ui2.BluetoothController;
import app.workflow.LocationSettingsChecker;
import dagger.internal.DoubleCheck;
import javax.inject.Provider;
import lock.bluetooth.LockScanner;
import se.dravavia.tesapp.data.DataManager;
import visit.LazyProvider;

/**
 * The objects one activity shares with its fragments: the navigator, location checks, lock
 * access, the visit navigator and the presence handler. BaseActivity builds one per activity from
 * the app component and a module whose target is the activity; fragments get it back through
 * getAdapter() and build their AppServices from it.
 */
public final class ActivityComponent {
    public final AppComponent componentImpl;
    public final WindowInsetsAdapter activityModule;
    public final Provider<BaseActivity> activityProvider;
    public final Provider<AlarmInteractor> navigatorProvider;
    public final Provider<LocationSettingsChecker> locationCheckerProvider;
    public final Provider<LockScanner> lockScannerProvider;
    public final Provider<LockController> lockControllerProvider;
    /** The activity's title string for visit screens; kept raw, its users cast to LazyProvider. */
    public final LazyProvider lazyProvider;
    public final Provider<VisitNavigator> visitNavigatorProvider;
    public final Provider<PresenceHandler> presenterProvider;

    public ActivityComponent(AppComponent component, WindowInsetsAdapter activityModule) {
        this.componentImpl = component;
        this.activityModule = activityModule;
        activityProvider = () -> (BaseActivity) activityModule.target;
        navigatorProvider = DoubleCheck.provider((Provider<AlarmInteractor>) () -> {
            NavigatorImpl navigator = new NavigatorImpl();
            navigator.setActivity(activityProvider.get());
            navigator.setMainNavigator((NavigationHelper) component.navigationFactory.get());
            return navigator;
        });
        locationCheckerProvider = DoubleCheck.provider(
                (Provider<LocationSettingsChecker>) () -> new LocationSettingsChecker(activityProvider.get()));
        lockScannerProvider = DoubleCheck.provider((Provider<LockScanner>) () -> new LockScanner(
                activityProvider.get(),
                (BluetoothAdapter) component.bluetoothAdapterProvider.get(),
                (DataManager) component.dataManagerProvider.get(),
                (BluetoothController) component.bluetoothManager.get()));
        lockControllerProvider = new ControllerProvider(activityProvider, component.lockOperationProvider, 0);
        lazyProvider = new LazyProvider(3, activityModule);
        visitNavigatorProvider = new VisitNavigatorProvider(activityProvider, component.dataManagerProvider,
                navigatorProvider, component.userProvider);
        presenterProvider = DoubleCheck.provider(new PresenceHandlerFactory(component.activityProvider,
                component.errorReporterProvider, component.hostComponentFactory, component.identityProvider,
                component.beaconComponentFactory, component.serviceFactory, navigatorProvider, component.alarmHelper,
                new BeaconComponentFactory(component.scannerProvider, activityProvider, 1),
                component.dataManagerProvider));
    }
}
