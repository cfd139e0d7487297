/*
 * Sends a pushed ping and limits it to the connections that match one given uuid. It overrides
 * getConnections, so the ping is not sent to every connection the handler holds.
 */
package se.dravavia.tesapp.tesrest.actionhandler.actions

import io.reactivex.Observable
import se.dravavia.tesapp.tesrest.ServerHandler
import se.dravavia.tesapp.tesrest.actionhandler.BaseAction
import se.dravavia.tesapp.tesrest.model.actiondata.connection.CheckConnectionReceivedData
import se.dravavia.tesapp.tesrest.tes.TesService
import se.dravavia.tesapp.tesrest.tes.connection.connectionstate.ConnectionState

class PingPushedAction(private val dm80uuid: String) : BaseAction<CheckConnectionReceivedData>() {

    override fun createObservable(token: String, tesService: TesService): Observable<CheckConnectionReceivedData> {
        return tesService.pushedPing(token)
    }

    override fun getConnections(handler: ServerHandler?): List<ConnectionState>? {
        // With no handler this returns null; otherwise only connections carrying dm80uuid are
        // chosen.
        return handler?.getConnectionsWithUuid(dm80uuid)
    }
}
