/*
 * Runs when the connect attempt completes and, on success, subscribes to seven topics, each ending
 * in the phone number from the app settings. Each subscription gets its own message consumer and
 * its own ack handler, and both receive the shared alarm hub. The sends are not chained, so acks
 * may arrive in any order. It also rearms the ping timeout on the hub's scheduler just before
 * subscribing to the ping topic. A failed connect is only logged, and no topic is subscribed.
 */
package mqtt.alarm

import alerts.ui.AlarmPairFunction
import com.hivemq.client.mqtt.mqtt3.Mqtt3AsyncClient
import com.hivemq.client.mqtt.mqtt3.message.connect.connack.Mqtt3ConnAck
import app.emergency.EventConsumer as EmergencyEventConsumer
import app.handlers.ActionConsumer
import app.tasks.TaskRunnable
import timber.log.Timber
import se.dravavia.tesapp.background.services.mqtt.MqttAlarmService
import visit.EventConsumer
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Ref

/**
 * Sends all the needed subscriptions for subscribing to the alarm topics.
 */
class MqttConnectSubscriber(
    private val service: MqttAlarmService
) : (Mqtt3ConnAck?, Throwable?) -> Unit {

    override fun invoke(connAck: Mqtt3ConnAck?, failure: Throwable?) {
        // whenComplete passes a non-null failure when the connect future failed; connAck is then
        // null and nothing is subscribed.
        if (failure != null) {
            Timber.e(failure, "MQTT connection failed")
            return
        }

        Timber.i("MQTT Client is connected")

        val alarmHub = service.alarmHub
        val mqttClient = service.mqttClient

        // Every topic below ends with this value; for example, 123 gives alarm/123,
        // alarm/revoke/123 and ping/123.
        val phoneNumber =
            service.appSettings.phoneNumber
        // Each topic follows the same steps: set the topic, attach the message consumer, then
        // attach the ack handler to the future from send(). The ack handler only logs the
        // result.
        val alarmSubscription = (mqttClient as Mqtt3AsyncClient).subscribeWith()
            .topicFilter("alarm/$phoneNumber")
            .callback(AlarmMessageConsumer(
            alarmHub
        ))
        alarmSubscription.send().whenComplete(
            AlarmPairFunction(alarmHub)::invoke
        )

        val revokeSubscription = (mqttClient as Mqtt3AsyncClient).subscribeWith()
            .topicFilter("alarm/revoke/$phoneNumber")
            .callback(AlarmRevokeConsumer(
            alarmHub,
            service
        ))
        revokeSubscription.send().whenComplete(
            RevokePositionSubAckHandler(
                alarmHub,
                0
            )::invoke
        )

        val acceptedSubscription = (mqttClient as Mqtt3AsyncClient).subscribeWith()
            .topicFilter("alarm/accepted/$phoneNumber")
            .callback(ActionConsumer(
            1, Ref.ObjectRef<Any?>(), alarmHub
        )::accept)
        acceptedSubscription.send().whenComplete(
            PingAlarmSubAckHandler(
                alarmHub,
                1
            )::invoke
        )

        val rejectedSubscription = (mqttClient as Mqtt3AsyncClient).subscribeWith()
            .topicFilter("alarm/rejected/$phoneNumber")
            .callback(EventConsumer(
            2, Ref.ObjectRef<Any?>(), alarmHub
        )::accept)
        rejectedSubscription.send().whenComplete(
            PositionRejectedSubAckHandler(
                alarmHub,
                1
            )::invoke
        )

        val positionSubscription = (mqttClient as Mqtt3AsyncClient).subscribeWith()
            .topicFilter("alarm/position/$phoneNumber")
            .callback(AlarmPositionConsumer(
            alarmHub,
            service.applicationContext,
            service.mSession
        ))
        positionSubscription.send().whenComplete(
            PositionRejectedSubAckHandler(
                alarmHub,
                0
            )::invoke
        )

        // Restart the ping timeout before subscribing to the ping topic
        alarmHub.pingFuture?.cancel(false)
        // The old future is cancelled with false, so a run already in progress is not interrupted.
        // The new TaskRunnable fires after pingInterval seconds and, because it is armed first, it
        // is pending even if the ping subscription fails.
        alarmHub.pingFuture = alarmHub.scheduler.schedule(
            TaskRunnable(8, alarmHub),
            alarmHub.pingInterval,
            TimeUnit.SECONDS
        )
        val pingSubscription = (mqttClient as Mqtt3AsyncClient).subscribeWith()
            .topicFilter("ping/$phoneNumber")
            .callback(PingConsumer(0, alarmHub))
        pingSubscription.send().whenComplete(
            PingAlarmSubAckHandler(
                alarmHub,
                0
            )::invoke
        )

        // Uses the EventConsumer imported from app.emergency, not the visit.EventConsumer used for
        // the rejected topic.
        val emergencySubscription = (mqttClient as Mqtt3AsyncClient).subscribeWith()
            .topicFilter("device/position/$phoneNumber")
            .callback(EmergencyEventConsumer(
            alarmHub
        )::accept)
        emergencySubscription.send().whenComplete(
            RevokePositionSubAckHandler(
                alarmHub,
                1
            )::invoke
        )
    }
}
