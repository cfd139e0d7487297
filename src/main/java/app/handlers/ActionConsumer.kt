/*
 * Implements a Consumer whose behaviour is chosen by an integer kind, with target and extra
 * carrying the objects that kind needs. Kind 1 takes an MQTT publish, stores its UTF-8 text in a
 * shared holder and forwards the parsed taker to the data-manager thread. Kind 2 launches an
 * external app's intent, and kind 4 reacts to a permission answer on the login screen. Each kind
 * casts obj, target and extra to fixed types, so a kind paired with the wrong objects fails with
 * ClassCastException; any other kind does nothing.
 */
package app.handlers

import android.content.Context
import android.content.Intent

import androidx.fragment.app.FragmentActivity
import app.callbacks.DelayedAction
import app.login.LoginFragment
import app.permission.PermissionHelper
import app.sync.SingletonState
import app.util3.ExternalAppIntentBuilder
import com.hivemq.client.mqtt.mqtt3.message.publish.Mqtt3Publish
import visit.DismissListener
import mqtt.alarm.CancelClickListener
import app.tasks.DispatchRunnable

import java.nio.charset.StandardCharsets
import java.util.function.Consumer

import kotlin.jvm.internal.Ref

import org.json.JSONException
import org.json.JSONObject

import se.dravavia.tesapp.activities.delegates.AlreadyRequestingPermissionException
import se.dravavia.tesapp.data.models.AlarmTakenBy
import se.dravavia.tesapp.tesrest.model.actiondata.login.ExternalAppConfiguration

import timber.log.Timber
/**
 * Consumer whose action is selected by [id].
 */
class ActionConsumer(val id: Int, val `target` : Any?, val `extra` : Any?) : Consumer<Any?> {

    /**
     * Builds kind 2, with the context as target and the app configuration as extra.
     */
    constructor(launcher: ExternalAppIntentBuilder, context: Context, configuration: ExternalAppConfiguration) :
            this(2, context, configuration)

    override fun accept(obj: Any?) {
        when (id) {

            1 -> {
                val publish = obj as Mqtt3Publish
                @Suppress("UNCHECKED_CAST")
                val payload = target as Ref.ObjectRef<Any?>
                val subscriber = extra as CancelClickListener

                SingletonState.getInstance().isActive = true
                // The text is written into the holder before parsing, so the caller sees it even
                // when the JSON step fails.
                payload.element = publish.payloadAsBytes.toString(StandardCharsets.UTF_8)

                Timber.d("Received a message on topic " + publish.topic + ":\n" + payload.element)

                // A payload that is not a JSON object makes JSONObject throw; that is logged and
                // no DispatchRunnable is posted.
                try {
                    subscriber.sessionTracker.markActive()
                    val takenBy: AlarmTakenBy =
                            CancelClickListener.parseTakenBy(JSONObject(payload.element as String))
                    // Kind 11 of DispatchRunnable carries the parsed taker and the listener onto
                    // the data manager's own thread.
                    subscriber.dataManager.runOnDataManagerThread(DispatchRunnable(11, takenBy, subscriber))
                } catch (e: JSONException) {
                    Timber.i("Failed to parse a message from the topic alarm/accepted/")
                }
            }

            // starts the intent of the configured external app
            2 -> {
                val intent = obj as Intent
                val name = (`extra` as ExternalAppConfiguration).name
                ExternalAppIntentBuilder.launch(target as Context, intent, name)
            }

            4 -> {

                /**
                 * Start the permission flow depending on if the permission was granted or not.
                 */
                val activity = extra as FragmentActivity
                val granted = obj as Boolean
                val fragment = target as LoginFragment

                // When the permission is granted, only a message is shown and no request is made.
                if (granted) {
                    fragment.showMessageId(2131952160)
                } else {
                    try {
                        // Once answered, DelayedAction logs in with the typed credentials.
                        PermissionHelper.requestPermission(activity,
                                2131951946,
                                "android.permission.READ_PHONE_STATE",
                                DelayedAction(5, fragment))
                    } catch (e: AlreadyRequestingPermissionException) {
                        Timber.i("Already requesting permission for READ_PHONE_STATE, did the user dismiss it?")
                        // If a request is already in progress, this falls back to a settings
                        // dialog instead of a second prompt.
                        PermissionHelper.buildSettingsDialog(activity, DismissListener(1, activity)).show()
                    }
                }
            }

        }
    }
}
