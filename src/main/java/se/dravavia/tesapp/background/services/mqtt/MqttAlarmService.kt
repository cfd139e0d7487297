package se.dravavia.tesapp.background.services.mqtt

import android.app.Service
import android.content.Intent
import android.os.IBinder
import app.sync.AlarmConnectionWatcher
import app.wiring.AppPreferences
import com.hivemq.client.mqtt.MqttClient
import com.hivemq.client.mqtt.mqtt3.Mqtt3AsyncClient
import mqtt.alarm.CancelClickListener
import mqtt.alarm.MqttConnectHandler
import mqtt.alarm.MqttConnectSubscriber
import mqtt.alarm.MqttDisconnectHandler
import se.dravavia.tesapp.TESApp
import se.dravavia.tesapp.data.ApplicationSettings
import se.dravavia.tesapp.tesrest.tes.UrlUtil
import timber.log.Timber

/**
 * Keeps the connection to the MQTT alarm broker while a user is logged in. The login answer gives
 * the broker's port and TLS use; the broker runs on the primary server's host. Once connected,
 * MqttConnectSubscriber subscribes to this phone's alarm topics.
 */
class MqttAlarmService : Service() {
    lateinit var mqttClient: Mqtt3AsyncClient
    lateinit var alarmHub: CancelClickListener
    lateinit var appSettings: ApplicationSettings
    lateinit var mSession: AppPreferences
    lateinit var mConnectionListener: AlarmConnectionWatcher

    var isConnected = false
    /** Set while the service shuts down, so its own disconnect is not retried. */
    var stopping = false
    var retryCount = 0
    /** Disconnects in a row before the app falls back to its own alarm connection. */
    var maxRetryCount = 3

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onCreate() {
        super.onCreate()
        val component = TESApp.appComponent
        appSettings = component.settings
        mSession = component.connectivity
        mConnectionListener = component.encryptionProvider.get()
        alarmHub = CancelClickListener(this)

        // The settings hold a bare host (with an optional path); the app's own URLs are https.
        val host = UrlUtil.getHostName("https://" + appSettings.fullPrimaryAddress)
        val builder = MqttClient.builder().useMqttVersion3()
            .serverHost(host)
            .serverPort(mSession.mqttPort.toInt())
            .addConnectedListener(MqttConnectHandler(this))
            .addDisconnectedListener(MqttDisconnectHandler(this))
        if (mSession.isMqttUseTls) {
            builder.sslWithDefaultConfig()
        }
        mqttClient = builder.buildAsync()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        Timber.i("Connecting to the MQTT broker at %s", mqttClient.config.serverHost)
        mqttClient.connect().whenComplete(MqttConnectSubscriber(this)::invoke)
        return START_STICKY
    }

    override fun onDestroy() {
        stopping = true
        mqttClient.disconnect()
        super.onDestroy()
    }
}
