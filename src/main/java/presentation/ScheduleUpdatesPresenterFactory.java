package presentation;

import app.emergency.NotificationHelper;
import app.power.WakeLockManager;
import app.sync.RemoteDataSyncer;
import dagger.internal.Factory;
import javax.inject.Provider;
import se.dravavia.tesapp.data.DataManager;

/**
 * Builds a new ScheduleUpdatesPresenter on each get(); the app graph scopes it. Kind 0 is the
 * only kind the graph asks for.
 */
public final class ScheduleUpdatesPresenterFactory implements Factory<ScheduleUpdatesPresenter> {
    public final Provider<WakeLockManager> wakeLockManagerProvider;
    public final Provider<DataManager> dataManagerProvider;
    public final Provider<NotificationHelper> notificationHelperProvider;
    public final Provider<RemoteDataSyncer> remoteDataSyncerProvider;
    public final int kind;

    public ScheduleUpdatesPresenterFactory(Provider wakeLockManagerProvider, Provider dataManagerProvider,
                                           Provider notificationHelperProvider, Provider remoteDataSyncerProvider, int kind) {
        this.wakeLockManagerProvider = wakeLockManagerProvider;
        this.dataManagerProvider = dataManagerProvider;
        this.notificationHelperProvider = notificationHelperProvider;
        this.remoteDataSyncerProvider = remoteDataSyncerProvider;
        this.kind = kind;
    }

    @Override
    public ScheduleUpdatesPresenter get() {
        return new ScheduleUpdatesPresenter(wakeLockManagerProvider.get(), dataManagerProvider.get(),
                notificationHelperProvider.get(), remoteDataSyncerProvider.get());
    }
}
