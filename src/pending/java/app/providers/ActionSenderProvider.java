package app.providers;

import javax.inject.Provider;

import app.emergency.EventQueue;
import app.sync.ActionSender;
import app.wiring.AppPreferences;
import se.dravavia.tesapp.data.ApplicationSettings;
import se.dravavia.tesapp.data.DataManager;
import se.dravavia.tesapp.tesrest.ServerHandler;

/**
 * Builds a new ActionSender on each get(), the sender of the user's actions to the server.
 */
public final class ActionSenderProvider implements Provider {
    public final Provider preferences;
    public final Provider serverHandler;
    public final Provider settings;
    public final Provider dataManager;
    public final Provider eventQueue;
    public final int kind;

    public ActionSenderProvider(Provider preferences, Provider serverHandler, Provider settings, Provider dataManager,
                                Provider eventQueue, int kind) {
        this.preferences = preferences;
        this.serverHandler = serverHandler;
        this.settings = settings;
        this.dataManager = dataManager;
        this.eventQueue = eventQueue;
        this.kind = kind;
    }

    @Override
    public Object get() {
        return new ActionSender((AppPreferences) preferences.get(), (ServerHandler) serverHandler.get(),
                (ApplicationSettings) settings.get(), (DataManager) dataManager.get(), (EventQueue) eventQueue.get());
    }
}
