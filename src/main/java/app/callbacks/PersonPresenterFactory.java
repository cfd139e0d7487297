/*
 * A Dagger Factory that builds a new PersonPresenter on each `get`, pulling each constructor
 * argument from its source at that moment rather than at construction. Seven sources are typed
 * providers. The settings and notes sources return untyped values that `get` casts to ActionSender
 * and NoteRepository.
 */
package app.callbacks;

import android.content.Context;

import se.dravavia.tesapp.data.DataManager;

import app.navigation.AlarmInteractor;
import lorvorio.OperationQueueProvider;
import app.sync.ActionSender;
import app.sync.RemoteDataSyncer;
import app.workflow.FeatureSettings;
import app.workflow.LocationSettingsChecker;
import app.workflow.NoteRepository;
import app.workflow.PermissionChecker;
import lock.bluetooth.LockScannerFactory;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class PersonPresenterFactory implements Factory {
    public final Provider<DataManager> dataManagerProvider;
    public final Provider<AlarmInteractor> sessionProvider;
    public final Provider<PermissionChecker> permissionsProvider;
    public final Provider<RemoteDataSyncer> personDataProvider;
    /**
     * The settings and notes sources use their own factory types instead of Provider.
     */
    public final OperationQueueProvider settingsProvider;
    public final Provider<LocationSettingsChecker> navigatorProvider;
    public final LockScannerFactory notesControllerProvider;
    public final Provider<FeatureSettings> featureProvider;
    /**
     * The wildcard allows a provider of any Context subtype.
     */
    public final Provider<? extends Context> contextProvider;

    /**
     * Only stores the sources; no provider is called until get.
     */
    public PersonPresenterFactory(Provider<DataManager> dataManagerProvider, Provider<AlarmInteractor> sessionProvider, Provider<PermissionChecker> permissionsProvider, Provider<RemoteDataSyncer> personDataProvider, OperationQueueProvider settingsProvider, Provider<LocationSettingsChecker> navigatorProvider, LockScannerFactory notesControllerProvider, Provider<FeatureSettings> featureProvider, Provider<? extends Context> contextProvider) {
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
        // Each call asks every source again and builds a separate presenter, with the arguments in
        // the constructor's order; a source returning the wrong type makes a cast throw
        // ClassCastException.
        return new PersonPresenter(
                dataManagerProvider.get(),
                sessionProvider.get(),
                permissionsProvider.get(),
                personDataProvider.get(),
                (ActionSender) settingsProvider.get(),
                navigatorProvider.get(),
                (NoteRepository) notesControllerProvider.get(),
                featureProvider.get(),
                contextProvider.get()
        );
    }
}
