package visit

import app.handlers.HandlerState
import app.handlers.ConnectionHandler
import io.realm.RealmList
import java.util.function.Consumer
import mqtt.alarm.AlarmPositionUpdateHandler
import app.sync.DtoMapper
import positioning.PositionUpdateTask
import se.dravavia.tesapp.background.services.AppGcmListenerService
import se.dravavia.tesapp.data.models.AlarmPositionUpdate
import se.dravavia.tesapp.data.models.Person
import se.dravavia.tesapp.tesrest.model.generaldata.PersonDto
import app.ui2.PositionUtils

// Consumer shared by several callers; kind selects what is done with the accepted value.
class SwitchConsumer(val kind: Int, val target: Any) : Consumer<Any> {
    override fun accept(value: Any) {
        // A target or value of the wrong type for the kind throws ClassCastException. Every kind
        // above 3 falls through to the person-mapping branch.
        when (kind) {
            0 -> (target as ActionListAdapter).items.remove(value as KindValuePair)
            1 -> (target as ConnectionHandler).state =
                HandlerState.NONE
            2 -> {
                val update = value as AlarmPositionUpdate
                val service = target as AppGcmListenerService
                // Without a position, the update is dropped and the service is not woken.
                if (PositionUtils.hasPosition(update)) {
                    service.wakeIfLoggedIn()
                    val dataManager = service.dataManager
                    val applicationContext = service.applicationContext
                    // The service is woken before the task is queued, and the task runs on the
                    // data manager's thread rather than the caller's.
                    dataManager.runOnDataManagerThread(
                        PositionUpdateTask(update, dataManager, applicationContext, 5)
                    )
                }
            }
            3 -> (target as AlarmPositionUpdateHandler).handle(value)
            else -> (target as RealmList<Person>).add(DtoMapper.toPerson(value as PersonDto))
        }
    }

}
