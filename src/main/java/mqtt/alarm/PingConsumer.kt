package mqtt.alarm

import app.sync.SingletonState
import com.hivemq.client.mqtt.mqtt3.message.publish.Mqtt3Publish
import java.util.function.Consumer
import timber.log.Timber

/**
 * Consumes the broker's pings on ping/<phone number> (kind 0, the only kind): each ping shows the
 * connection is alive and restarts the ping timeout.
 */
class PingConsumer(private val kind: Int, private val alarmHub: CancelClickListener) : Consumer<Mqtt3Publish> {

    override fun accept(message: Mqtt3Publish) {
        SingletonState.getInstance().isActive = true
        Timber.d("Received a ping on topic %s", message.topic)
        alarmHub.sessionTracker.markActive()
    }
}
