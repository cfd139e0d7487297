package ui.persons;

import app.navigation.AlarmInteractor;
import app.permission.VisitNavigator;
import app.ui2.MainThreadHandler;
import app.wiring.AppPreferences;
import app.workflow.FeatureSettings;
import app.workflow.FirmwareController;
import app.workflow.LocationSettingsChecker;
import app.workflow.PermissionChecker;
import dagger.internal.Factory;
import javax.inject.Provider;
import se.dravavia.tesapp.data.DataManager;

/**
 * Builds a new presenter of the person list (VisitPresenter of this package) on each get().
 */
public final class ConfirmClickListener implements Factory<VisitPresenter> {
    public final Provider<MainThreadHandler> handlerProvider;
    public final Provider<AlarmInteractor> navigatorProvider;
    public final Provider<DataManager> dataManagerProvider;
    public final Provider<AppPreferences> preferencesProvider;
    public final Provider<PermissionChecker> permissionProvider;
    public final Provider<VisitNavigator> visitNavigatorProvider;
    public final Provider<FirmwareController> departmentLoaderProvider;
    public final Provider<FeatureSettings> featureProvider;
    public final Provider<LocationSettingsChecker> locationCheckerProvider;

    public ConfirmClickListener(Provider handlerProvider, Provider navigatorProvider, Provider dataManagerProvider,
                                Provider preferencesProvider, Provider permissionProvider, Provider visitNavigatorProvider,
                                Provider departmentLoaderProvider, Provider featureProvider, Provider locationCheckerProvider) {
        this.handlerProvider = handlerProvider;
        this.navigatorProvider = navigatorProvider;
        this.dataManagerProvider = dataManagerProvider;
        this.preferencesProvider = preferencesProvider;
        this.permissionProvider = permissionProvider;
        this.visitNavigatorProvider = visitNavigatorProvider;
        this.departmentLoaderProvider = departmentLoaderProvider;
        this.featureProvider = featureProvider;
        this.locationCheckerProvider = locationCheckerProvider;
    }

    @Override
    public VisitPresenter get() {
        return new VisitPresenter(handlerProvider.get(), navigatorProvider.get(), dataManagerProvider.get(),
                preferencesProvider.get(), permissionProvider.get(), visitNavigatorProvider.get(),
                departmentLoaderProvider.get(), featureProvider.get(), locationCheckerProvider.get());
    }
}
