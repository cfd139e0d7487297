/*
 * Dagger factory that builds a ScheduleUpdatesFetcher from the preferences, server handler and
 * schedule-updates presenter given by its three providers. Each get call asks the providers again
 * and returns a new fetcher.
 */
package app.workflow;

import app.wiring.AppPreferences;
import dagger.internal.Factory;
import javax.inject.Provider;
import app.di.AppComponent;
import presentation.ScheduleUpdatesPresenter;
import se.dravavia.tesapp.tesrest.ServerHandler;

public final class ServiceFactory implements Factory {
    public final Provider<AppPreferences> preferencesProvider;
    public final AppComponent.ServerHandlerProvider serverHandlerProvider;
    public final Provider storeProvider;

    public ServiceFactory(Provider preferencesProvider, AppComponent.ServerHandlerProvider serverHandlerProvider, Provider storeProvider) {
        this.preferencesProvider = preferencesProvider;
        this.serverHandlerProvider = serverHandlerProvider;
        this.storeProvider = storeProvider;
    }

    @Override
    public final Object get() {
        AppPreferences preferences = this.preferencesProvider.get();
        // The server handler and presenter are cast from untyped providers, so a wrong type fails
        // here with ClassCastException.
        ServerHandler serverHandler = (ServerHandler) this.serverHandlerProvider.get();
        ScheduleUpdatesPresenter presenter = (ScheduleUpdatesPresenter) this.storeProvider.get();
        return new ScheduleUpdatesFetcher(preferences, serverHandler, presenter);
    }
}
