package se.dravavia.tesapp.tesrest.actionhandler.actions;

import io.reactivex.Observable;

import java.util.List;

import se.dravavia.tesapp.tesrest.ServerHandler;
import se.dravavia.tesapp.tesrest.actionhandler.BaseAction;
import se.dravavia.tesapp.tesrest.model.actiondata.connection.CheckConnectionReceivedData;
import se.dravavia.tesapp.tesrest.tes.TesService;
import se.dravavia.tesapp.tesrest.tes.connection.connectionstate.ConnectionState;

/**
 * This action is tied to a specific dm80 to ensure that we ping that dm80 and not accidentally another dm80.
 */
public class PingDm80v2Action extends BaseAction<CheckConnectionReceivedData> {

    private String dm80uuid;

    public PingDm80v2Action(String dm80uuid) {
        this.dm80uuid = dm80uuid;
    }

    @Override
    public Observable<CheckConnectionReceivedData> createObservable(String authHeader, TesService tesService) {
        // Unlike PingDm80Action, this variant sends the authorization header with the ping.
        return tesService.dm80ping(authHeader);
    }

    /**
     * Filtering on dm80uuid is what keeps the ping on the one dm80. A null uuid is passed to
     * getConnectionsWithUuid as it is.
     */
    @Override
    public List<ConnectionState> getConnections(ServerHandler serverHandler) {
        return serverHandler.getConnectionsWithUuid(dm80uuid);
    }
}
