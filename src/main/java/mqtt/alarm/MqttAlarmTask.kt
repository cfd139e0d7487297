/*
 * Applies a revoke to a stored alarm on the data manager's thread. It looks up the record and
 * shows a message chosen by the status the alarm had before. It then stores who took the alarm,
 * sets it to Revoked and clears priority and forwarding state. An unknown alarm id ends the task
 * with nothing written.
 */
package mqtt.alarm

import android.content.Context
import se.dravavia.android.network.dtos.AlarmStatus
import se.dravavia.tesapp.R
import se.dravavia.tesapp.data.identifier.AlarmIdentifier
import se.dravavia.tesapp.data.models.AlarmTakenBy

class MqttAlarmTask(
    private val alarmHub: CancelClickListener,
    private val alarmId: AlarmIdentifier,
    private val taken: AlarmTakenBy,
    private val context: Context
) : Runnable {

    override fun run() {
        val dataManager = alarmHub.dataManager

        val alarm = dataManager.getAlarmRecord(alarmId)
            ?: return

        // Read before saveAlarmStatus below, because the message choice depends on the old status.
        val previousStatus = alarm.status()
        val personName = taken.takenBy
        val bluetooth = alarmHub.bluetoothSettings
        val isMonitored = previousStatus == AlarmStatus.Monitored
        val isUnhandled = previousStatus == AlarmStatus.Unhandled

        // Monitored shows the escalating message. Unhandled with a name shows a notification
        // naming the person, or the plain canceled message when the name is blank. Any other
        // status, or a null name, shows nothing, but the alarm is still revoked below.
        when {
            isMonitored -> {
                bluetooth.showMessage(R.string.alarm_already_escalating)
            }
            isUnhandled && personName != null -> {
                if (personName.isNotBlank()) {
                    bluetooth.showNotification(
                        R.drawable.ic_phone_notification,
                        R.color.tes_orange,
                        context.getString(R.string.notification_alarm_canceled_by, personName)
                    )
                } else {
                    bluetooth.showMessage(R.string.note_alarm_canceled)
                }
            }
        }

        // Stored even when takenBy is null.
        dataManager.saveAlarmResponsePerson(alarmId, taken.takenBy)

        // Mark alarm as revoked
        dataManager.saveAlarmStatus(alarmId, AlarmStatus.Revoked)

        // Alarms with a non-zero priority are passed on to the priority handler
        if (alarm.priority() != 0) {
            alarmHub.priorityHandler.dismissAlarm(alarmId)
        }

        // If the alarm was forwarded, remove the records of the forwarding
        val forwarded = dataManager.getForwardAlarm(taken.alarmId)
        if (forwarded != null) {
            dataManager.deleteForwardedAlarm(alarmId)
            bluetooth.showNotification(
                R.drawable.ic_phone_notification_alternative,
                R.color.green_300,
                bluetooth.context.getString(R.string.note_alarm_received)
            )
        }
    }
}
