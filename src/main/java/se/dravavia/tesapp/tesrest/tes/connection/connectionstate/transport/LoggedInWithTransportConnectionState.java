/*
 * Logged-in state that has a transport: it keeps the SSLSocketFactory, login data and
 * configuration, and owns a TesService built from the configuration with that factory and its DM80
 * flag. It is reached by logging in from LoggedOutWithTransportConnectionState or by a transport
 * arriving for LoggedInWaitingForTransportConnectionState; the reverse moves are the constructors
 * of those two classes that take this state and read the getters here.
 */
package se.dravavia.tesapp.tesrest.tes.connection.connectionstate.transport;

import javax.net.ssl.SSLSocketFactory;

import se.dravavia.tesapp.tesrest.Preconditions;
import se.dravavia.tesapp.tesrest.tes.TesServiceHandler;
import se.dravavia.tesapp.tesrest.tes.connection.Connection;
import se.dravavia.tesapp.tesrest.tes.connection.connectionstate.ConnectionConfiguration;
import se.dravavia.tesapp.tesrest.tes.connection.connectionstate.ConnectionWithServiceState;
import se.dravavia.tesapp.tesrest.tes.connection.connectionstate.LoggedIn;

/**
 * Extends ConnectionWithServiceState with sslSocketFactory, token, personnelId and
 * connectionConfiguration. tesService is built with the sslSocketFactory.
 */

public class LoggedInWithTransportConnectionState extends ConnectionWithServiceState implements LoggedIn {
    private final ConnectionConfiguration configuration;
    /**
     * Kept so that LoggedOutWithTransportConnectionState can reuse the same factory when it is
     * built from this state on logout.
     */
    private final SSLSocketFactory sslSocketFactory;

    /**
     * Not checked by either constructor, so it may be null.
     */
    private final String dm80Uuid;
    private final String token;
    private final String personnelId;
    private final boolean dm80Only;

    /**
     * Login transition: keeps the logged-out state's remote status, configuration and socket
     * factory, and builds a new service with the dm80Only value from the login, since the
     * logged-out service was built with false.
     */
    public LoggedInWithTransportConnectionState(final LoggedOutWithTransportConnectionState loggedOutWithTransport,
                                                final String token,
                                                final String personnelId,
                                                final boolean dm80Only,
                                                final String dm80Uuid) {
        super(loggedOutWithTransport.getConnectionToRemoteState(),
                TesServiceHandler.getTesService(loggedOutWithTransport.getConfiguration().getUrl(), dm80Only, loggedOutWithTransport.getConfiguration().getUserAgent(), loggedOutWithTransport.getSSLSocketFactory(), loggedOutWithTransport.getConfiguration().isForceDm80Only()));

        Preconditions.notNull(loggedOutWithTransport, "loggedOutWithTransportConnectionState");
        Preconditions.notNull(token, "token");
        Preconditions.notNull(personnelId, "personnelId");

        this.token = token;
        this.personnelId = personnelId;
        this.dm80Only = dm80Only;
        this.dm80Uuid = dm80Uuid;
        this.configuration = loggedOutWithTransport.getConfiguration();
        this.sslSocketFactory = loggedOutWithTransport.getSSLSocketFactory();
    }

    /**
     * Transport-arrival transition: the login data and DM80 flag come from the waiting state, the
     * socket factory and remote status from the caller, and the new service is built from those;
     * sslSocketFactory must not be null.
     */
    public LoggedInWithTransportConnectionState(final LoggedInWaitingForTransportConnectionState loggedInWaitingForTransportConnectionState,
                                                final SSLSocketFactory sslSocketFactory,
                                                final Connection.ConnectionToRemoteState connectionToRemoteState) {
        super(connectionToRemoteState,
                TesServiceHandler.getTesService(loggedInWaitingForTransportConnectionState.getConfiguration().getUrl(), loggedInWaitingForTransportConnectionState.isDm80Only(), loggedInWaitingForTransportConnectionState.getConfiguration().getUserAgent(), sslSocketFactory, loggedInWaitingForTransportConnectionState.getConfiguration().isForceDm80Only()));

        Preconditions.notNull(loggedInWaitingForTransportConnectionState, "loggedInWaitingForTransportConnectionState");
        Preconditions.notNull(sslSocketFactory, "sslSocketFactory");

        this.configuration = loggedInWaitingForTransportConnectionState.getConfiguration();
        this.sslSocketFactory = sslSocketFactory;
        this.token = loggedInWaitingForTransportConnectionState.getToken();
        this.personnelId = loggedInWaitingForTransportConnectionState.getPersonnelId();
        // Taken from the waiting state, so the flag chosen at login survives the time spent
        // without a transport.
        this.dm80Only = loggedInWaitingForTransportConnectionState.isDm80Only();
        this.dm80Uuid = loggedInWaitingForTransportConnectionState.getDM80Uuid();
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

    public SSLSocketFactory getSSLSocketFactory() {
        return sslSocketFactory;
    }

}
