package visit;

import app.navigation.AlarmInteractor;
import app.permission.LockController;
import app.wiring.AppPreferences;
import app.workflow.FeatureSettings;
import app.workflow.LocationSettingsChecker;
import app.workflow.NoteRepository;
import app.workflow.PermissionChecker;
import app.workflow.RelayLoader;
import app.workflow.VisitEndSaver;
import dagger.internal.Factory;
import javax.inject.Provider;
import lock.bluetooth.LockScanner;
import se.dravavia.tesapp.data.DataManager;

/**
 * Builds a new VisitPresenter, the presenter of the visit screen, on each get(). The inputs come
 * in the order of the presenter's constructor.
 */
public final class ActionPresenterProvider implements Factory<VisitPresenter> {
    public final Provider<DataManager> dataManagerProvider;
    public final Provider<AlarmInteractor> navigatorProvider;
    public final Provider<LockScanner> lockScannerProvider;
    public final Provider<LockController> lockControllerProvider;
    public final Provider<PermissionChecker> permissionProvider;
    public final Provider<RelayLoader> relayLoaderProvider;
    public final Provider<NoteRepository> noteRepositoryProvider;
    public final Provider<VisitEndSaver> visitEndSaverProvider;
    public final Provider<FeatureSettings> featureProvider;
    public final Provider<String> titleProvider;
    public final Provider<AppPreferences> preferencesProvider;
    public final Provider<LocationSettingsChecker> locationCheckerProvider;

    public ActionPresenterProvider(Provider dataManagerProvider, Provider navigatorProvider, Provider lockScannerProvider,
                                   Provider lockControllerProvider, Provider permissionProvider, Provider relayLoaderProvider,
                                   Provider noteRepositoryProvider, Provider visitEndSaverProvider, Provider featureProvider,
                                   Provider titleProvider, Provider preferencesProvider, Provider locationCheckerProvider) {
        this.dataManagerProvider = dataManagerProvider;
        this.navigatorProvider = navigatorProvider;
        this.lockScannerProvider = lockScannerProvider;
        this.lockControllerProvider = lockControllerProvider;
        this.permissionProvider = permissionProvider;
        this.relayLoaderProvider = relayLoaderProvider;
        this.noteRepositoryProvider = noteRepositoryProvider;
        this.visitEndSaverProvider = visitEndSaverProvider;
        this.featureProvider = featureProvider;
        this.titleProvider = titleProvider;
        this.preferencesProvider = preferencesProvider;
        this.locationCheckerProvider = locationCheckerProvider;
    }

    @Override
    public VisitPresenter get() {
        return new VisitPresenter(dataManagerProvider.get(), navigatorProvider.get(), lockScannerProvider.get(),
                lockControllerProvider.get(), permissionProvider.get(), relayLoaderProvider.get(),
                noteRepositoryProvider.get(), visitEndSaverProvider.get(), featureProvider.get(), titleProvider.get(),
                preferencesProvider.get(), locationCheckerProvider.get());
    }
}
