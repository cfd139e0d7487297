package app.handlers

import android.content.Context
import android.content.Intent

import androidx.fragment.app.FragmentActivity
import app.callbacks.DelayedAction
import app.login.LoginFragment
import app.permission.PermissionHelper
import consumers.SwitchConsumer
import core.AppState
import core.PersonFilter
import launcher.ExternalAppLauncher
import messages.InboundMessage
import com.hivemq.client.mqtt.mqtt3.message.publish.Mqtt3Publish
import permissions.DialogListener
import subscriptions.AlarmAcceptedSubscriber
import tasks.SwitchTask

import io.netty.channel.ChannelHandlerContext
import io.realm.ImportFlag
import io.realm.Realm
import io.realm.RealmList

import java.nio.charset.StandardCharsets
import java.util.function.Consumer

import kotlin.jvm.internal.Ref

import org.json.JSONException
import org.json.JSONObject

import se.dravavia.tesapp.activities.delegates.AlreadyRequestingPermissionException
import se.dravavia.tesapp.data.DataManager
import se.dravavia.tesapp.data.models.Alarm
import se.dravavia.tesapp.data.models.AlarmTakenBy
import se.dravavia.tesapp.data.models.Person
import se.dravavia.tesapp.tesrest.model.actiondata.login.ExternalAppConfiguration

import timber.log.Timber
/**
 * Consumer whose action is selected by [id].
 */
class ActionConsumer(val id: Int, val `target` : Any?, val `extra` : Any?) : Consumer<Any?> {

    constructor(launcher: ExternalAppLauncher, context: Context, configuration: ExternalAppConfiguration) :
            this(2, context, configuration)

    override fun accept(obj: Any?) {
        when (id) {

            // hand the pipeline over to the auth handler and pass the message on
            0 -> {
                val context = obj as ChannelHandlerContext
                val handler: StateHandler = target as SetupHandler
                handler.state = StateHandler.State.NONE
                context.pipeline().replace(handler, "auth", AuthHandler(handler.config, null))
                context.fireChannelRead(extra as InboundMessage)
            }

            1 -> {
                val publish = obj as Mqtt3Publish
                @Suppress("UNCHECKED_CAST")
                val payload = target as Ref.ObjectRef<Any?>
                val subscriber = extra as AlarmAcceptedSubscriber

                AppState.Companion.getInstance().messageReceived = true
                payload.element = publish.payloadAsBytes.toString(StandardCharsets.UTF_8)

                Timber.d("Received a message on topic " + publish.topic + ":\n" + payload.element)

                try {
                    subscriber.listener.onMessageReceived()
                    val takenBy: AlarmTakenBy =
                            AlarmAcceptedSubscriber.parseAlarmTakenBy(JSONObject(payload.element as String))
                    subscriber.dataManager.runOnDataManagerThread(SwitchTask(11, takenBy, subscriber))
                } catch (e: JSONException) {
                    Timber.i("Failed to parse a message from the topic alarm/accepted/")
                }
            }

            // starts the intent of the configured external app
            2 -> {
                val intent = obj as Intent
                val name = (`extra` as ExternalAppConfiguration).name
                ExternalAppLauncher.launchApp(target as Context, intent, name)
            }

            3 -> {
                val person = obj as Person
                val peripherals = person.getPeripherals()
                peripherals.clear()
                val candidates = target as List<*>?
                if (candidates != null) {
                    val matching = RealmList<Any?>()
                    candidates.stream()
                            .filter(PersonFilter(person))
                            .forEach(SwitchConsumer(2, matching))
                    val dummyArray = arrayOf<ImportFlag>()
                    peripherals.addAll((extra as Realm).Z(matching, *dummyArray))
                }
            }

            4 -> {

                /**
                 * Start the permission flow depending on if the permission was granted or not.
                 */
                val activity = extra as FragmentActivity
                val granted = obj as Boolean
                val fragment = target as LoginFragment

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
                        PermissionHelper.buildSettingsDialog(activity, DialogListener(activity, 1)).show()
                    }
                }
            }

            else -> {
                val alarm = obj as Alarm
                DataManager.updateAlarm(target as String, extra as String, alarm)
            }
        }
    }
}
