/*
 * Acts as a provider that creates either a NotificationHelper or an AlarmHandler from six injected
 * providers, depending on which constructor built it. The same six fields hold different
 * dependency types in each mode. get() casts each provider's result to the type that mode expects,
 * in a fixed slot order, and pulls fresh values from the providers on each call.
 */
package app.emergency;

import android.app.NotificationManager;
import android.content.Context;

import app.sync.ActionSender;
import app.workflow.AlarmHandler;
import app.workflow.FeatureSettings;
import app.workflow.PermissionChecker;
import app.sync.DeviceInfo;
import app.sync.RemoteDataSyncer;

import se.dravavia.tesapp.data.DataManager;

/**
 * One javax.inject.Provider class serves two bindings. The mode field picks what get() builds, and every call
 * constructs a new instance.
 */
public final class ServiceFactory implements javax.inject.Provider {
    /**
     * 0 selects the NotificationHelper case; get() treats every other value, including 1, as the
     * AlarmHandler case.
     */
    public final int mode;
    /**
     * Field names follow the mode 0 slots; in mode 1, contextProvider supplies the DataManager and
     * dataManagerProvider supplies the PermissionChecker.
     */
    public final javax.inject.Provider contextProvider;
    public final javax.inject.Provider dataManagerProvider;
    public final javax.inject.Provider hostProvider;
    public final javax.inject.Provider thirdProvider;
    public final javax.inject.Provider fourthProvider;
    public final javax.inject.Provider fifthProvider;

    /**
     * This overload is chosen when hostProvider has the static type lorvorio.OperationQueueProvider, and it sets
     * mode 1.
     */
    public ServiceFactory(javax.inject.Provider contextProvider, javax.inject.Provider dataManagerProvider, javax.inject.Provider thirdProvider, javax.inject.Provider fourthProvider, javax.inject.Provider fifthProvider, lorvorio.OperationQueueProvider hostProvider) {
        this.mode = 1;
        this.contextProvider = contextProvider;
        this.dataManagerProvider = dataManagerProvider;
        // Stored as a plain Provider, and get() casts it back to OperationQueueProvider in mode 1.
        this.hostProvider = hostProvider;
        this.thirdProvider = thirdProvider;
        this.fourthProvider = fourthProvider;
        this.fifthProvider = fifthProvider;
    }

    /**
     * Overload for a plain javax.inject.Provider host. It sets mode 0, which builds a NotificationHelper.
     */
    public ServiceFactory(javax.inject.Provider contextProvider, javax.inject.Provider dataManagerProvider, javax.inject.Provider thirdProvider, javax.inject.Provider fourthProvider, javax.inject.Provider fifthProvider, javax.inject.Provider hostProvider1) {
        this.mode = 0;
        this.contextProvider = contextProvider;
        this.dataManagerProvider = dataManagerProvider;
        this.thirdProvider = thirdProvider;
        this.fourthProvider = fourthProvider;
        this.fifthProvider = fifthProvider;
        this.hostProvider = hostProvider1;
    }

    @Override
    public final Object get() {
        switch (this.mode){
            case 0: {
                // Mode 0 slot order is context, data manager, NotificationManager, permission
                // checker, device info, then the activity holder from hostProvider.
                Context context = (Context) contextProvider.get();
                DataManager dataManager = (DataManager) dataManagerProvider.get();
                NotificationManager notificationManager = (NotificationManager) thirdProvider.get();
                PermissionChecker permissionChecker = (PermissionChecker) fourthProvider.get();
                DeviceInfo deviceInfo = (DeviceInfo) fifthProvider.get();
                ActivityHolder activityHolder = (ActivityHolder) hostProvider.get();

                // Every dependency is fetched before construction, so a provider failure or bad
                // cast surfaces here.
                return new NotificationHelper(context, dataManager, notificationManager, permissionChecker, deviceInfo, activityHolder);
            }
            default: {
                // In mode 1 the slots shift: the first two hold the DataManager and
                // PermissionChecker, and fourthProvider yields a NotificationHelper.
                DataManager dataManager = (DataManager) contextProvider.get();
                PermissionChecker permissionChecker = (PermissionChecker) dataManagerProvider.get();
                // This relies on the first constructor having stored an lorvorio.OperationQueueProvider here.
                ActionSender actionSender = (ActionSender) ((lorvorio.OperationQueueProvider) hostProvider).get();
                FeatureSettings alarmStore = (FeatureSettings) thirdProvider.get();
                NotificationHelper notificationHelper = (NotificationHelper) fourthProvider.get();
                RemoteDataSyncer remoteDataSyncer = (RemoteDataSyncer) fifthProvider.get();

                // A ClassCastException from any cast above means a provider was wired into the
                // wrong slot for this mode.
                return new AlarmHandler(dataManager, permissionChecker, actionSender, alarmStore, notificationHelper, remoteDataSyncer);
            }
        }
    }
}
