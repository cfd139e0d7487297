package se.dravavia.tesapp.tesrest.tes.connection.connectionstate

import javax.net.ssl.SSLSocketFactory

import se.dravavia.tesapp.tesrest.tes.connection.Connection
import se.dravavia.tesapp.tesrest.tes.connection.connectionstate.notransport.LoggedInConnectionState
import se.dravavia.tesapp.tesrest.tes.connection.connectionstate.notransport.LoggedOutConnectionState
import se.dravavia.tesapp.tesrest.tes.connection.connectionstate.transport.LoggedInWaitingForTransportConnectionState
import se.dravavia.tesapp.tesrest.tes.connection.connectionstate.transport.LoggedInWithTransportConnectionState
import se.dravavia.tesapp.tesrest.tes.connection.connectionstate.transport.LoggedOutWaitingForTransportConnectionState
import se.dravavia.tesapp.tesrest.tes.connection.connectionstate.transport.LoggedOutWithTransportConnectionState

/**
 * Computes the next connection state. If creating the next state fails,
 * a DeadConnectionState is returned instead.
 */
object ConnectionStateHandler {

    /*nextState:s performed in state LoggedOutConnectionState */

    /**
     * Perform nextState when in class LoggedOutConnectionState and login is performed
     * @param loggedOutConnectionState the state to perform nextState on
     * @return LoggedInConnectionState
     */
    fun nextState(
        loggedOutConnectionState: LoggedOutConnectionState,
        token: String, personnelId: String, identity: Boolean, deviceId: String?
    ): ConnectionState {
        // Overloads are picked by the argument's static type, and none takes a plain
        // ConnectionState, so callers must hold the concrete state type. Only Exception is caught;
        // an Error thrown while building a state still propagates.
        try {
            return LoggedInConnectionState(loggedOutConnectionState,
                token, personnelId, identity, deviceId)
        } catch (e: Exception) {
        }
        // Reached only when the constructor threw. The exception is dropped unlogged, so the
        // caller sees this failure only as a DeadConnectionState. The previous state's
        // configuration is kept so nextState(DeadConnectionState) can rebuild from it.
        return DeadConnectionState(loggedOutConnectionState.configuration)
    }

    /*nextState:s performed from a configuration */

    /**
     * Perform nextState from a configuration when login is performed
     * @param connectionConfiguration the configuration to create the state from
     * @return LoggedInConnectionState or LoggedInWaitingForTransportConnectionState
     */
    fun nextState(
        connectionConfiguration: ConnectionConfiguration,
        token: String, personnelId: String, identity: Boolean, deviceId: String?
    ): ConnectionState {
        try {
            // DEFAULT transport needs no separate transport step, so login lands directly in
            // LoggedInConnectionState. Any other transport value starts in a waiting state until a
            // socket factory arrives.
            return if (connectionConfiguration.transport == Connection.Transport.DEFAULT) {
                LoggedInConnectionState(connectionConfiguration, token, personnelId, identity, deviceId)
            } else {
                LoggedInWaitingForTransportConnectionState(connectionConfiguration, token, personnelId, identity, deviceId)
            }
        } catch (e: Exception) {
        }
        return DeadConnectionState(connectionConfiguration)
    }

    /**
     * Perform nextState from a configuration
     * @param configuration the configuration to create the state from
     * @return LoggedOutConnectionState or LoggedOutWaitingForTransportConnectionState
     */
    fun nextState(configuration: ConnectionConfiguration): ConnectionState {
        // Builds the initial logged-out state. The DEFAULT check must match the login overload
        // above so both paths agree on whether to wait for transport.
        try {
            return if (configuration.transport == Connection.Transport.DEFAULT) {
                LoggedOutConnectionState(configuration)
            } else {
                LoggedOutWaitingForTransportConnectionState(configuration)
            }
        } catch (e: Exception) {
        }
        return DeadConnectionState(configuration)
    }

    /*nextState:s performed in state LoggedInConnectionState */

    /**
     * Perform nextState when in class LoggedInConnectionState and logout is performed
     * @param loggedInConnectionState the state to perform nextState on
     * @return LoggedOutConnectionState
     */
    fun nextState(loggedInConnectionState: LoggedInConnectionState): ConnectionState {
        try {
            // Logout with DEFAULT transport: there is no transport to keep or wait for.
            return LoggedOutConnectionState(loggedInConnectionState)
        } catch (e: Exception) {
        }
        return DeadConnectionState(loggedInConnectionState.configuration)
    }

    /*nextState:s performed in state DeadConnectionState */

    /**
     * Perform nextState when in class DeadConnectionState
     * @param deadConnectionState the state to perform nextState on
     * @return LoggedOutConnectionState or LoggedOutWaitingForTransportConnectionState,
     * or the given state if that fails
     */
    fun nextState(deadConnectionState: DeadConnectionState): ConnectionState {
        // Uses the same DEFAULT check as the initial overload, so recovery ends in the same
        // logged-out state a fresh start would produce.
        try {
            return if (deadConnectionState.configuration.transport == Connection.Transport.DEFAULT) {
                LoggedOutConnectionState(deadConnectionState.configuration)
            } else {
                LoggedOutWaitingForTransportConnectionState(deadConnectionState.configuration)
            }
        } catch (e: Exception) {
        }
        // On failure the same dead instance is returned rather than a new one, so repeated
        // recovery attempts never create extra objects.
        return deadConnectionState
    }

    /*nextState:s performed in state LoggedInWithTransportConnectionState */

