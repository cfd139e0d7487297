/*
 * Handles a value passed to a Consumer in one of two ways, chosen by mode. Mode 0 launches an
 * external-app intent, mode 2 handles an incoming MQTT message, and any other mode ignores the
 * value. The secondary constructor builds mode 0 from a fragment and a configuration and drops its
 * launcher argument. In mode 2 the decoded text is written into the Ref holder passed as target,
 * so whoever holds that holder can read the latest payload.
 */
package visit

import android.content.Intent
import androidx.fragment.app.Fragment
import app.util3.ExternalAppIntentBuilder
import app.bundle.DispatchRunnable
import app.sync.SingletonState
import com.hivemq.client.mqtt.mqtt3.message.publish.Mqtt3Publish
import java.nio.charset.StandardCharsets
import java.util.function.Consumer
import kotlin.jvm.internal.Ref
import mqtt.alarm.CancelClickListener
import org.json.JSONException
import org.json.JSONObject
import se.dravavia.tesapp.tesrest.model.actiondata.login.ExternalAppConfiguration
import timber.log.Timber

// The mode selects how the accepted value is handled together with target and argument.
class EventConsumer(
    val mode: Int,
    val target: Any?,
    val argument: Any?
) : Consumer<Any?> {

    constructor(
        fragment: Fragment,
        launcher: ExternalAppIntentBuilder,
        configuration: ExternalAppConfiguration
    ) : this(0, fragment, configuration)

    override fun accept(o: Any?) {
        when (mode) {
            0 -> {
                val intent = o as Intent
                ExternalAppIntentBuilder.launch(
                    (target as Fragment).getContext(),
                    intent,
                    (argument as ExternalAppConfiguration).name
                )
            }
            2 -> {
                val publish = o as Mqtt3Publish
                @Suppress("UNCHECKED_CAST")
                val message = target as Ref.ObjectRef<Any?>
                val listener = argument as CancelClickListener
                // The shared state is marked active before decoding, so it stays set even when the
                // payload then fails to parse.
                SingletonState.getInstance().isActive = true
                val bytes = publish.payloadAsBytes
                val charset = StandardCharsets.UTF_8
                message.element = String(bytes, charset)
                val topic = publish.topic
                val text = message.element
                Timber.d("Received a message on topic " + topic + ":\n" + text)
                try {
                    val json = JSONObject(message.element as String)
                    // This runs only after the text has parsed as JSON, so a malformed message
                    // leaves the session tracker unchanged.
                    listener.sessionTracker.markActive()
                    val alarmId = CancelClickListener.parseTakenBy(json).alarmId
                    // The follow-up for the alarm id is queued through runOnDataManagerThread as a
                    // mode 9 DispatchRunnable instead of running here.
                    val runnable = DispatchRunnable(9, listener, alarmId)
                    listener.dataManager.runOnDataManagerThread(runnable)
                } catch (e: JSONException) {
                    Timber.e("Failed to parse a message from the topic alarm/rejected/")
                }
            }
        }
    }
}
