/*
 * Applies one decoded position update. Updates that fail PositionUtils.isValidPosition are
 * dropped. Otherwise the session tracker is marked active when a session exists, and a SwitchTask
 * for the update is queued on the data manager's thread.
 */
package mqtt.alarm

import android.content.Context
import app.bundle.SwitchTask
import app.wiring.AppPreferences
import app.ui2.PositionUtils
import se.dravavia.tesapp.data.models.AlarmPositionUpdate

class AlarmPositionUpdateHandler(
    private val alarmHub: CancelClickListener,
    private val context: Context,
    private val session: AppPreferences
) : (AlarmPositionUpdate) -> Unit {

    override fun invoke(update: AlarmPositionUpdate) {
        if (PositionUtils.isValidPosition(update)) {
            if (session.hasSession()) {
                alarmHub.sessionTracker.markActive()
            }
            val dataManager = alarmHub.dataManager
            dataManager.runOnDataManagerThread(
                SwitchTask(update, dataManager, context, 5)
            )
        }
    }
}
