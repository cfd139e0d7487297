/*
 * Reacts to the MQTT client reaching the connected state. The retry count is always reset, but the
 * connection listener is told and the shared state marked active only when the service was not
 * already flagged as connected.
 */
package mqtt.alarm

import app.sync.SingletonState
import com.hivemq.client.mqtt.lifecycle.MqttClientConnectedContext
import com.hivemq.client.mqtt.lifecycle.MqttClientConnectedListener
import timber.log.Timber
import se.dravavia.tesapp.background.services.mqtt.MqttAlarmService

/**
 * Handler for when the service has connected to the remote alarm server.
 */
class MqttConnectHandler(
    private val service: MqttAlarmService
) : MqttClientConnectedListener {

    override fun onConnected(context: MqttClientConnectedContext) {
        Timber.i("MQTT Client connected")

        service.retryCount = 0

        if (!service.isConnected) {
            service.isConnected = true
            service.mConnectionListener.onConnectedStatusChanged(true)
            SingletonState.getInstance().isActive = true
        }
    }
}
