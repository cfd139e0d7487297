/*
 * Handles a message on the per-phone alarm topic by decoding the payload as UTF-8 JSON and passing
 * its dm80uuid string to the alarm handler, which loads that alarm.
 */
package mqtt.alarm

import com.hivemq.client.mqtt.mqtt3.message.publish.Mqtt3Publish
import app.sync.SingletonState
import java.nio.charset.StandardCharsets
import java.util.function.Consumer
import org.json.JSONException
import org.json.JSONObject
import timber.log.Timber

class AlarmMessageConsumer(
    private val alarmHub: CancelClickListener
) : Consumer<Mqtt3Publish> {

    override fun accept(message: Mqtt3Publish) {
        // Set before parsing, so even a malformed payload marks the shared state active.
        SingletonState.getInstance().isActive = true
        val payload = String(message.payloadAsBytes, StandardCharsets.UTF_8)
        Timber.i("Received message on topic ${message.topic}:\n message = $payload")
        try {
            val jsonObject = JSONObject(payload)
            // A missing key throws JSONException, so both calls below are skipped and the failure
            // is only logged.
            val alarmId = jsonObject.getString("dm80uuid")
            alarmHub.sessionTracker.markActive()
            alarmHub.alarmHandler.loadAlarms(alarmId)
        } catch (e: JSONException) {
            Timber.e("Failed to parse a message from the topic " + "alarm/")
        }
    }
}
