package app.bundle

import android.content.Context
import android.os.VibrationEffect
import android.os.Vibrator
import android.util.Log
import android.util.Pair
import androidx.emoji2.text.EmojiCompatInitializer
import app.background.MmpConnectTask
import app.mmp.MmpEvent
import app.mmp.MmpRealmObject
import app.mmp.MmpRegistrationPost
import common.RunCondition
import java.util.UUID
import java.util.concurrent.ThreadPoolExecutor
import monitor.RequestMonitor
import pending.PendingResult
import playback.DecoderEvaluation
import playback.PlayerImpl
import playback.SourceList
import se.dravavia.tesapp.TESApp
import se.dravavia.tesapp.data.DataManager
import se.dravavia.tesapp.data.identifier.AlarmIdentifier
import se.dravavia.tesapp.data.models.Alarm
import se.dravavia.tesapp.data.models.AlarmPositionUpdate
import se.dravavia.tesapp.data.realm.RealmFactory
import se.dravavia.tesapp.tesrest.tes.connection.Connection
import se.dravavia.tesapp.tesrest.tes.connection.connectionstate.ConnectionState
import vibration.VibrationPatterns
import videoevents.VideoEventDispatcher

import timber.log.Timber
import io.realm.Realm
import androidx.media3.common.Format
import androidx.media3.exoplayer.source.MediaSource
/**
 * One Runnable type serves unrelated jobs. switchingField picks the branch and decides how input,
 * argument and extra are cast, so values of the wrong type throw ClassCastException only when
 * run() executes.
 */
