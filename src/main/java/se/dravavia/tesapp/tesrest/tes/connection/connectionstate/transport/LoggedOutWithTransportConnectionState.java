/*
 * Logged-out state that has a transport: it keeps the configuration and the SSLSocketFactory, and
 * owns a TesService built with that factory and with dm80Only false. It is entered when a socket
 * factory is supplied to LoggedOutWaitingForTransportConnectionState or on logout from
 * LoggedInWithTransportConnectionState, and it supplies the factory that
 * LoggedInWithTransportConnectionState reuses on login.
 */
package se.dravavia.tesapp.tesrest.tes.connection.connectionstate.transport;

import javax.net.ssl.SSLSocketFactory;

import se.dravavia.tesapp.tesrest.Preconditions;
import se.dravavia.tesapp.tesrest.tes.TesServiceHandler;
import se.dravavia.tesapp.tesrest.tes.connection.Connection;
import se.dravavia.tesapp.tesrest.tes.connection.connectionstate.ConnectionConfiguration;
import se.dravavia.tesapp.tesrest.tes.connection.connectionstate.ConnectionWithServiceState;

/**
 * Extends ConnectionWithServiceState with sslSocketFactory and connectionConfiguration.
 * tesService is built with the sslSocketFactory.
 */
public class LoggedOutWithTransportConnectionState extends ConnectionWithServiceState {
    private final ConnectionConfiguration configuration;
    private final SSLSocketFactory sslSocketFactory;

    /**
     * Transport-arrival transition: configuration from the waiting state, socket factory and
     * remote status from the caller; sslSocketFactory must not be null.
     */
    public LoggedOutWithTransportConnectionState(final LoggedOutWaitingForTransportConnectionState loggedOutWaitingForTransportConnectionState,
                                                 final SSLSocketFactory sslSocketFactory,
                                                 final Connection.ConnectionToRemoteState connectionToRemoteState) {
        super(connectionToRemoteState,
                TesServiceHandler.getTesService(loggedOutWaitingForTransportConnectionState.getConfiguration().getUrl(), false, loggedOutWaitingForTransportConnectionState.getConfiguration().getUserAgent(), sslSocketFactory, loggedOutWaitingForTransportConnectionState.getConfiguration().isForceDm80Only()));

        Preconditions.notNull(loggedOutWaitingForTransportConnectionState, "loggedOutWaiting");
        Preconditions.notNull(sslSocketFactory, "sslSocketFactory");

        this.configuration = loggedOutWaitingForTransportConnectionState.getConfiguration();
        this.sslSocketFactory = sslSocketFactory;
    }

    /**
     * Made of a logged-in state that had a transport.
     */
    public LoggedOutWithTransportConnectionState(final LoggedInWithTransportConnectionState loggedInWithTransport) {
        // Keeps the logged-in state's remote status and socket factory but builds a new service
        // with dm80Only false, so the new service does not carry the login's DM80 flag.
        super(loggedInWithTransport.getConnectionToRemoteState(),
                TesServiceHandler.getTesService(loggedInWithTransport.getConfiguration().getUrl(), false, loggedInWithTransport.getConfiguration().getUserAgent(), loggedInWithTransport.getSSLSocketFactory(), loggedInWithTransport.getConfiguration().isForceDm80Only()));

        this.configuration = loggedInWithTransport.getConfiguration();
        this.sslSocketFactory = loggedInWithTransport.getSSLSocketFactory();
    }

    @Override
    public ConnectionConfiguration getConfiguration() {
        return configuration;
    }

    public SSLSocketFactory getSSLSocketFactory() {
        return sslSocketFactory;
    }
}
