/*
 * A fallback state that always reports UNCONNECTED but keeps the configuration it failed with.
 */
package se.dravavia.tesapp.tesrest.tes.connection.connectionstate

import se.dravavia.tesapp.tesrest.tes.connection.Connection

class DeadConnectionState(private val deadConfiguration: ConnectionConfiguration) :
    ConnectionState(Connection.ConnectionToRemoteState.UNCONNECTED) {

    /**
     * Lets ConnectionStateHandler rebuild a logged-out state from this configuration.
     */
    override fun getConfiguration(): ConnectionConfiguration = deadConfiguration
}
