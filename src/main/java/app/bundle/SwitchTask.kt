/*
 * Runs one of two background jobs chosen by switchingField, with input, argument and extra cast to
 * that job's types. Kind 5 saves an alarm position update, indoor or geo, through the DataManager
 * and vibrates once when the position differs from the last known one or the location kind
 * changed. Kind 6 builds an MMP registration post from the event, the alarm list and the
 * connection states, and sends it over a connected connection. If no connection is up, it stores
 * the encoded message in the failed-request Realm to be sent later. Any other switchingField value
 * does nothing, and a field of the wrong type fails with a ClassCastException at its cast.
 */
package app.bundle

import android.content.Context
import android.os.VibrationEffect
import android.os.Vibrator
import app.background.MmpConnectTask
import app.mmp.MmpEvent
import app.mmp.MmpRealmObject
import app.mmp.MmpRegistrationPost
import java.util.UUID
import se.dravavia.tesapp.TESApp
import se.dravavia.tesapp.data.DataManager
import se.dravavia.tesapp.data.identifier.AlarmIdentifier
import se.dravavia.tesapp.data.models.Alarm
import se.dravavia.tesapp.data.models.AlarmPositionUpdate
import se.dravavia.tesapp.data.realm.RealmFactory
import se.dravavia.tesapp.tesrest.tes.connection.Connection
import se.dravavia.tesapp.tesrest.tes.connection.connectionstate.ConnectionState
import app.ui2.MessageUtils

import timber.log.Timber
import io.realm.Realm
/**
 * The fields' meaning depends on switchingField. For 5, input is the AlarmPositionUpdate, argument
 * the DataManager and extra a Context. For 6, input is a Context, argument an MmpEvent or null,
 * and extra the list of ConnectionState recipients.
 */
class SwitchTask(
    @JvmField val input: Any?,
    @JvmField val argument: Any?,
    @JvmField val extra: Any?,
    @JvmField val switchingField: Int
) : Runnable {

    override fun run() {
        when (switchingField) {
            5 -> {
                val update = input as AlarmPositionUpdate
                val dataManager = argument as DataManager
                val context = extra as Context
                val alarmPosition = update.getAlarmPosition()
                val geoAccuracy = update.getGeoAccuracy()
                val alarmId = update.getAlarmId()
                val alarm: Alarm? = dataManager.getAlarm(alarmId)
                // When the alarm is missing, this is only logged: nothing is saved and there is no
                // vibration.
                if (alarm == null) {
                    Timber.e(MessageDispatcher.concat("Could not fetch alarm for ", alarmId, "."))
                } else {
                    var positionChanged = false
                    val hasChangedLocationKind: Boolean
                    if (update.isIndoor()) {
                        dataManager.saveAlarmIndoorPosition(alarm, alarmPosition)
                        val indoorPositionName = alarm.getIndoorPositionName()
                        val lastKnownIndoorPosition = alarm.getLastKnownIndoorPosition()
                        // A change counts only when both values exist, the last known one is
                        // non-empty and the two differ. For example, last known "A" and current
                        // "B" gives true, while an empty last known value gives false.
                        if (lastKnownIndoorPosition != null && indoorPositionName != null
                            && (lastKnownIndoorPosition.length > 0
                                    && lastKnownIndoorPosition != indoorPositionName)
                        ) {
                            positionChanged = true
                        }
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
                    // The non-short-circuit or is harmless because both flags are already
                    // computed. A repeat index of -1 plays the waveform once without repeating.
                    if (positionChanged or hasChangedLocationKind) {
                        (context.getSystemService("vibrator") as Vibrator)
                            .vibrate(VibrationEffect.createWaveform(MessageUtils.MEDIUM, -1))
                    }
                }
            }
            6 -> {
                val manager: DataManager = TESApp.appComponent.dataManager
                // When the DataManager is not usable, the post is built with a null alarm list.
                val list = if (manager.isUsable()) manager.getAlarms() else null
                val context = input as Context
                val applicationContext = context.getApplicationContext()
                val event = argument as MmpEvent?
                val recipients = extra as List<ConnectionState>
                val post = MmpRegistrationPost(applicationContext, event, list, recipients)
                // Only the first CONNECTED recipient matters: the post is sent once and run
                // returns, so the storing below is skipped.
                for (state: ConnectionState in recipients) {
                    if (state.getConnectionToRemoteState() == Connection.ConnectionToRemoteState.CONNECTED) {
                        MmpConnectTask().execute(post.encodeMessage())
                        Timber.d("Executing MmpMessage %s", post)
                        return
                    }
                }
                // No connection is up: keep the message so it can be sent later
                val failedRequestDataRealm: Realm = RealmFactory(context).getFailedRequestDataRealm()
                // The Realm is closed on both branches before run ends.
                if (failedRequestDataRealm.o0(MmpRealmObject::class.java).d() <= 0L) {
                    failedRequestDataRealm.a()
                    // Each stored message is keyed by a random UUID string and stamped with the
                    // current time in milliseconds.
                    val stored = failedRequestDataRealm.b0(MmpRealmObject::class.java, UUID.randomUUID().toString())
                    stored.`realmSet$mData`(post.encodeMessage())
                    stored.setCreatedAt(System.currentTimeMillis())
                    // This flag stays true unless some recipient reports CONNECTED.
                    var disconnected = true
                    for (state: ConnectionState in recipients) {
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
                } else {
                    failedRequestDataRealm.close()
                }
            }
        }
    }
}
