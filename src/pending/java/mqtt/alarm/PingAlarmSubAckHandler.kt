package mqtt.alarm

import logging.Logger2

/**
 * Logs the subscription result; kind 0 is the ping topic, otherwise the accepted-alarm topic.
 */
class PingAlarmSubAckHandler(
    alarmHub: CancelClickListener,
    private val kind: Int
) : (F6.a_2?, Throwable?) -> Unit {

    /**
     * alarmHub is not kept. Kind 0 logs the ping topic and any other value logs alarm/accepted/. A
     * failure is logged without its cause.
     */
    override fun invoke(ack: F6.a_2?, failure: Throwable?) {
        when (kind) {
            0 -> if (failure == null) {
                Logger2.info("Subscribed to topic ping/")
            } else {
                Logger2.error("Subscription failed")
            }
            else -> if (failure == null) {
                Logger2.info("Subscribed to topic alarm/accepted/")
            } else {
                Logger2.error("Subscription failed")
            }
        }
    }
}
