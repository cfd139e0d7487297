package se.dravavia.tesapp.background.receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.bundle.TaskDispatcher
import timber.log.Timber
import se.dravavia.tesapp.TESApp
import app.sync.AlarmConnectionWatcher
import app.sync.SingletonState
import app.tasks.TaskRunnable

/**
 * This receiver handles the missing permission broadcast and the broadcast sent when
 * no push message has been received.
 *
 * When no push message has been received it starts the alarm connection and pings the servers
 * on schedule.
 */
class ServerConnectionReceiver : BroadcastReceiver() {
    private lateinit var mConnectionListener: AlarmConnectionWatcher

    /**
     * Two broadcasts arrive here. The missing-permission action is matched by name, and any other
     * action is treated as the "no push message received" signal.
     */
    override fun onReceive(context: Context, intent: Intent) {
        context.applicationContext as TESApp
        TESApp.appComponent.apply {
            mConnectionListener = encryptionProvider.get()
            val notificationHelper = repositoryProvider.get()
            if (intent.action == "com.dravavia.tesapp.missingpermission") {
                val missingPermission = intent.getStringExtra("missing_permission")
                val alarmController = mConnectionListener.alarmRepository
                val handler = mConnectionListener.mainHandler
                // Both tasks go onto the same handler in this order, so the alarm controller task
                // runs before the missing-permission message is dispatched.
                handler.post(TaskRunnable(16, alarmController))
                handler.post(TaskDispatcher(16, mConnectionListener, missingPermission))
            } else {
                Timber.e("App has not received any push messages!")

                // Clearing this flag marks push delivery as not working. The GCM service sets it
                // back to true on the next message it receives.
                SingletonState.getInstance().isInitialized = false

                // The alarm connection starts only when none is active, so repeated broadcasts do
                // not open a second one.
                if (!SingletonState.getInstance().isActive) {
                    mConnectionListener.let { connectionManager ->
                        // start the alarm connection
                        connectionManager.startAlarmConnection()
                    }
                }

                // Without pushes the app pings its DM80s itself: the answer brings the alarms no
                // push told of and schedules this check again (AlarmPingListener).
                restComponent.serverHandler.pingFromScheduleDm80()
                    .subscribe({ }, { error -> Timber.e(error as Throwable, "Scheduled ping failed") })
            }
        }
    }
}
