package app.tasks

import io.realm.Realm
import se.dravavia.android.network.dtos.AlarmStatus
import se.dravavia.tesapp.data.DataManager
import se.dravavia.tesapp.managers.reminder.RevokeWorker
import timber.log.Timber

/**
 * The alarm revoke jobs of [RevokeWorker], run in a Realm write: [kind] 7 revokes a received
 * alarm that nobody took within its revoke time, 11 takes back an alarm forwarded to a colleague
 * who did not take it in time.
 */
class RealmTask(val kind: Int, val worker: RevokeWorker, val alarmNumber: String) : DataManager.DoWithRealm {

    override fun withRealm(realm: Realm) {
        when (kind) {
            7 -> revokeReceived(worker.dataManager, alarmNumber, realm)
            11 -> revokeForwarded(worker.dataManager, alarmNumber, realm)
        }
    }

    companion object {
        @JvmStatic
        fun revokeReceived(dataManager: DataManager, alarmNumber: String, realm: Realm) {
            val alarm = dataManager.getAlarmWithRealm(realm, alarmNumber) ?: return
            // An alarm that was accepted or closed meanwhile keeps its status.
            if (alarm.status == AlarmStatus.Unhandled || alarm.status == AlarmStatus.Assigned) {
                Timber.i("Revoke received alarm %s", alarmNumber)
                alarm.status = AlarmStatus.Revoked
            }
        }

        @JvmStatic
        fun revokeForwarded(dataManager: DataManager, alarmNumber: String, realm: Realm) {
            // Without the forward record the alarm is handled here again.
            val forward = dataManager.getForwardedAlarm(realm, alarmNumber) ?: return
            Timber.i("Revoke forwarded alarm %s", alarmNumber)
            forward.deleteFromRealm()
        }
    }
}
