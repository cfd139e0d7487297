/*
 * Holds six providers in fields whose meaning depends on the constructor used. On every call, get
 * asks each provider for a value and passes the results into a new presenter. The casts in get
 * assume the providers yield exactly the types of the matching mode; a mismatch fails with
 * ClassCastException when get runs, not at construction.
 */
package app.colleagues;

import app.ui2.MainThreadHandler;
import app.navigation.AlarmInteractor;
import bratatro.BrataTroPresenter;
import app.wiring.AppPreferences;
import app.sync.RemoteDataSyncer;
import app.workflow.FeatureSettings;
import app.workflow.FirmwareController;
import app.workflow.LssShiftFactory;
import app.workflow.ProviderFactory2;
import app.workflow.PermissionChecker;

import se.dravavia.tesapp.data.DataManager;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds a presenter from injected providers; {@code mode} picks which one.
 */
public final class ProviderFactory implements Factory {

    /**
     * mode is set only by the constructor used: 0 builds ColleaguesPresenter and 1 builds
     * BrataTroPresenter.
     */
    public final int mode;
    /**
     * In mode 0 the fields hold, in order, RemoteDataSyncer, AppPreferences, AlarmInteractor,
     * DataManager, MainThreadHandler and FeatureSettings. In mode 1 they hold DataManager,
     * FirmwareController, AlarmInteractor, AppPreferences, PermissionChecker and an
     * LssShiftFactory source in featureProvider.
     */
    public final Provider dataProvider, serviceProvider, settingsProvider, repositoryProvider,
            sessionProvider, featureProvider;

    public ProviderFactory(
            final Provider dataProvider,
            final Provider serviceProvider,
            final Provider settingsProvider,
            final Provider repositoryProvider,
            final Provider sessionProvider,
            final Provider featureProvider) {
        super();
        mode = 0;
        this.dataProvider = dataProvider;
        this.serviceProvider = serviceProvider;
        this.settingsProvider = settingsProvider;
        this.repositoryProvider = repositoryProvider;
        this.sessionProvider = sessionProvider;
        this.featureProvider = featureProvider;
    }

    /**
     * The same fields hold different providers here than in mode 0, and featureProvider must be an
     * ProviderFactory2.
     */
    public ProviderFactory(
            final Provider dataProvider,
            final Provider serviceProvider,
            final Provider settingsProvider,
            final ProviderFactory2 featureProvider,
            final Provider repositoryProvider,
            final Provider sessionProvider) {
        super();
        mode = 1;
        this.dataProvider = dataProvider;
        this.serviceProvider = serviceProvider;
        this.settingsProvider = settingsProvider;
        // featureProvider is the fourth parameter here, yet it lands in the same field as in mode
        // 0; repositoryProvider and sessionProvider come after it in the argument list.
        this.featureProvider = featureProvider;
        this.repositoryProvider = repositoryProvider;
        this.sessionProvider = sessionProvider;
    }

    @Override
    public final Object get() {
        switch (mode) {
            case 0:
                // Mode 0 draws one value per provider in field order and passes them to the
                // ColleaguesPresenter constructor in the same order.
                RemoteDataSyncer syncer =
                        (RemoteDataSyncer) dataProvider.get();
                AppPreferences preferences = (AppPreferences) serviceProvider.get();
                AlarmInteractor alarmController =
                        (AlarmInteractor) settingsProvider.get();
                DataManager dataManager = (DataManager) repositoryProvider.get();
                MainThreadHandler handler = (MainThreadHandler) sessionProvider.get();
                FeatureSettings features = (FeatureSettings) featureProvider.get();
                return new ColleaguesPresenter(
                        syncer, preferences, alarmController, dataManager, handler, features);

            // Reached for mode 1; repositoryProvider and sessionProvider supply the last two
            // BrataTroPresenter arguments.
            default:
                final DataManager dm = (DataManager) dataProvider.get();
                final FirmwareController requestUtil =
                        (FirmwareController) serviceProvider.get();
                final AlarmInteractor alarmInteractor =
                        (AlarmInteractor) settingsProvider.get();
                // featureProvider is called through its ProviderFactory2 type rather than the
                // Provider interface, then cast to LssShiftFactory.
                final LssShiftFactory shiftFactory =
                        (LssShiftFactory) ((ProviderFactory2) featureProvider).get();
                return new BrataTroPresenter(
                        dm,
                        requestUtil,
                        alarmInteractor,
                        shiftFactory,
                        (AppPreferences) repositoryProvider.get(),
                        (PermissionChecker) sessionProvider.get());
        }
    }

}
