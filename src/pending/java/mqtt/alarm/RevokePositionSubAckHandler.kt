package mqtt.alarm

import logging.Logger2

/**
 * Logs the subscription result; kind 0 is the revoke topic, otherwise the position topic.
 */
class RevokePositionSubAckHandler(
    alarmHub: CancelClickListener,
    private val kind: Int
) : (F6.a_2?, Throwable?) -> Unit {

    /**
     * alarmHub is not kept. Kind 0 logs alarm/revoke/ and any other value logs alarm/position/. A
     * failure is logged without its cause.
     */
    override fun invoke(ack: F6.a_2?, failure: Throwable?) {
        when (kind) {
            0 -> if (failure == null) {
                Logger2.info("Subscribed to topic " + "alarm/revoke/")
            } else {
                Logger2.error("Subscription failed")
            }
            else -> if (failure == null) {
                Logger2.info("Subscribed to topic " + "alarm/position/")
            } else {
                Logger2.error("Subscription failed")
            }
        }
    }
}
