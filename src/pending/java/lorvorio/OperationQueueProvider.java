package lorvorio;

import app.emergency.EventQueue;
import app.sync.ActionSender;
import app.wiring.AppPreferences;
import dagger.internal.Factory;
import javax.inject.Provider;
import se.dravavia.tesapp.data.ApplicationSettings;
import se.dravavia.tesapp.data.DataManager;
import se.dravavia.tesapp.tesrest.ServerHandler;

/**
 * Builds a new ActionSender on each get(), the queue through which actions reach the server.
 * Not scoped: each consumer gets its own sender over the same shared inputs.
 */
public final class OperationQueueProvider implements Factory<ActionSender> {
    public final Provider preferencesProvider;
    public final Provider serverHandlerProvider;
    public final Provider settingsProvider;
    public final Provider dataManagerProvider;
    public final Provider eventQueueProvider;
    public final int id;

    public OperationQueueProvider(Provider preferencesProvider, Provider serverHandlerProvider, Provider settingsProvider,
                                  Provider dataManagerProvider, Provider eventQueueProvider, int id) {
        this.preferencesProvider = preferencesProvider;
        this.serverHandlerProvider = serverHandlerProvider;
        this.settingsProvider = settingsProvider;
        this.dataManagerProvider = dataManagerProvider;
        this.eventQueueProvider = eventQueueProvider;
        this.id = id;
    }

    @Override
    public ActionSender get() {
        return new ActionSender((AppPreferences) preferencesProvider.get(), (ServerHandler) serverHandlerProvider.get(),
                (ApplicationSettings) settingsProvider.get(), (DataManager) dataManagerProvider.get(),
                (EventQueue) eventQueueProvider.get());
    }
}
