package app.emergency

import mqtt.alarm.CancelClickListener
import com.hivemq.client.mqtt.mqtt3.message.publish.Mqtt3Publish
import app.ui2.PositionUtils
import java.nio.charset.StandardCharsets
import java.util.function.Consumer
import org.json.JSONException
import org.json.JSONObject

import timber.log.Timber
/**
 * Consumer with two variants:
 *   0  cancels the notifications of a [ActivityHolder.Callback]
 *   1  parses a received topic message and dispatches its extraDataJson object
 */
internal class EventConsumer private constructor(private val kind: Int) : Consumer<Any> {

    /**
     * Selects variant 0; the subscriber constructor selects variant 1 and does not keep its
     * argument.
     */
    constructor() : this(0)

    // Selects the topic message variant
    constructor(subscriber: CancelClickListener) : this(1)

    override fun accept(arg: Any) {
        when (kind) {
            0 -> {
                // Cancel the notifications of the callback
                (arg as ActivityHolder.Callback).cancelNotifications()
            }
            else -> {
                // Parse the JSON payload, look for the extraDataJson sub-object
                // and dispatch it if present.
                val payload = arg as Mqtt3Publish
                // Payload bytes are always decoded as UTF-8, whatever the topic.
                val message = String(payload.payloadAsBytes, StandardCharsets.UTF_8)
                Timber.i("Received message on topic " + payload.topic + ":\n" + message)
                // Malformed JSON, or an extraDataJson that is not an object, is logged and yields
                // null. The value may be a nested object or a string holding JSON: both
                // {"extraDataJson":{"a":1}} and {"extraDataJson":"{\"a\":1}"} parse.
                val extraData: JSONObject? = try {
                    val jsonObject = JSONObject(message)
                    if (jsonObject.has("extraDataJson")) {
                        JSONObject(jsonObject["extraDataJson"].toString())
                    } else {
                        null
                    }
                } catch (e: JSONException) {
                    Timber.e("Failed to parse a message from the topic " + payload.topic)
                    null
                }
                // Messages without extraDataJson are only logged.
                if (extraData != null) {
                    PositionUtils.dispatchPosition(extraData)
                }
            }
        }
    }
}
