package se.dravavia.tesapp.tesrest.actionhandler.actions;

import java.util.ArrayList;
import java.util.List;

import se.dravavia.tesapp.tesrest.ServerHandler;
import se.dravavia.tesapp.tesrest.actionhandler.BaseAction;
import se.dravavia.tesapp.tesrest.tes.connection.connectionstate.ConnectionState;
import se.dravavia.tesapp.tesrest.tes.connection.connectionstate.LoggedIn;

/**
 * An action for the DM80 (alarm) server: it runs only on the logged-in connections whose login
 * named a DM80. Subclasses that know their DM80 narrow this to its uuid.
 */
public abstract class Dm80Action<T> extends BaseAction<T> {

    @Override
    public List<ConnectionState> getConnections(ServerHandler serverHandler) {
        List<ConnectionState> connections = new ArrayList<>();
        for (ConnectionState state : serverHandler.getDataForAllConnections()) {
            if (state instanceof LoggedIn && ((LoggedIn) state).getDM80Uuid() != null) {
                connections.add(state);
            }
        }
        return connections;
    }
}
