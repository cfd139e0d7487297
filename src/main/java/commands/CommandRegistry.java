package commands;

import app.ui2.BluetoothController;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import javax.inject.Provider;
import lock.bluetooth.LockOperationRequest;
import se.dravavia.tesapp.data.DataManager;

/**
 * Builds the lock service from the communicators of both lock kinds. Each communicator is
 * scoped, so the service hands out the same one every time.
 */
public final class CommandRegistry implements Factory<LockOperationRequest> {
    public final Provider aceOperationsProvider;
    public final Provider btOperationsProvider;
    public final Provider aceSessionProvider;
    public final Provider btSessionProvider;
    public final Provider bluetoothControllerProvider;
    public final Provider aceUpgradeProvider;
    public final Provider btUpgradeProvider;
    public final Provider dataManagerProvider;
    public final int id;

    public CommandRegistry(Provider aceOperationsProvider, Provider btOperationsProvider, Provider aceSessionProvider,
                           Provider btSessionProvider, Provider bluetoothControllerProvider, Provider aceUpgradeProvider,
                           Provider btUpgradeProvider, Provider dataManagerProvider, int id) {
        this.aceOperationsProvider = aceOperationsProvider;
        this.btOperationsProvider = btOperationsProvider;
        this.aceSessionProvider = aceSessionProvider;
        this.btSessionProvider = btSessionProvider;
        this.bluetoothControllerProvider = bluetoothControllerProvider;
        this.aceUpgradeProvider = aceUpgradeProvider;
        this.btUpgradeProvider = btUpgradeProvider;
        this.dataManagerProvider = dataManagerProvider;
        this.id = id;
    }

    @Override
    public LockOperationRequest get() {
        return new LockOperationRequest((DataManager) dataManagerProvider.get(),
                (BluetoothController) bluetoothControllerProvider.get(),
                DoubleCheck.provider(aceOperationsProvider), DoubleCheck.provider(btOperationsProvider),
                DoubleCheck.provider(aceSessionProvider), DoubleCheck.provider(btSessionProvider),
                DoubleCheck.provider(aceUpgradeProvider), DoubleCheck.provider(btUpgradeProvider));
    }
}
