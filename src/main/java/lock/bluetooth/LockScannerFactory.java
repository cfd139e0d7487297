/*
 * A Dagger Factory shared by three bindings and selected by kind: 0 builds a LockScanner, 1 builds
 * a VisitApprovalManager and any other value builds a NoteRepository. Each branch reads the four
 * providers in different roles, and the field names match only the kind 0 roles. The casts in get
 * require each provider to supply the type its branch expects.
 */
package lock.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;

import lorvorio.OperationQueueProvider;

import app.di.AppComponent;
import dagger.internal.Factory;
import app.sync.ActionSender;
import app.ui2.BluetoothController;
import app.visits.VisitApprovalManager;
import app.wiring.AppPreferences;
import app.workflow.FeatureSettings;
import app.workflow.NoteRepository;

import javax.inject.Provider;

import se.dravavia.tesapp.data.ApplicationSettings;
import se.dravavia.tesapp.data.DataManager;
import se.dravavia.tesapp.tesrest.ServerHandler;

public final class LockScannerFactory implements Factory {
    public final Provider settingsProvider;
    public final Provider managerProvider;
    public final Provider adapterProvider;
    public final Provider contextProvider;
    public final int kind;

    public LockScannerFactory(final Provider contextProvider, final Provider adapterProvider, final Provider managerProvider, final Provider settingsProvider, final int kind) {
        this.kind = kind;
        this.contextProvider = contextProvider;
        this.adapterProvider = adapterProvider;
        this.managerProvider = managerProvider;
        this.settingsProvider = settingsProvider;
    }

    /**
     * Fixes kind to 2, which falls to the default branch. There managerProvider is cast to
     * OperationQueueProvider and settingsProvider to ServerHandlerProvider, which these parameter
     * types satisfy.
     */
    public LockScannerFactory(final Provider contextProvider, final OperationQueueProvider managerProvider, final AppComponent.ServerHandlerProvider settingsProvider, final Provider adapterProvider) {
        this.kind = 2;
        this.contextProvider = contextProvider;
        this.managerProvider = managerProvider;
        this.settingsProvider = settingsProvider;
        this.adapterProvider = adapterProvider;
    }

    @Override
    public final Object get() {
        // Every call builds a new object; nothing is cached between calls.
        switch (this.kind) {
            default: {
                // In this branch contextProvider supplies the DataManager and adapterProvider the
                // AppPreferences.
                final DataManager dataManager = (DataManager)this.contextProvider.get();
                return new NoteRepository(dataManager, (ActionSender)((OperationQueueProvider)this.managerProvider).get(), (ServerHandler)((AppComponent.ServerHandlerProvider)this.settingsProvider).get(), (AppPreferences)this.adapterProvider.get());
            }
            case 1: {
                // In this branch contextProvider supplies AppPreferences, adapterProvider the
                // DataManager, managerProvider FeatureSettings and settingsProvider
                // ApplicationSettings.
                return new VisitApprovalManager((AppPreferences)this.contextProvider.get(), (DataManager)this.adapterProvider.get(), (FeatureSettings)this.managerProvider.get(), (ApplicationSettings)this.settingsProvider.get());
            }
            case 0: {
                return new LockScanner((Context)this.contextProvider.get(), (BluetoothAdapter)this.adapterProvider.get(), (DataManager)this.managerProvider.get(), (BluetoothController)this.settingsProvider.get());
            }
        }
    }
}
