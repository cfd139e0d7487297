/*
 * Logged-out state for connections with no custom transport: it keeps only the configuration and a
 * TesService built with no SSL socket factory and with dm80Only set to false.
 */
package se.dravavia.tesapp.tesrest.tes.connection.connectionstate.notransport;

import se.dravavia.tesapp.tesrest.Preconditions;
import se.dravavia.tesapp.tesrest.tes.TesServiceHandler;
import se.dravavia.tesapp.tesrest.tes.connection.Connection;
import se.dravavia.tesapp.tesrest.tes.connection.connectionstate.ConnectionConfiguration;
import se.dravavia.tesapp.tesrest.tes.connection.connectionstate.ConnectionWithServiceState;

/**
 * Extends ConnectionWithServiceState with connectionConfiguration.
 * tesService is built without an SSL socket factory and connectionToRemoteState is set to UNCONNECTED.
 */

public class LoggedOutConnectionState extends ConnectionWithServiceState {
    private final ConnectionConfiguration configuration;

    /**
     * Starting state of this branch, built from a configuration alone with the remote status
     * UNCONNECTED.
     */
    public LoggedOutConnectionState(final ConnectionConfiguration configuration) {
        super(Connection.ConnectionToRemoteState.UNCONNECTED, TesServiceHandler.getTesService(configuration.getUrl(), false, configuration.getUserAgent(), null, configuration.isForceDm80Only()));

        Preconditions.notNull(configuration, "configuration");
        this.configuration = configuration;
    }

    /**
     * Logout transition: keeps the configuration from the logged-in state, so URL and user agent
     * carry over, but drops token, personnel id and DM80 data, resets the remote status to
     * UNCONNECTED and builds a new service with dm80Only false.
     */
    public LoggedOutConnectionState(final LoggedInConnectionState loggedInConnectionState) {
        super(Connection.ConnectionToRemoteState.UNCONNECTED, TesServiceHandler.getTesService(loggedInConnectionState.getConfiguration().getUrl(), false, loggedInConnectionState.getConfiguration().getUserAgent(), null, loggedInConnectionState.getConfiguration().isForceDm80Only()));

        this.configuration = loggedInConnectionState.getConfiguration();
    }

    @Override
    public ConnectionConfiguration getConfiguration() {
        return configuration;
    }
}
