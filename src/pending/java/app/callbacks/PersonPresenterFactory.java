package app.callbacks;

import android.content.Context;

import se.dravavia.tesapp.data.DataManager;

import app.navigation.AlarmInteractor;
import app.providers.RemoteDataSyncerFactory;
import app.sync.ActionSender;
import app.sync.RemoteDataSyncer;
import app.workflow.FeatureSettings;
import app.workflow.LocationSettingsChecker;
import app.workflow.NoteRepository;
import app.workflow.PermissionChecker;
import lock.bluetooth.LockScannerFactory;

/**
 * Builds a new PersonPresenter on each get(), reading every provider at that moment.
 */
public final class PersonPresenterFactory implements b7.c_2 {
    public final J7.a_2<DataManager> dataManagerProvider;
    public final J7.a_2<AlarmInteractor> sessionProvider;
    public final J7.a_2<PermissionChecker> permissionsProvider;
    public final J7.a_2<ActionSender> personDataProvider;
    /**
     * The settings and notes sources use their own factory types instead of J7.a_2.
     */
    public final RemoteDataSyncerFactory settingsProvider;
    public final J7.a_2<LocationSettingsChecker> navigatorProvider;
    public final LockScannerFactory notesControllerProvider;
    public final J7.a_2<FeatureSettings> featureProvider;
    public final J7.a_2<Context> contextProvider;

    public PersonPresenterFactory(J7.a_2<DataManager> dataManagerProvider, J7.a_2<AlarmInteractor> sessionProvider, J7.a_2<PermissionChecker> permissionsProvider, J7.a_2<ActionSender> personDataProvider, RemoteDataSyncerFactory settingsProvider, J7.a_2<LocationSettingsChecker> navigatorProvider, LockScannerFactory notesControllerProvider, J7.a_2<FeatureSettings> featureProvider, J7.a_2<Context> contextProvider) {
        this.dataManagerProvider = dataManagerProvider;
        this.sessionProvider = sessionProvider;
        this.permissionsProvider = permissionsProvider;
        this.personDataProvider = personDataProvider;
        this.settingsProvider = settingsProvider;
        this.navigatorProvider = navigatorProvider;
        this.notesControllerProvider = notesControllerProvider;
        this.featureProvider = featureProvider;
        this.contextProvider = contextProvider;
    }

    @Override
    public final Object get() {
        // The casts are needed because the settings and notes factories return Object.
        return new PersonPresenter(
                dataManagerProvider.get(),
                sessionProvider.get(),
                permissionsProvider.get(),
                personDataProvider.get(),
                (RemoteDataSyncer) settingsProvider.get(),
                navigatorProvider.get(),
                (NoteRepository) notesControllerProvider.get(),
                featureProvider.get(),
                contextProvider.get()
        );
    }
}
