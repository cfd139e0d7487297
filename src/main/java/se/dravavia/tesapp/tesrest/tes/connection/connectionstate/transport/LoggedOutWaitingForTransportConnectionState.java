/*
 * Logged-out state with no TesService that holds only the configuration until a transport exists;
 * LoggedOutWithTransportConnectionState is built from it with a socket factory, and it can be
 * built back from that state.
 */
package se.dravavia.tesapp.tesrest.tes.connection.connectionstate.transport;

import se.dravavia.tesapp.tesrest.Preconditions;
import se.dravavia.tesapp.tesrest.tes.connection.Connection;
import se.dravavia.tesapp.tesrest.tes.connection.connectionstate.ConnectionConfiguration;
import se.dravavia.tesapp.tesrest.tes.connection.connectionstate.ConnectionState;

/**
 * State while logged out and waiting for a transport to be created.
 * It has no TesService.
 */

public class LoggedOutWaitingForTransportConnectionState extends ConnectionState {
    private final ConnectionConfiguration configuration;

    /**
     * Starting state of the transport branch, with the remote status UNCONNECTED.
     */
    public LoggedOutWaitingForTransportConnectionState(final ConnectionConfiguration configuration) {
        super(Connection.ConnectionToRemoteState.UNCONNECTED);

        Preconditions.notNull(configuration, "configuration");

        this.configuration = configuration;
    }

    /**
     * Fallback from the with-transport state: keeps its configuration, drops its socket factory
     * and service, and takes the remote status from the caller.
     */
    public LoggedOutWaitingForTransportConnectionState(final LoggedOutWithTransportConnectionState loggedOutWithTransportConnectionState,
                                                       final Connection.ConnectionToRemoteState connectionToRemoteState) {
        super(connectionToRemoteState);

        this.configuration = loggedOutWithTransportConnectionState.getConfiguration();
    }

    @Override
    public ConnectionConfiguration getConfiguration() {
        return configuration;
    }
}
