/*
 * Chooses between two log lines from the kind fixed at construction and from whether the subscribe
 * future completed with a failure; the ack itself is never read.
 */
package mqtt.alarm

import com.hivemq.client.mqtt.mqtt3.message.subscribe.suback.Mqtt3SubAck
import timber.log.Timber

/**
 * Logs the subscription result; kind 0 is the ping topic, otherwise the accepted-alarm topic.
 */
class PingAlarmSubAckHandler(
    alarmHub: CancelClickListener,
    private val kind: Int
) : (Mqtt3SubAck?, Throwable?) -> Unit {

    override fun invoke(ack: Mqtt3SubAck?, failure: Throwable?) {
        when (kind) {
            // Both kinds log the same failure text, so a failure line does not name the topic that
            // failed.
            0 -> if (failure == null) {
                Timber.i("Subscribed to topic ping/")
            } else {
                Timber.e("Subscription failed")
            }
            else -> if (failure == null) {
                Timber.i("Subscribed to topic alarm/accepted/")
            } else {
                Timber.e("Subscription failed")
            }
        }
    }
}
