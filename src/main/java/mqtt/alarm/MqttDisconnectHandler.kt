/*
 * Reacts to losing the broker connection. Unless the service is stopping, it marks the service
 * disconnected, asks the client to reconnect after five seconds and counts the attempt, and a
 * successful connect resets that count. Once the count reaches maxRetryCount while the shared
 * state is not initialized, it starts the alarm connection through the connection listener.
 */
package mqtt.alarm

import app.sync.SingletonState
import com.hivemq.client.mqtt.lifecycle.MqttClientDisconnectedContext
import com.hivemq.client.mqtt.lifecycle.MqttClientDisconnectedListener
import com.hivemq.client.mqtt.lifecycle.MqttClientReconnector
import timber.log.Timber
import se.dravavia.tesapp.background.services.mqtt.MqttAlarmService
import java.util.concurrent.TimeUnit

/**
 * Handler for when the remote alarm server has disconnected.
 */
class MqttDisconnectHandler(
    private val service: MqttAlarmService
) : MqttClientDisconnectedListener {

    override fun onDisconnected(context: MqttClientDisconnectedContext) {
        Timber.i("MQTT client is disconnected")

        SingletonState.getInstance().isActive = false

        if (!service.stopping) {
            service.isConnected = false
            val reconnector: MqttClientReconnector = context.reconnector
            reconnector.delay(5, TimeUnit.SECONDS)
            reconnector.reconnect(true)
            service.retryCount++

            if (service.retryCount >= service.maxRetryCount) {
                if (!SingletonState.getInstance().isInitialized) {
                    Timber.e("MQTT Broker is not available. Push not available.")
                    service.mConnectionListener.startAlarmConnection()
                }
            }
        }
    }
}
