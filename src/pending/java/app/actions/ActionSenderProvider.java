package app.actions;

import app.di.AppComponent;
import app.emergency.EventQueue;
import app.sync.ActionSender;
import app.wiring.AppPreferences;
import dagger.internal.Factory;
import javax.inject.Provider;
import se.dravavia.tesapp.data.ApplicationSettings;
import se.dravavia.tesapp.data.DataManager;
import se.dravavia.tesapp.tesrest.ServerHandler;

/**
 * Builds a new ActionSender on each get(). It is a Factory so that factories taking it apart
 * from plain providers pick their ActionSender overload.
 */
public final class ActionSenderProvider implements Factory<ActionSender> {
    public final Provider preferencesProvider;
    public final AppComponent.ServerHandlerProvider serverHandlerProvider;
    public final Provider settingsProvider;
    public final Provider dataManagerProvider;
    public final Provider eventQueueProvider;

    public ActionSenderProvider(Provider preferencesProvider, AppComponent.ServerHandlerProvider serverHandlerProvider,
                                Provider settingsProvider, Provider dataManagerProvider, Provider eventQueueProvider) {
        this.preferencesProvider = preferencesProvider;
        this.serverHandlerProvider = serverHandlerProvider;
        this.settingsProvider = settingsProvider;
        this.dataManagerProvider = dataManagerProvider;
        this.eventQueueProvider = eventQueueProvider;
    }

    @Override
    public final ActionSender get() {
        return new ActionSender((AppPreferences) preferencesProvider.get(), (ServerHandler) serverHandlerProvider.get(),
                (ApplicationSettings) settingsProvider.get(), (DataManager) dataManagerProvider.get(),
                (EventQueue) eventQueueProvider.get());
    }
}
