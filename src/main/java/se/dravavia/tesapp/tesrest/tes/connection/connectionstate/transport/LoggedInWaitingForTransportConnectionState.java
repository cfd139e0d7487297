/*
 * Logged-in state with no TesService, used while no transport is available: it holds the token,
 * personnel id, DM80 data and configuration so that LoggedInWithTransportConnectionState can be
 * built from it once an SSLSocketFactory exists. It is entered either from a configuration,
 * starting UNCONNECTED, or by falling back from LoggedInWithTransportConnectionState.
 */
package se.dravavia.tesapp.tesrest.tes.connection.connectionstate.transport;

import se.dravavia.tesapp.tesrest.Preconditions;
import se.dravavia.tesapp.tesrest.tes.connection.Connection;
import se.dravavia.tesapp.tesrest.tes.connection.connectionstate.ConnectionConfiguration;
import se.dravavia.tesapp.tesrest.tes.connection.connectionstate.ConnectionState;
import se.dravavia.tesapp.tesrest.tes.connection.connectionstate.LoggedIn;

/**
 * State while logged in and waiting for a transport to be created.
 * It has no TesService.
 */

public class LoggedInWaitingForTransportConnectionState extends ConnectionState implements LoggedIn {
    private final ConnectionConfiguration configuration;
    private final String dm80Uuid;
    private final String token;
    private final String personnelId;
    private final boolean dm80Only;


    /**
     * Requires configuration, token and personnelId; dm80Uuid is kept without a check and may be
     * null.
     */
    public LoggedInWaitingForTransportConnectionState(final ConnectionConfiguration configuration, String token, String personnelId, boolean dm80Only, final String dm80Uuid) {
        super(Connection.ConnectionToRemoteState.UNCONNECTED);

        Preconditions.notNull(configuration, "connectionConfiguration");
        Preconditions.notNull(token, "token");
        Preconditions.notNull(personnelId, "personnelId");

        this.configuration = configuration;
        this.token = token;
        this.personnelId = personnelId;
        this.dm80Only = dm80Only;
        this.dm80Uuid = dm80Uuid;
    }

    /**
     * Fallback from the with-transport state: copies its login data and DM80 flag but drops the
     * socket factory and service, and takes the remote status from the caller instead of the
     * source state.
     */
    public LoggedInWaitingForTransportConnectionState(final LoggedInWithTransportConnectionState loggedInWithTransport, final Connection.ConnectionToRemoteState connectionToRemoteState) {
        super(connectionToRemoteState);

        this.configuration = loggedInWithTransport.getConfiguration();
        this.token = loggedInWithTransport.getToken();
        this.personnelId = loggedInWithTransport.getPersonnelId();
        this.dm80Only = loggedInWithTransport.isDm80Only();
        this.dm80Uuid = loggedInWithTransport.getDM80Uuid();
    }

    @Override
    public ConnectionConfiguration getConfiguration() {
        return configuration;
    }

    @Override
    public boolean isDm80Only() {
        return dm80Only;
    }

    @Override
    public String getDM80Uuid() {
        return dm80Uuid;
    }

    @Override
    public String getPersonnelId() {
        return personnelId;
    }

    @Override
    public String getToken() {
        return token;
    }
}
