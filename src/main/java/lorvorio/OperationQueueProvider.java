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
public final class OperationQueueProvider implements Factory<Object> {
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

    /**
     * The lock and unlock communicator of the ACE locks, from the data manager, the action sender,
     * the BLE connection, the main-thread handler and the preferences.
     */
    public OperationQueueProvider(Provider dataManagerProvider, Provider actionSenderProvider, Provider connectionProvider,
                                  Provider handlerProvider, Provider preferencesProvider) {
        this(preferencesProvider, actionSenderProvider, connectionProvider, dataManagerProvider, handlerProvider, 2);
    }

    @Override
    public Object get() {
        if (id == 2) {
            // No class in the app locks and unlocks the ACE locks yet; their session
            // (LorvoRioCommunicator) calibrates them.
            throw new IllegalStateException("OperationQueueProvider has no binding for the ACE lock operations");
        }
        return new ActionSender((AppPreferences) preferencesProvider.get(), (ServerHandler) serverHandlerProvider.get(),
                (ApplicationSettings) settingsProvider.get(), (DataManager) dataManagerProvider.get(),
                (EventQueue) eventQueueProvider.get());
    }
}
