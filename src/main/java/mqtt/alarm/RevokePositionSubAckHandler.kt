/*
 * Selects a log line from the kind given at construction and from whether the subscribe future
 * carried a failure; the ack object is ignored.
 */
package mqtt.alarm

import com.hivemq.client.mqtt.mqtt3.message.subscribe.suback.Mqtt3SubAck
import timber.log.Timber

/**
 * Logs the subscription result; kind 0 is the revoke topic, otherwise the position topic.
 */
class RevokePositionSubAckHandler(
    alarmHub: CancelClickListener,
    private val kind: Int
) : (Mqtt3SubAck?, Throwable?) -> Unit {

    override fun invoke(ack: Mqtt3SubAck?, failure: Throwable?) {
        when (kind) {
            // Failures log one shared message for both kinds, so only success lines tell the
            // topics apart.
            0 -> if (failure == null) {
                Timber.i("Subscribed to topic " + "alarm/revoke/")
            } else {
                Timber.e("Subscription failed")
            }
            else -> if (failure == null) {
                Timber.i("Subscribed to topic " + "alarm/position/")
            } else {
                Timber.e("Subscription failed")
            }
        }
    }
}
