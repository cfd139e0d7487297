package visit

import alerts.AlertDialogs
import android.content.Intent
import android.view.View
import android.webkit.WebView
import externalapps.ExternalAppLauncher
import app.bundle.DispatchRunnable
import app.sync.SingletonState
import com.hivemq.client.mqtt.mqtt3.message.publish.Mqtt3Publish
import io.netty.channel.ChannelHandlerContext
import io.netty.channel.ChannelOutboundInvoker
import java.nio.charset.StandardCharsets
import java.util.function.Consumer
import kotlin.jvm.internal.Ref
import mqttauth.AuthHandler
import mqttmessages.AuthMessage
import mqttmessages.AuthRequest
import mqtt.alarm.CancelClickListener
import navigil.NavigilDevice
import navigil.NavigilDeviceRepository
import org.json.JSONException
import org.json.JSONObject
import se.dravavia.tesapp.tesrest.model.actiondata.login.ExternalAppConfiguration
import se.dravavia.tesapp.tesrest.model.generaldata.AlarmDto
import se.dravavia.tesapp.tesrest.model.generaldata.PersonDto
import timber.log.Timber
import webcontent.WebContentFragment

// The mode selects how the accepted value is handled together with target and argument.
class EventConsumer(
    val mode: Int,
    val target: Any?,
    val argument: Any?
) : Consumer<Any?> {

    /**
     * Builds a mode 0 consumer with the fragment as target and the configuration as argument.
     */
    constructor(
        fragment: BaseMvpFragment,
        launcher: ExternalAppLauncher,
        configuration: ExternalAppConfiguration
    ) : this(0, fragment, configuration)

    override fun accept(o: Any?) {
        when (mode) {
            0 -> {
                val intent = o as Intent
                ExternalAppLauncher.launch(
                    (target as BaseMvpFragment).getContext(),
                    intent,
                    (argument as ExternalAppConfiguration).name
                )
            }
            1 -> {
                val invoker: ChannelOutboundInvoker = o as ChannelHandlerContext
                val waitForServer = AuthHandler.State.WAIT_FOR_SERVER
                val handler = target as AuthHandler
                // The state is set before the write, so the handler, which is also the write's
                // listener, already waits for the server when the write completes.
                handler.state = waitForServer
                val request = argument as AuthRequest
                val userProperties = request.userProperties
                val method = request.method
                val reasonCode = request.reasonCode
                invoker.writeAndFlush(AuthMessage(reasonCode, method, null, null, userProperties))
                    .addListener(handler)
            }
            2 -> {
                val publish = o as Mqtt3Publish
                @Suppress("UNCHECKED_CAST")
                val message = target as Ref.ObjectRef<Any?>
                val listener = argument as CancelClickListener
                // This flag is set before parsing, so malformed messages still count as received.
                SingletonState.getInstance().isActive = true
                val bytes = publish.payloadAsBytes
                val charset = StandardCharsets.UTF_8
                // The decoded text is stored in the shared ObjectRef, so it can be read outside
                // this consumer.
                message.element = String(bytes, charset)
                val topic = publish.topic
                val text = message.element
                Timber.d("Received a message on topic " + topic + ":\n" + text)
                try {
                    val json = JSONObject(message.element as String)
                    // The watchdog is reset only once the payload parses as a JSON object.
                    listener.sessionTracker.markActive()
                    val alarmId = CancelClickListener.parseTakenBy(json).alarmId
                    val runnable = DispatchRunnable(9, listener, alarmId)
                    // The alarm is handled on the data manager's thread, not on the thread that
                    // delivered the message.
                    listener.dataManager.runOnDataManagerThread(runnable)
                } catch (e: JSONException) {
                    // A message that fails to parse is logged and dropped.
                    Timber.e("Failed to parse a message from the topic alarm/rejected/")
                }
            }
            3 -> {
                val dto = o as PersonDto.AlarmInfoDto
                // Alarm info that is not from a Navigil device is ignored.
                if (dto.isNavigilDevice()) {
                    val alarm = argument as AlarmDto
                    val id = alarm.personInfo.id
                    val serialNumber = dto.getSerialNumber()
                    val callbackNumber = alarm.personInfo.callbackNumber
                    val device = NavigilDevice(id, serialNumber, callbackNumber)
                    val repository = target as NavigilDeviceRepository
                    val devices = repository.devices
                    // The value may be null, in which case a new list is started.
                    var list: MutableList<NavigilDevice>? = devices.value
                    if (list == null) {
                        list = ArrayList()
                    }
                    // Duplicates are detected with NavigilDevice equality. The value is only set when
                    // a device is actually added.
                    if (!list.contains(device)) {
                        list.add(device)
                        devices.value = list
                    }
                }
            }
            else -> {
                // A value of true means the load failed.
                val failed = o as Boolean
                val fragment = target as WebContentFragment
                if (failed) {
                    val context = fragment.getContext()
                    // When getContext() returns null, no dialog is shown, but the presenter is still
                    // closed.
                    if (context != null) {
                        AlertDialogs.show(context, 2131951727, 2131952159, null)
                    }
                    fragment.presenter.close()
                } else {
                    val view = argument as View
                    fragment.loadingView = view.findViewById(2131362882)
                    val actionBar = fragment.actionBar
                    if (actionBar != null) {
                        actionBar.hide()
                    }
                    fragment.setupWebView(view.findViewById<View>(2131362881) as WebView)
                }
            }
        }
    }
}
