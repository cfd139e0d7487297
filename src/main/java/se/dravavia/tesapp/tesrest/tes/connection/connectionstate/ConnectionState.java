/*
 * Base of the connection state machine: each state supplies its ConnectionConfiguration and
 * carries a connection-to-remote status. Unlike the rest of a state, that status can change after
 * construction, and it is passed on when one state is built from another.
 */
package se.dravavia.tesapp.tesrest.tes.connection.connectionstate;

import timber.log.Timber;

import se.dravavia.tesapp.tesrest.tes.connection.Connection;

/**
 * Base class for the different states of the Connections internal state machine.
 *
 */

public abstract class ConnectionState {
    private Connection.ConnectionToRemoteState connectionToRemoteState;

    public ConnectionState(final Connection.ConnectionToRemoteState connectionToRemoteState) {
        this.connectionToRemoteState = connectionToRemoteState;
    }

    public abstract ConnectionConfiguration getConfiguration();

    public final Connection.ConnectionToRemoteState getConnectionToRemoteState() {
        return connectionToRemoteState;
    }

    /**
     * Logged-out states keep this default of false; the logged-in states override it with the flag
     * they were built with.
     */
    public boolean isDm80Only() {
        return false;
    }

    public final void  setConnectionToRemoteState(Connection.ConnectionToRemoteState connectionToRemoteState) {
        Timber.d("Setting connection to remote (%s) to %s", this, connectionToRemoteState);

        this.connectionToRemoteState = connectionToRemoteState;
    }
}
