package app.lockstate;

import app.lock.list.LockListPresenter;
import app.navigation.AlarmInteractor;
import app.permission.LockController;
import app.workflow.PermissionChecker;
import dagger.internal.Factory;
import javax.inject.Provider;
import lock.bluetooth.LockScanner;
import se.dravavia.tesapp.data.DataManager;

/**
 * Builds the lock list's presenter, a new one on every get(). AppServices passes index 1, the
 * lock list binding.
 */
public final class LockStatePresenterFactory implements Factory {
    public final Provider dataManagerProvider;
    public final Provider navigatorProvider;
    public final Provider lockScannerProvider;
    public final Provider lockControllerProvider;
    public final Provider permissionCheckerProvider;
    public final int index;

    public LockStatePresenterFactory(Provider dataManagerProvider, Provider navigatorProvider, Provider lockScannerProvider, Provider lockControllerProvider, Provider permissionCheckerProvider, int index) {
        this.dataManagerProvider = dataManagerProvider;
        this.navigatorProvider = navigatorProvider;
        this.lockScannerProvider = lockScannerProvider;
        this.lockControllerProvider = lockControllerProvider;
        this.permissionCheckerProvider = permissionCheckerProvider;
        this.index = index;
    }

    @Override
    public final Object get() {
        return new LockListPresenter((DataManager) dataManagerProvider.get(), (AlarmInteractor) navigatorProvider.get(),
                (LockScanner) lockScannerProvider.get(), (LockController) lockControllerProvider.get(),
                (PermissionChecker) permissionCheckerProvider.get());
    }
}