class SwitchTask(
    @JvmField val input: Any?,
    @JvmField val argument: Any?,
    @JvmField val extra: Any?,
    @JvmField val switchingField: Int
) : Runnable {

    override fun run() {
        // Any unlisted value, including a negative one, falls through to the RequestMonitor
        // branch.
        when (switchingField) {
            0 -> {
                val queue = input as TaskQueue
                val payload: Any? = extra as TaskSource.Payload?
                val task = argument as Runnable?
                val queuedTask = QueuedTask(task, payload, 1)
                queue.executor.execute(queuedTask)
            }
            // The condition is read when this task runs, not when it was built. Exactly one of the
            // two runnables runs.
            1 -> if ((input as RunCondition).satisfied) {
                (argument as Runnable).run()
            } else {
                (extra as Runnable).run()
            }
            2 -> {
                val loader = input as EmojiCompatInitializer.b_2
                val callback = argument as androidx.emoji2.text.c_2.g_2
                val executor = extra as ThreadPoolExecutor
                try {
                    val config: androidx.emoji2.text.c_2.c_3? = androidx.emoji2.text.a_2.a(loader.a)
                    // Throwing here sends the missing-config case into the catch below, so the
                    // callback still receives a failure.
                    if (config == null) {
                        throw RuntimeException("EmojiCompat font provider not available on this device.")
                    }
                    val metadataLoader = config.a as androidx.emoji2.text.f_2.b_2
                    // The executor is assigned while holding metadataLoader.d, before the load
                    // below starts using it.
                    synchronized(metadataLoader.d) {
                        metadataLoader.f = executor
                    }
                    config.a.a(androidx.emoji2.text.d_2(callback, executor))
                } catch (throwable: Throwable) {
                    callback.a(throwable)
                    executor.shutdown()
                }
            }
            3 -> {
                val drmDispatcher: androidx.media3.exoplayer.drm.a_2 =
                    (input as SourceList.ForwardingListener).`this$0`.drmDispatcher
                val pair = argument as Pair<*, *>
                drmDispatcher.f0(
                    pair.first as Int?,
                    pair.second as MediaSource.MediaPeriodId?,
                    extra as Exception?
                )
            }
            4 -> {
                val dispatcher = input as VideoEventDispatcher
                val player: PlayerImpl = dispatcher.listener.`this$0`
                player.analytics.onInputFormatChanged(
                    argument as Format?,
                    extra as DecoderEvaluation?
                )
            }
            5 -> {
                val update = input as AlarmPositionUpdate
                val dataManager = argument as DataManager
                val context = extra as Context
                val alarmPosition = update.getAlarmPosition()
                val geoAccuracy = update.getGeoAccuracy()
                val alarmId = update.getAlarmId()
                val alarm: Alarm? = dataManager.getAlarm(alarmId)
                // An unknown alarm id is logged and ends the update without saving or vibrating.
                if (alarm == null) {
                    Timber.e(MessageDispatcher.join("Could not fetch alarm for ", alarmId, "."))
                } else {
                    var positionChanged = false
                    val hasChangedLocationKind: Boolean
                    if (update.isIndoor()) {
                        dataManager.saveAlarmIndoorPosition(alarm, alarmPosition)
                        val indoorPositionName = alarm.getIndoorPositionName()
                        val lastKnownIndoorPosition = alarm.getLastKnownIndoorPosition()
                        // A move counts only when there was a non-empty earlier position that
                        // differs from the current one. A first position, whether null or empty,
                        // never triggers the vibration on its own.
                        if (lastKnownIndoorPosition != null && indoorPositionName != null
                            && (lastKnownIndoorPosition.length > 0
                                    && lastKnownIndoorPosition != indoorPositionName)
                        ) {
                            positionChanged = true
                        }
                        // This is read after the save above. A change of location kind vibrates
                        // even when the name or coordinates match.
                        hasChangedLocationKind = alarm.hasChangedLocationKind()
                    } else {
                        dataManager.saveAlarmGeoPosition(AlarmIdentifier(alarmId), alarmPosition, geoAccuracy)
                        val geoCoordinates = alarm.getGeoCoordinates()
                        val lastKnownGeoCoordinates = alarm.getLastKnownGeoCoordinates()
                        if (lastKnownGeoCoordinates != null && geoCoordinates != null
                            && (lastKnownGeoCoordinates.length > 0
                                    && lastKnownGeoCoordinates != geoCoordinates)
                        ) {
                            positionChanged = true
                        }
                        hasChangedLocationKind = alarm.hasChangedLocationKind()
                    }
                    // A repeat index of -1 plays the waveform once without looping.
                    if (positionChanged or hasChangedLocationKind) {
                        (context.getSystemService("vibrator") as Vibrator)
                            .vibrate(VibrationEffect.createWaveform(VibrationPatterns.positionChanged, -1))
                    }
                }
            }
            6 -> {
                val manager: DataManager = TESApp.appComponent.dataManager()
                // Alarms are read only when the data manager is usable. Otherwise the post is
                // built with a null list.
                val list = if (manager.isUsable()) manager.getAlarms() else null
                val context = input as Context
                val applicationContext = context.getApplicationContext()
                val event = argument as MmpEvent?
                val recipients = extra as List<*>?
                val post = MmpRegistrationPost(applicationContext, event, list, recipients)
                // The first CONNECTED state sends the encoded post and returns at once. The
                // remaining states are not checked and nothing is persisted.
                for (state: ConnectionState in post.connectionStates) {
                    if (state.getConnectionToRemoteState() == Connection.ConnectionToRemoteState.CONNECTED) {
                        MmpConnectTask().execute(post.encodeMessage())
                        Timber.d("Executing MmpMessage %s", post)
                        return
                    }
                }
                // No connection is up: keep the message so it can be sent later
                val failedRequestDataRealm: Realm = RealmFactory(context).getFailedRequestDataRealm()
                // A new message is stored only while the failed-request realm holds no
                // MmpRealmObject. When one is already stored, nothing is written for this post, so
                // at most one pending message is kept.
                if (failedRequestDataRealm.o0(MmpRealmObject::class.java).d() <= 0L) {
                    failedRequestDataRealm.a()
                    val stored = failedRequestDataRealm.b0(MmpRealmObject::class.java, UUID.randomUUID().toString())
                    stored.`realmSet$mData`(post.encodeMessage())
                    stored.setCreatedAt(System.currentTimeMillis())
                    // This code runs only after the loop above found no CONNECTED state. The
                    // states are read again here, so disconnected stays true unless one connected
                    // in between.
                    var disconnected = true
                    for (state: ConnectionState in post.connectionStates) {
                        if (state.getConnectionToRemoteState() == Connection.ConnectionToRemoteState.CONNECTED) {
                            disconnected = false
                            break
                        }
                    }
                    stored.setDisconnected(disconnected)
                    failedRequestDataRealm.Y(stored)
                    failedRequestDataRealm.m()
                    failedRequestDataRealm.close()
                    Timber.d("All connections are disconnected so prisiting the mmp message to be sent later")
                }
            }
            else -> {
                val monitor = input as RequestMonitor
                Log.d(
                    "RequestMonitor",
                    "RequestListener " + (argument as RequestMonitor.RequestListener?) + " done " + monitor
                )
                // The listener and monitor are logged before the result leaves the pending
                // collection.
                monitor.pending.remove(extra as PendingResult?)
            }
        }
    }
}
