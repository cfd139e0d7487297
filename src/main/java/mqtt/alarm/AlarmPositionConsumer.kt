/*
 * Handles a message on the per-phone position topic. The extraDataJson value of the JSON payload
 * is turned back into text and mapped by Gson to an AlarmPositionUpdate. When that gives an
 * update, it is handed to a new AlarmPositionUpdateHandler. A payload without that key is logged
 * and otherwise ignored.
 */
package mqtt.alarm

import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.hivemq.client.mqtt.mqtt3.message.publish.Mqtt3Publish
import android.content.Context
import app.sync.SingletonState
import app.wiring.AppPreferences
import java.nio.charset.StandardCharsets
import java.util.Optional
import java.util.function.Consumer
import org.json.JSONException
import org.json.JSONObject
import timber.log.Timber
import se.dravavia.tesapp.data.models.AlarmPositionUpdate

class AlarmPositionConsumer(
    private val alarmHub: CancelClickListener,
    private val context: Context,
    private val session: AppPreferences
) : Consumer<Mqtt3Publish> {

    override fun accept(message: Mqtt3Publish) {
        // Marked active before parsing, so unparseable messages still count as activity.
        SingletonState.getInstance().isActive = true
        val payload = String(message.payloadAsBytes, StandardCharsets.UTF_8)
        Timber.i("Received a message on topic ${message.topic}:\n$payload")
        try {
            val jsonObject = JSONObject(payload)
            if (jsonObject.has("extraDataJson")) {
                // toString gives JSON text when the value is a nested object or array, and the raw
                // text when it is a string, so both shapes reach Gson.
                val dataString = jsonObject.get("extraDataJson").toString()
                // A blank string gives an empty Optional, so the handler is skipped. JSONException
                // and JsonParseException are caught around this parse.
                val updateOpt: Optional<AlarmPositionUpdate> = if (dataString.isNotBlank()) {
                    // Gson returns null for the input null, and ofNullable turns that into an
                    // empty Optional as well.
                    Optional.ofNullable(Gson().fromJson(dataString, AlarmPositionUpdate::class.java))
                } else {
                    Optional.empty()
                }
                updateOpt.ifPresent(AlarmPositionUpdateHandler(alarmHub, context, session))
            }
        } catch (e: JSONException) {
            Timber.e("Failed to parse a message from the topic " + "alarm/position/")
        } catch (e: JsonParseException) {
            Timber.e("Failed to parse a message from the topic " + "alarm/position/")
        }
    }
}