    /**
     * Perform nextState when in class LoggedInWithTransportConnectionState and the state of the
     * connection to remote changes
     * @param loggedInWithTransportConnectionState the state to perform nextState on
     * @param connectionToRemoteState the ConnectionToRemoteState to set
     * @return LoggedInWaitingForTransportConnectionState
     */
    fun nextState(
        loggedInWithTransportConnectionState: LoggedInWithTransportConnectionState,
        connectionToRemoteState: Connection.ConnectionToRemoteState
    ): ConnectionState {
        try {
            // Losing the remote connection keeps the login: the state goes back to waiting for
            // transport, not to logged out.
            return LoggedInWaitingForTransportConnectionState(
                loggedInWithTransportConnectionState, connectionToRemoteState
            )
        } catch (e: Exception) {
        }
        return DeadConnectionState(loggedInWithTransportConnectionState.configuration)
    }

    /*nextState:s performed in state LoggedOutWithTransportConnectionState */

    /**
     * Perform nextState when in class LoggedOutWithTransportConnectionState and the login call is performed
     * @param loggedOutWithTransportConnectionState the state to perform nextState on
     * @param token given in login response
     * @param personnelId personnelId for current user
     * @return LoggedInWithTransportConnectionState
     */
    fun nextState(
        loggedOutWithTransportConnectionState: LoggedOutWithTransportConnectionState,
        token: String, personnelId: String, identity: Boolean, deviceId: String?
    ): ConnectionState {
        try {
            // Login while transport is already up goes straight to the with-transport state,
            // skipping the waiting step.
            return LoggedInWithTransportConnectionState(
                loggedOutWithTransportConnectionState, token, personnelId, identity, deviceId)
        } catch (e: Exception) {
        }
        return DeadConnectionState(loggedOutWithTransportConnectionState.configuration)
    }

    /*nextState:s performed in state LoggedInWaitingForTransportConnectionState */

    /**
     * Perform nextState when in class LoggedInWaitingForTransportConnectionState and transport is set to
     * active on given socketfactory
     * @param loggedInWaitingForTransportConnectionState the state to perform nextState on
     * @param sslSocketFactory the socketfactory that is used
     * @param connectionToRemoteState the ConnectionToRemoteState to set
     * @return LoggedInWithTransportConnectionState
     */
    fun nextState(
        loggedInWaitingForTransportConnectionState: LoggedInWaitingForTransportConnectionState,
        sslSocketFactory: SSLSocketFactory,
        connectionToRemoteState: Connection.ConnectionToRemoteState
    ): ConnectionState {
        try {
            // Transport became ready while logged in; the socket factory and the new remote state
            // go into the resulting state.
            return LoggedInWithTransportConnectionState(
                loggedInWaitingForTransportConnectionState,
                sslSocketFactory, connectionToRemoteState)
        } catch (e: Exception) {
        }
        return DeadConnectionState(
            loggedInWaitingForTransportConnectionState.configuration
        )
    }

    /**
     * Perform nextState when in class LoggedOutWithTransportConnectionState and the state of the
     * connection to remote changes
     * @param loggedOutWithTransportConnectionState the state to perform nextState on
     * @param connectionToRemoteState the ConnectionToRemoteState to set
     * @return LoggedOutWaitingForTransportConnectionState
     */
    fun nextState(
        loggedOutWithTransportConnectionState: LoggedOutWithTransportConnectionState,
        connectionToRemoteState: Connection.ConnectionToRemoteState
    ): ConnectionState {
        try {
            // Losing the remote connection while logged out keeps the logged-out status and
            // returns to waiting for transport.
            return LoggedOutWaitingForTransportConnectionState(
                loggedOutWithTransportConnectionState, connectionToRemoteState)
        } catch (e: Exception) {
        }
        return DeadConnectionState(loggedOutWithTransportConnectionState.configuration)
    }

    /*nextState:s performed in state LoggedOutWaitingForTransportConnectionState */

    /**
     * Perform nextState when in class LoggedOutWaitingForTransportConnectionState and transport is set to
     * active on given socketfactory
     * @param loggedOutWaiting the state to perform nextState on
     * @param sslSocketFactory the socketfactory that is used
     * @param connectionToRemoteState the ConnectionToRemoteState to set
     * @return LoggedOutWithTransportConnectionState
     */
    fun nextState(
        loggedOutWaiting: LoggedOutWaitingForTransportConnectionState,
        sslSocketFactory: SSLSocketFactory,
        connectionToRemoteState: Connection.ConnectionToRemoteState
    ): ConnectionState {
        try {
            // Transport became ready while logged out; the login state does not change, only the
            // transport side does.
            return LoggedOutWithTransportConnectionState(
                loggedOutWaiting, sslSocketFactory,
                connectionToRemoteState)
        } catch (e: Exception) {
        }
        return DeadConnectionState(
            loggedOutWaiting.configuration
        )
    }

    /**
     * Perform nextState when in class LoggedInWithTransportConnectionState and logout is performed
     * @param loggedInWithTransportConnectionState the state to perform nextState on
     * @return LoggedOutWithTransportConnectionState
     */
    fun nextState(
        loggedInWithTransportConnectionState: LoggedInWithTransportConnectionState
    ): ConnectionState {
        try {
            // Logout keeps the transport: the result is LoggedOutWithTransportConnectionState, not
            // a waiting state, so no new socket factory is needed.
            return LoggedOutWithTransportConnectionState(loggedInWithTransportConnectionState)
        } catch (e: Exception) {
        }
        return DeadConnectionState(loggedInWithTransportConnectionState.configuration)
    }
}
