package presentation;

import app.permission.LockController;
import app.permission.VisitNavigator;
import dagger.internal.Factory;
import javax.inject.Provider;
import lock.bluetooth.LockScanner;
import locks.LockListPresenterImpl;
import se.dravavia.tesapp.data.DataManager;

/**
 * Builds a new presenter of the lock list on each get(). Kind 1 is the only kind the graph asks
 * for.
 */
public final class LockPresenterFactory implements Factory<LockListPresenterImpl> {
    public final Provider<LockScanner> lockScannerProvider;
    public final Provider<LockController> lockControllerProvider;
    public final Provider<VisitNavigator> visitNavigatorProvider;
    public final Provider<DataManager> dataManagerProvider;
    public final int kind;

    public LockPresenterFactory(Provider lockScannerProvider, Provider lockControllerProvider,
                                Provider visitNavigatorProvider, Provider dataManagerProvider, int kind) {
        this.lockScannerProvider = lockScannerProvider;
        this.lockControllerProvider = lockControllerProvider;
        this.visitNavigatorProvider = visitNavigatorProvider;
        this.dataManagerProvider = dataManagerProvider;
        this.kind = kind;
    }

    @Override
    public LockListPresenterImpl get() {
        return new LockListPresenterImpl(lockScannerProvider.get(), lockControllerProvider.get(),
                visitNavigatorProvider.get(), dataManagerProvider.get());
    }
}
