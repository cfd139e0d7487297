/*
 * Logged-in state for connections that use no custom transport: it keeps the login token,
 * personnel id, DM80 data and configuration, and owns a TesService built with no SSL socket
 * factory. It is reached from a configuration or from LoggedOutConnectionState, and
 * LoggedOutConnectionState can be built back from it, which gives the login and logout pair of
 * this branch.
 */
package se.dravavia.tesapp.tesrest.tes.connection.connectionstate.notransport;

import se.dravavia.tesapp.tesrest.Preconditions;
import se.dravavia.tesapp.tesrest.tes.TesServiceHandler;
import se.dravavia.tesapp.tesrest.tes.connection.Connection;
import se.dravavia.tesapp.tesrest.tes.connection.connectionstate.ConnectionConfiguration;
import se.dravavia.tesapp.tesrest.tes.connection.connectionstate.ConnectionWithServiceState;
import se.dravavia.tesapp.tesrest.tes.connection.connectionstate.LoggedIn;

/**
 * Extends ConnectionWithServiceState with token, personnelId and connectionConfiguration.
 * tesService is built without an SSL socket factory.
 */

public class LoggedInConnectionState extends ConnectionWithServiceState implements LoggedIn {
    /**
     * Stored as given; unlike token and personnelId it is not checked, so it may be null.
     */
    private final String dm80Uuid;
    private final String token;
    private final String personnelId;
    private final ConnectionConfiguration configuration;
    /**
     * Passed to the service builder and returned by isDm80Only, replacing the base default of
     * false.
     */
    private final boolean dm80Only;

    /**
     * Builds a fresh logged-in state whose remote status starts as UNCONNECTED; the service is
     * built inside the super call from the configuration's URL, user agent and forced flag
     * together with dm80Only.
     */
    public LoggedInConnectionState(final ConnectionConfiguration configuration, String token, String personnelId,
                                   boolean dm80Only, final String dm80Uuid) {
        super(Connection.ConnectionToRemoteState.UNCONNECTED,
                TesServiceHandler.getTesService(configuration.getUrl(), dm80Only, configuration.getUserAgent(), null, configuration.isForceDm80Only()));

        Preconditions.notNull(configuration, "connectionConfiguration");
        Preconditions.notNull(token, "token");
        Preconditions.notNull(personnelId, "personellId");

        this.token = token;
        this.personnelId = personnelId;
        this.dm80Only = dm80Only;
        this.configuration = configuration;
        this.dm80Uuid = dm80Uuid;
    }

    /**
     * Login transition: keeps the logged-out state's remote status and configuration, but builds a
     * new service because the DM80 flag now comes from the login instead of the false used while
     * logged out.
     */
    public LoggedInConnectionState(final LoggedOutConnectionState loggedOutConnectionState, String token, String personnelId, boolean dm80Only, final String dm80Uuid) {
        super(loggedOutConnectionState.getConnectionToRemoteState(),
                TesServiceHandler.getTesService(loggedOutConnectionState.getConfiguration().getUrl(), dm80Only, loggedOutConnectionState.getConfiguration().getUserAgent(), null, loggedOutConnectionState.getConfiguration().isForceDm80Only()));

        Preconditions.notNull(loggedOutConnectionState, "loggedOutConnectionState");
        Preconditions.notNull(token, "token");
        Preconditions.notNull(personnelId, "personellId");

        this.token = token;
        this.personnelId = personnelId;
        this.dm80Only = dm80Only;
        this.configuration = loggedOutConnectionState.getConfiguration();
        this.dm80Uuid = dm80Uuid;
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
