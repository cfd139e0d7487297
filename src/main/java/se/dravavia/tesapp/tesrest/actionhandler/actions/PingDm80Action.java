/*
 * Pings one dm80 unit, identified by the uuid given at construction. createObservable builds the
 * ping request, and getConnections limits which server connections the ping may go through.
 */
package se.dravavia.tesapp.tesrest.actionhandler.actions;

import io.reactivex.Observable;

import java.util.List;

import se.dravavia.tesapp.tesrest.ServerHandler;
import se.dravavia.tesapp.tesrest.actionhandler.BaseAction;
import se.dravavia.tesapp.tesrest.model.actiondata.connection.CheckConnectionReceivedData;
import se.dravavia.tesapp.tesrest.tes.TesService;
import se.dravavia.tesapp.tesrest.tes.connection.connectionstate.ConnectionState;

public class PingDm80Action extends BaseAction<CheckConnectionReceivedData> {

    /**
     * Final, so one instance stays tied to a single dm80 for its whole life.
     */
    private final String dm80uuid;

    public PingDm80Action(String dm80uuid) {
        this.dm80uuid = dm80uuid;
    }

    @Override
    public Observable<CheckConnectionReceivedData> createObservable(String authHeader, TesService tesService) {
        // dm80ping takes no arguments, so the header and the action's own state do not change the
        // request.
        return tesService.dm80ping();
    }

    @Override
    public List<ConnectionState> getConnections(ServerHandler serverHandler) {
        // Only connections that match the stored uuid are returned, which keeps the ping off other
        // dm80 units.
        return serverHandler.getConnectionsWithUuid(dm80uuid);
    }
}
