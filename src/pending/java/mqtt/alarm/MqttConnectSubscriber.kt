package mqtt.alarm

import alerts.ui.AlarmPairFunction
import app.emergency.EventConsumer as EmergencyEventConsumer
import app.handlers.ActionConsumer
import app.tasks.TaskRunnable
import timber.log.Timber
import se.dravavia.tesapp.background.services.mqtt.MqttAlarmService
import visit.EventConsumer
import java.util.concurrent.TimeUnit

/**
 * Sends all the needed subscriptions for subscribing to the alarm topics.
 */
class MqttConnectSubscriber(
    private val service: MqttAlarmService
) : (C6.a_2?, Throwable?) -> Unit {

    override fun invoke(connAck: C6.a_2?, failure: Throwable?) {
        // A failed connect returns before any topic is subscribed.
        if (failure != null) {
            Timber.e(failure, "MQTT connection failed")
            return
        }

        Timber.i("MQTT Client is connected")

        val alarmHub = service.alarmHub
        val mqttClient = service.mqttClient

        // Every topic below ends with this phone number, e.g. alarm/revoke/ followed by the
        // number.
        val phoneNumber =
            service.appSettings.phoneNumber
        // Each topic follows the same steps: set the topic, call a(), attach the message consumer,
        // then attach the ack handler to the future from b(). The ack handler only logs the
        // result.
        val alarmSubscription = (mqttClient as r6.a_2).a_3()
        alarmSubscription.c("alarm/$phoneNumber")
        alarmSubscription.a()
        alarmSubscription.c = AlarmMessageConsumer(
            alarmHub
        )
        alarmSubscription.b().whenComplete(
            AlarmPairFunction(alarmHub)
        )

        val revokeSubscription = (mqttClient as r6.a_2).a_3()
        revokeSubscription.c("alarm/revoke/$phoneNumber")
        revokeSubscription.a()
        revokeSubscription.c = AlarmRevokeConsumer(
            alarmHub,
            service
        )
        // The ack handler classes are shared between topics. Their kind argument only picks which
        // topic name is logged, so pair it with the topic set above.
        revokeSubscription.b().whenComplete(
            RevokePositionSubAckHandler(
                alarmHub,
                0
            )
        )

        val acceptedSubscription = (mqttClient as r6.a_2).a_3()
        acceptedSubscription.c("alarm/accepted/$phoneNumber")
        acceptedSubscription.a()
        acceptedSubscription.c = ActionConsumer(
            alarmHub
        )
        acceptedSubscription.b().whenComplete(
            PingAlarmSubAckHandler(
                alarmHub,
                1
            )
        )

        val rejectedSubscription = (mqttClient as r6.a_2).a_3()
        rejectedSubscription.c("alarm/rejected/$phoneNumber")
        rejectedSubscription.a()
        rejectedSubscription.c = EventConsumer(
            alarmHub
        )
        rejectedSubscription.b().whenComplete(
            PositionRejectedSubAckHandler(
                alarmHub,
                1
            )
        )

        val positionSubscription = (mqttClient as r6.a_2).a_3()
        positionSubscription.c("alarm/position/$phoneNumber")
        positionSubscription.a()
        positionSubscription.c = AlarmPositionConsumer(
            alarmHub,
            service.applicationContext,
            service.mSession
        )
        positionSubscription.b().whenComplete(
            PositionRejectedSubAckHandler(
                alarmHub,
                0
            )
        )

        // Restart the ping timeout before subscribing to the ping topic
        alarmHub.pingFuture?.cancel(false)
        // The timeout is cancelled without interrupting a task that is already running. It is
        // rescheduled before the ping subscription, so the first ping gets a full pingInterval in
        // seconds.
        alarmHub.pingFuture = alarmHub.scheduler.schedule(
            TaskRunnable(8, alarmHub),
            alarmHub.pingInterval,
            TimeUnit.SECONDS
        )
        val pingSubscription = (mqttClient as r6.a_2).a_3()
        pingSubscription.c("ping/$phoneNumber")
        pingSubscription.a()
        pingSubscription.c = PingConsumer(0, alarmHub)
        pingSubscription.b().whenComplete(
            PingAlarmSubAckHandler(
                alarmHub,
                0
            )
        )

        val emergencySubscription = (mqttClient as r6.a_2).a_3()
        emergencySubscription.c("device/position/$phoneNumber")
        emergencySubscription.a()
        emergencySubscription.c = EmergencyEventConsumer(
            alarmHub
        )
        emergencySubscription.b().whenComplete(
            RevokePositionSubAckHandler(
                alarmHub,
                1
            )
        )
    }
}
