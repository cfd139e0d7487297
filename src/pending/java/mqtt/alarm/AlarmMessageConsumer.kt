package mqtt.alarm

import app.sync.SingletonState
import java.nio.charset.StandardCharsets
import java.util.function.Consumer
import org.json.JSONException
import org.json.JSONObject
import timber.log.Timber

class AlarmMessageConsumer(
    private val alarmHub: CancelClickListener
) : Consumer<D6.a_2> {

    override fun accept(message: D6.a_2) {
        SingletonState.getInstance().isActive = true
        val payload = String(message.a(), StandardCharsets.UTF_8)
        Timber.i("Received message on topic ${message.b()}:\n message = $payload")
        try {
            val jsonObject = JSONObject(payload)
            // getString throws when dm80uuid is missing. The session is then not marked active and
            // no alarm is forwarded; only the parse error is logged.
            val alarmId = jsonObject.getString("dm80uuid")
            alarmHub.sessionTracker.markActive()
            alarmHub.alarmHandler.forwardAlarm(alarmId)
        } catch (e: JSONException) {
            Timber.e("Failed to parse a message from the topic " + "alarm/")
        }
    }
}
