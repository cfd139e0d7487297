package mqtt.alarm

import app.sync.SingletonState
import timber.log.Timber
import se.dravavia.tesapp.background.services.mqtt.MqttAlarmService
import java.util.concurrent.TimeUnit

/**
 * Handler for when the remote alarm server has disconnected.
 */
class MqttDisconnectHandler(
    private val service: MqttAlarmService
) : z6.b_2 {

    override fun a(context: A3.b_2) {
        Timber.i("MQTT client is disconnected")

        SingletonState.getInstance().isActive = false

        // A disconnect while the service is stopping is expected, so no retry is counted and no
        // fallback starts.
        if (!service.stopping) {
            service.isConnected = false
            val reconnector: z6.c_2 = context.l as U5.a_2
            reconnector.a(TimeUnit.SECONDS)
            reconnector.b()
            service.retryCount++

            if (service.retryCount >= service.maxRetryCount) {
                // Falls back to the alarm connection only after maxRetryCount disconnects and only
                // if the state was never initialized.
                if (!SingletonState.getInstance().isInitialized) {
                    Timber.e("MQTT Broker is not available. Push not available.")
                    service.mConnectionListener.startAlarmConnection()
                }
            }
        }
    }
}
