package mqtt.alarm

import app.emergency.AlarmController
import app.sync.RemoteDataSyncer
import app.sync.SingletonState
import app.tasks.TaskRunnable
import bluetooth.BluetoothSettings
import com.google.gson.Gson
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit
import org.json.JSONObject
import se.dravavia.tesapp.TESApp
import se.dravavia.tesapp.background.services.mqtt.MqttAlarmService
import se.dravavia.tesapp.data.DataManager
import se.dravavia.tesapp.data.models.AlarmTakenBy
import timber.log.Timber

/**
 * The MQTT alarm service's hub: what the topic consumers share. A new alarm is fetched from the
 * server as for an "Alarms" push, revokes and forwards are written through the data manager, and
 * every message from the broker restarts the ping timeout (TaskRunnable 8), which falls back to
 * the app's own alarm connection when the broker stays silent for pingInterval seconds.
 */
class CancelClickListener(val service: MqttAlarmService) {
    val dataManager: DataManager = TESApp.appComponent.dataManager
    val alarmHandler: RemoteDataSyncer = TESApp.appComponent.engineProvider.get()
    val bluetoothSettings: BluetoothSettings = TESApp.appComponent.scannerProvider.get()
    // Stops the sound of a revoked priority alarm.
    val priorityHandler: AlarmController = TESApp.appComponent.identityProvider.get()
    val sessionTracker = SessionTracker()

    val scheduler: ScheduledExecutorService = Executors.newSingleThreadScheduledExecutor()
    @Volatile
    var pingFuture: ScheduledFuture<*>? = null
    // Like the server connection reminder: three keep-alive intervals without a message.
    val pingInterval: Long = service.mSession.keepAliveInterval * 3L

    inner class SessionTracker {
        /** A message arrived, so the broker is alive: the ping timeout starts over. */
        @Synchronized
        fun markActive() {
            pingFuture?.cancel(false)
            pingFuture = scheduler.schedule(TaskRunnable(8, this@CancelClickListener), pingInterval, TimeUnit.SECONDS)
        }
    }

    /** Run by the ping timeout: nothing came within pingInterval, so the app polls for alarms itself. */
    fun onConnectionLost() {
        Timber.w("No MQTT message within %d seconds", pingInterval)
        SingletonState.getInstance().isActive = false
        service.mConnectionListener.startAlarmConnection()
    }

    companion object {
        /** Reads {"alarmId": ..., "takenBy": ...} as sent on the revoke, accepted and rejected topics. */
        @JvmStatic
        fun parseTakenBy(json: JSONObject): AlarmTakenBy =
            Gson().fromJson(json.toString(), AlarmTakenBy::class.java)
    }
}
