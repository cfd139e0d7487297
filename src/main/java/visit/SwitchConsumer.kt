/*
 * Runs one of two actions on an accepted value, chosen by kind: 0 removes a KindValuePair from an
 * ActionListAdapter's items, and 2 checks an AlarmPositionUpdate with PositionUtils and, if it
 * passes, wakes the service and queues a SwitchTask on the data manager's thread. Any other kind
 * does nothing.
 */
package visit

import app.bundle.SwitchTask
import java.util.function.Consumer
import se.dravavia.tesapp.background.services.AppGcmListenerService
import se.dravavia.tesapp.data.models.AlarmPositionUpdate
import app.ui2.PositionUtils

// Consumer shared by several callers; kind selects what is done with the accepted value.
class SwitchConsumer(val kind: Int, val target: Any) : Consumer<Any> {
    override fun accept(value: Any) {
        // Target and value are cast without checking, so a kind paired with the wrong types throws
        // ClassCastException.
        when (kind) {
            0 -> (target as ActionListAdapter).items.remove(value as KindValuePair)
            2 -> {
                val update = value as AlarmPositionUpdate
                val service = target as AppGcmListenerService
                if (PositionUtils.isValidPosition(update)) {
                    service.wakeIfLoggedIn()
                    val dataManager = service.dataManager
                    val applicationContext = service.applicationContext
                    dataManager.runOnDataManagerThread(
                        SwitchTask(update, dataManager, applicationContext, 5)
                    )
                }
            }
        }
    }

}
