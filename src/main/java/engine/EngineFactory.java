package engine;

import app.alarm2.AlarmPingListener;
import app.sync.RealmTaskRunner;
import app.sync.RemoteDataSyncer;
import app.wiring.AppPreferences;
import app.workflow.MessageFetcher;
import app.workflow.PermissionChecker;
import dagger.internal.Factory;
import javax.inject.Provider;
import se.dravavia.tesapp.tesrest.ServerHandler;

/**
 * Builds the RemoteDataSyncer, which loads alarms, visits, persons and the rest from the server
 * into the local store.
 */
public final class EngineFactory implements Factory<RemoteDataSyncer> {
    public final Provider storeProvider;
    public final Provider serverHandlerProvider;
    public final Provider moduleSettingsProvider;
    public final Provider visitHistoryProvider;
    public final Provider preferencesProvider;
    public final Provider cacheProvider;

    public EngineFactory(Provider storeProvider, Provider serverHandlerProvider, Provider moduleSettingsProvider,
                         Provider visitHistoryProvider, Provider preferencesProvider, Provider cacheProvider) {
        this.storeProvider = storeProvider;
        this.serverHandlerProvider = serverHandlerProvider;
        this.moduleSettingsProvider = moduleSettingsProvider;
        this.visitHistoryProvider = visitHistoryProvider;
        this.preferencesProvider = preferencesProvider;
        this.cacheProvider = cacheProvider;
    }

    @Override
    public RemoteDataSyncer get() {
        return new RemoteDataSyncer((RealmTaskRunner) storeProvider.get(), (ServerHandler) serverHandlerProvider.get(),
                (PermissionChecker) moduleSettingsProvider.get(), (MessageFetcher) visitHistoryProvider.get(),
                (AppPreferences) preferencesProvider.get(), (AlarmPingListener) cacheProvider.get());
    }
}
