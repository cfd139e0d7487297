/*
 * Builds a new GarleLorPresenter on every get call, asking each of the five providers for its
 * value at that moment rather than at construction.
 */
package garlelor;

import javax.inject.Provider;
import dagger.internal.Factory;
import lorvorio.OperationQueueProvider;

import app.sync.ActionSender;

import app.navigation.AlarmInteractor;

import lock.bluetooth.LockScanner;

import se.dravavia.tesapp.data.DataManager;

public final class GarleLorPresenter_Factory implements Factory {

    public final Provider<DataManager> dataManagerProvider;
    public final OperationQueueProvider actionHandlerProvider;
    public final Provider<AlarmInteractor> lockRepositoryProvider;
    public final Provider<LockScanner> navigatorProvider;
    public final Provider<app.ui2.BluetoothController> eventBusProvider;

    /**
     * Stores the providers only; nothing is resolved until get.
     */
    public GarleLorPresenter_Factory(Provider<DataManager> dataManagerProvider,
                                   OperationQueueProvider actionHandlerProvider,
                                   Provider<AlarmInteractor> lockRepositoryProvider,
                                   Provider<LockScanner> navigatorProvider,
                                   Provider<app.ui2.BluetoothController> eventBusProvider) {
        this.dataManagerProvider = dataManagerProvider;
        this.actionHandlerProvider = actionHandlerProvider;
        this.lockRepositoryProvider = lockRepositoryProvider;
        this.navigatorProvider = navigatorProvider;
        this.eventBusProvider = eventBusProvider;
    }

    @Override
    public Object get() {
        // The raw Factory returns Object; the action sender comes from an OperationQueueProvider
        // and is cast to ActionSender, so any other type fails here with a ClassCastException.
        return new GarleLorPresenter(
                dataManagerProvider.get(),
                (ActionSender) actionHandlerProvider.get(),
                lockRepositoryProvider.get(),
                navigatorProvider.get(),
                eventBusProvider.get());
    }
}
