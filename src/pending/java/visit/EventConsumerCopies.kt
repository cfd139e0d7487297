package visit

/*
 * Modes of EventConsumer.accept() that the program never builds, kept aside here and not
 * compiled: mode 1 is the MQTT client's own auth handler writing its AUTH packet (HiveMQ
 * internals, built by nothing here), mode 3 (Navigil devices) and the web content mode are
 * created by no call site.
 */

import alerts.AlertDialogs
import android.view.View
import android.webkit.WebView
import io.netty.channel.ChannelHandlerContext
import io.netty.channel.ChannelOutboundInvoker
import mqttauth.AuthHandler
import mqttmessages.AuthMessage
import mqttmessages.AuthRequest
import navigil.NavigilDevice
import navigil.NavigilDeviceRepository
import se.dravavia.tesapp.tesrest.model.generaldata.AlarmDto
import se.dravavia.tesapp.tesrest.model.generaldata.PersonDto
import webcontent.WebContentFragment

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
