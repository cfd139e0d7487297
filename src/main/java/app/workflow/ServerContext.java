/*
 * Immutable holder grouping the DataManager, ServerHandler and AppPreferences that ProviderFactory
 * case 0 builds together; it has no behaviour of its own.
 */
package app.workflow;

import app.wiring.AppPreferences;

import se.dravavia.tesapp.data.DataManager;
import se.dravavia.tesapp.tesrest.ServerHandler;

public final class ServerContext {

    public final DataManager dataManager;
    public final ServerHandler serverHandler;
    public final AppPreferences preferences;

    public ServerContext(DataManager dataManager, ServerHandler serverHandler, AppPreferences preferences) {
        this.dataManager = dataManager;
        this.serverHandler = serverHandler;
        this.preferences = preferences;
    }
}
