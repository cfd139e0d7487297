/*
 * A Runnable that switches on an integer kind, casts target and payload to the types that branch
 * expects, and performs one action. The actions are starting a lock visit on a presenter,
 * recording a disabled feature, saving who accepted an alarm, logging out and showing a session
 * error screen, or resending a stored failed request. If the caller passes mismatched types, the
 * cast throws ClassCastException, and kinds not listed do nothing.
 */
package app.tasks

import app.workflow.AlarmSource as ActionType
import android.content.Context
import android.content.Intent
import android.os.Handler
import app.permission.SessionIntents
import java.util.Date
import app.bundle.TaskDispatcher as PairDispatchTask
import visit.VisitPresenter as LockPresenter
import timber.log.Timber
import app.background.MmpConnectTask as SendRequestTask
import app.mmp.MmpRealmObject as FailedRequest
import app.tasks.CallbackAdapter as PairDispatchCallback
import se.dravavia.tesapp.background.services.AppGcmListenerService
import mqtt.alarm.CancelClickListener
import se.dravavia.android.network.dtos.AlarmStatus
import se.dravavia.tesapp.data.DataManager
import se.dravavia.tesapp.data.identifier.AlarmIdentifier
import se.dravavia.tesapp.data.identifier.LockIdentifier
import se.dravavia.tesapp.data.models.AlarmTakenBy
import se.dravavia.tesapp.data.realm.RealmFactory
import se.dravavia.tesapp.tesrest.MultipleUsersLoggedInException
import app.wiring.SessionManager

// Runs one of several small tasks, picked by [kind], with [target] and [payload].
class DispatchRunnable(
        val kind: Int,
        val target: Any?,
        val payload: Any?
) : Runnable {

    override fun run() {
        when (kind) {
            // Passes true and the payload date straight through to startVisitDirect.
            3 -> {
            val type = ActionType.Lock
            val presenter = target as LockPresenter
            val dateValue = payload as Date
            presenter.startVisitDirect(type, true, dateValue)
        }
            4 -> {
            val type = ActionType.Lock
            val presenter = target as LockPresenter
            // The visit is started before the lock info is shown, and the payload must be a
            // LockIdentifier.
            presenter.startVisit(type)
            presenter.personRepository.showLockInfo(presenter.dataManager, (payload as LockIdentifier))
        }
            10 -> {
            val appGcmListenerService = target as AppGcmListenerService
            // The disabled feature is stored under the personnel id read from the session, which
            // may be empty if none is set.
            appGcmListenerService.dataManager.addDisabledFeature(
                appGcmListenerService.sessionManager.getStringOrEmpty("PERSONNEL_ID"),
                    payload as String
            )

        }
            11 -> {
            val alarmAccepted = target as AlarmTakenBy
            val responseHandler = payload as CancelClickListener
            val alarmIdentifier =
                AlarmIdentifier(alarmAccepted.alarmId)
            val takenBy = alarmAccepted.takenBy
            val dataManager: DataManager = responseHandler.dataManager
            // The responding person is saved before the status becomes Accepted.
            dataManager.saveAlarmResponsePerson(alarmIdentifier, takenBy)
            dataManager.saveAlarmStatus(alarmIdentifier, AlarmStatus.Accepted)
        }
            13 -> {
            val sessionHandler = target as SessionManager
            // Logs out first, then builds the error intent from the session's context and the
            // exception.
            sessionHandler.logout(true)
            val all = payload as MultipleUsersLoggedInException
            val extra = SessionIntents.createSessionErrorIntent(sessionHandler.context, all)
            extra.putExtra("local_logout", true)
            val launcher = sessionHandler.activityHolder
            val activity = launcher.activity
            // With no current activity, the launch uses the holder's context, and Android requires
            // FLAG_ACTIVITY_NEW_TASK to start an activity from a non-Activity context.
            if (activity == null) {
                extra.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                launcher.context.startActivity(extra)
            } else {
                // Otherwise the current activity opens the error screen and finishes, so it leaves
                // the back stack.
                activity.startActivity(extra)
                activity.finish()
            }
        }
            19 -> {
            val context = target as Context
            val realm = RealmFactory(context).getFailedRequestDataRealm()
            val failedRequestLocal = realm.o0(FailedRequest::class.java)
                .m() as FailedRequest?
            if (failedRequestLocal != null) {
                // The cleanup task gets both the record and the realm, and it runs either directly
                // on discard or through the callback after sending.
                val cleanup = PairDispatchTask(18, failedRequestLocal, realm)
                val task = SendRequestTask()
                val handler = (payload as Handler)
                task.callback = PairDispatchCallback(14, handler, cleanup)
                // Resend only when the disconnection lasted at least a second
                val offset = (System.currentTimeMillis() - failedRequestLocal.createdAt()) / 1000L
                if (offset > 0L) {
                    val data = failedRequestLocal.`realmGet$mData`()
                    task.execute(data)
                    Timber.d("Sending failed mmp message")
                } else {
                    cleanup.run()
                    Timber.d("Disconnection was for less than a second so we discarding mmp prisisted request")
                }
            } else {
                realm.close()
            }
        }
        }
    }
}
