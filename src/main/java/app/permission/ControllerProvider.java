/*
 * Builds one of two controller types on each get() call, chosen by the kind given at construction.
 * Kind 0 wires a new LockController from a BaseActivity and a LockOperationRequest. Any other kind
 * builds a DataController from a DataManager and an AlarmInteractor. The same two providers feed
 * both cases but must yield different types in each, so a provider that yields the wrong type
 * fails with a ClassCastException inside get().
 */
package app.permission;

import alerts.ui.BaseActivity;
import javax.inject.Provider;
import app.navigation.AlarmInteractor;
import lock.bluetooth.LockOperationRequest;
import lss.history.DataController;
import se.dravavia.tesapp.data.DataManager;

/**
 * The type Controller provider that provides LockController or DataController
 */
public final class ControllerProvider implements Provider {
    public final Provider activitySource;
    public final Provider dataSource;
    /**
     * Only 0 is matched explicitly; every other value, negative ones included, takes the
     * DataController branch.
     */
    public final int kind;

    /**
     * Instantiates a new Controller provider.
     *
     * @param activitySource the activity source
     * @param dataSource     the data source
     * @param kind           the kind
     */
    public ControllerProvider(final Provider activitySource, final Provider dataSource, final int kind) {
        this.kind = kind;
        this.activitySource = activitySource;
        this.dataSource = dataSource;
    }

    @Override
    public Object get() {
        // Each call asks both providers afresh and returns a new object, so callers never share
        // one controller through this provider.
        switch (kind) {
            case 0: {
                final BaseActivity baseActivity = (BaseActivity) activitySource.get();
                final LockOperationRequest lockService = (LockOperationRequest) dataSource.get();
                final LockController controller = new LockController();
                controller.activity = baseActivity;
                controller.lockService = lockService;
                return controller;
            }
            default: {
                final DataManager dataManager = (DataManager) activitySource.get();
                final AlarmInteractor dialogController = (AlarmInteractor) dataSource.get();
                return new DataController(dialogController, dataManager);
            }
        }
    }
}
