/*
 * Handles a message on the per-phone revoke topic. The JSON is parsed into an AlarmTakenBy with
 * CancelClickListener.parseTakenBy, and an MqttAlarmTask for that alarm is queued on the data
 * manager's thread, where the revoke is applied.
 */
package mqtt.alarm

import com.hivemq.client.mqtt.mqtt3.message.publish.Mqtt3Publish
import android.content.Context
import app.sync.SingletonState
import java.nio.charset.StandardCharsets
import java.util.function.Consumer
import org.json.JSONException
import org.json.JSONObject
import timber.log.Timber
import se.dravavia.tesapp.data.identifier.AlarmIdentifier

class AlarmRevokeConsumer(
    private val alarmHub: CancelClickListener,
    private val context: Context
) : Consumer<Mqtt3Publish> {

    override fun accept(message: Mqtt3Publish) {
        SingletonState.getInstance().isActive = true
        val payload = String(message.payloadAsBytes, StandardCharsets.UTF_8)
        Timber.i("Received a message on topic ${message.topic}:\n$payload")

        try {
            // Called before JSONObject parses, so the tracker is marked active even when the
            // payload is malformed, unlike the alarm topic where parsing comes first.
            alarmHub.sessionTracker.markActive()
            val jsonObject = JSONObject(payload)
            val taken = CancelClickListener.parseTakenBy(jsonObject)
            val alarmId = AlarmIdentifier(taken.alarmId)
            alarmHub.dataManager.runOnDataManagerThread(
                MqttAlarmTask(alarmHub, alarmId, taken, context)
            )
        } catch (e: JSONException) {
            Timber.e("Failed to parse a message from the topic " + "alarm/revoke/")
        }
    }
}
