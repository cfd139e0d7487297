/*
 * Sends a scheduled ping and limits it to the connections that match one uuid. It does this by
 * overriding getConnections, while createObservable just makes the call with the token.
 */
package se.dravavia.tesapp.tesrest.actionhandler.actions

import io.reactivex.Observable
import se.dravavia.tesapp.tesrest.ServerHandler
import se.dravavia.tesapp.tesrest.actionhandler.BaseAction
import se.dravavia.tesapp.tesrest.model.generaldata.SchedulePingDto
import se.dravavia.tesapp.tesrest.tes.TesService
import se.dravavia.tesapp.tesrest.tes.connection.connectionstate.ConnectionState

class PingScheduledAction(private val dm80Uuid: String) : BaseAction<SchedulePingDto>() {

    override fun createObservable(token: String, tesService: TesService): Observable<SchedulePingDto> {
        return tesService.scheduledPing(token)
    }

    override fun getConnections(handler: ServerHandler?): List<ConnectionState>? {
        // Null with no handler; otherwise only the connections whose uuid is dm80Uuid.
        return handler?.getConnectionsWithUuid(dm80Uuid)
    }
}
