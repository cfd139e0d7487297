/*
 * Runs deferred work on an untyped target, with the integer kind choosing the cast and the job.
 * Unlike the listed kinds, any kind without its own branch falls into the last branch, which
 * expects a colleague load callback, so a mismatched target throws ClassCastException. The jobs
 * post status and unread-message notifications, update a progress dialog, open a GATT connection,
 * decide whether a presence or alarm reminder repeats, queue a call-ended alarm action and report
 * load errors or connection status to views.
 */
package app.tasks

import ace.lock.LorvoRioUpgradeCommunicator
import app.alarm3.AlarmPresenter
import app.alarmlog.AlarmLogPresenter
import app.colleagues.ColleaguesPresenter
import app.permission.LockController
import app.sync.AlarmConnectionWatcher
import android.content.Intent
import app.emergency.NotificationHelper
import app.workflow.MessageFetcher
import checks.ServerHandlerChecks
import se.dravavia.tesapp.activities.LoginActivity
import se.dravavia.android.network.dtos.AlarmStatus
import se.dravavia.android.network.incoming.responses.login.Module
import se.dravavia.tesapp.managers.reminder.FinishPresenceWorker
import se.dravavia.tesapp.tesrest.actionhandler.actions.AlarmInitiatedCallEndedAction
import se.dravavia.tesapp.tesrest.model.actiondata.alarm.AlarmStatusSentData
import status.Category
import status.Priority
import status.StatusMessage
import app.ui2.ViewPositioner
import java.util.Date

/** Runs one of several deferred actions on [target], chosen by [kind]. */
class DeferredTaskRunnable(val kind: Int, val target: Any?) : Runnable {


    override fun run() {
        when (kind) {
            7 -> with(target as NotificationHelper) {
                // The message text depends on whether active is set.
                val message = if (active) context.getString(2131952282) else context.getString(2131952281)
                val intent = Intent(context, LoginActivity::class.java).apply {
                    action = "android.intent.action.MAIN"
                    addCategory("android.intent.category.LAUNCHER")
                }
                // The intent launches LoginActivity as the main launcher entry; posting under id
                // 1338 replaces any earlier notification with that id.
                val notification = buildNotification(intent, message, true, false).build()
                notificationManager.notify(1338, notification)
            }
            16 -> with(target as LockController.LockTaskBase) {
                // The message is set only if the progress holder currently has a dialog.
                val message = activity.getString(2131951862)
                val progressDialog = progress.progressDialog
                progressDialog?.setMessage(message)
            }
            20 -> with((target as LorvoRioUpgradeCommunicator.UpgradeAuthCallback).owner) {
                val connector = bleConnector
                // The address goes through insertColons before getRemoteDevice, which rejects
                // addresses not in colon-separated form; the connection then opens with
                // autoConnect false.
                val address = ViewPositioner.insertColons(lockIdentifier.getDeviceAddress())
                bluetoothAdapter.getRemoteDevice(address).connectGatt(connector.context, false, connector.gattCallback)
            }
            22 -> with(target as FinishPresenceWorker) {
                // With no session or an unusable data manager, nothing is shown and the worker is
                // not rescheduled.
                if (settingsStore.hasSession() && dataManager.isUsable) {
                    val inputData = getInputData()
                    val presenceId = inputData.getString("FINISH_PRESENCE_ID")
                    val alarmId = inputData.getString("FINISH_PRESENCE_ALARM_ID")
                    val currentlyOngoingPresence = finishPresenceInteractor.activePresence
                    // An alarm ID takes precedence: when present, the presence branch is skipped
                    // even if a presence ID is also given.
                    var shouldScheduleReminder = alarmId != null
                    if (alarmId != null) {
                        val ongoingPresenceAlarm = dataManager.getAlarm(alarmId)
                        // The reminder continues while the alarm exists, is not revoked and has no
                        // acknowledged time; a missing alarm gives false.
                        shouldScheduleReminder = ongoingPresenceAlarm?.let {
                            it.status != AlarmStatus.Revoked && it.getTimeAcknowledged() == null
                        } ?: false
                        if (shouldScheduleReminder) {
                            eventBus.showReminder(arrayOf<Any?>(ongoingPresenceAlarm?.getPersonName()), 2131951966)
                        }
                    } else if (presenceId != null &&
                        (currentlyOngoingPresence != null && !presenceId.equals(currentlyOngoingPresence.getGuid())
                                || currentlyOngoingPresence == null)
                    ) {
                        // Reached when a presence ID is given and there is no active presence or
                        // the active one has a different GUID; e.g. if the active presence's GUID
                        // equals presenceId, the flag stays false and nothing repeats. The
                        // reminder continues while the stored presence has no stop time.
                        val ongoingPresence = dataManager.getPresenceById(presenceId)
                        shouldScheduleReminder = ongoingPresence != null && ongoingPresence.getPresenceStopTime() == null
                        if (shouldScheduleReminder) {
                            eventBus.showReminder(arrayOf<Any?>(ongoingPresence?.getPresence()), 2131951967)
                        }
                    }
                    // Each time a reminder is shown, the worker is enqueued again with the same
                    // IDs and a delay that defaults to 5 minutes, so reminders repeat until the
                    // condition no longer holds.
                    if (shouldScheduleReminder) {
                        val delayInMinutes = inputData.getInt("FINISH_PRESENCE_DELAY", 5)
                        FinishPresenceWorker.FinishPresenceScheduler.enqueue(context, presenceId, alarmId, delayInMinutes)
                    }
                }
            }
            23 -> with(target as AlarmPresenter) {
                with(alarmInteractor) {
                    // Same flow as the call-started action, except that the queued action carries
                    // call-ended data.
                    dataManager.getAlarm(alarmId)?.let {
                        val id = it.getID()
                        val sender = actions
                        val action = AlarmInitiatedCallEndedAction()
                        val prefs = sender.sharedPrefs
                        action.setCallEndedData(
                            id,
                            AlarmStatusSentData(
                                prefs.getStringOrEmpty("PERSONNEL_ID"),
                                sender.device.getPhoneNumber(), Date(), prefs.getStringOrEmpty("NAME")
                            )
                        )
                        val departmentGuid = prefs.getStringOrEmpty("DEPARTMENT_GUID")
                        sender.actionHandler.addAction(action, departmentGuid)
                    }
                }
                // alarmId is reset whether or not an action was queued.
                alarmId = null
            }
            21 -> with(target as MessageFetcher) {
                val size = dataManager.getUnreadMessages().size
                // No notification is posted without unread messages; otherwise the count selects
                // the plural form and is also the format argument.
                if (size > 0) {
                    val helper = messageStore
                    val context = helper.context
                    val quantityString = context.resources.getQuantityString(2131820550, size, size)
                    // The activity to open is chosen by ServerHandlerChecks from stored
                    // preferences, and the extra marks the launch as coming from this
                    // notification.
                    val intent = Intent(context, ServerHandlerChecks.getStartActivity(helper.preferences))
                    intent.putExtra("NOTIFICATION_NEW_MESSAGES", true)
                    intent.flags = 603979776
                    val builder = helper.buildNotification(intent, quantityString, false, false)
                    // Auto-cancel dismisses it on tap; reusing id 94 makes a newer count replace
                    // the previous notification.
                    builder.setAutoCancel(true)
                    val notification = builder.build()
                    helper.notificationManager.notify(94, notification)
                }
            }
            27 -> with((target as AlarmLogPresenter.LoadOptions).owner) {
                // With a view attached, the load is marked finished before the error is reported.
                view?.apply {
                    onRealmLoaded()
                    onRealmError()
                }
            }
            28 -> with(target as AlarmConnectionWatcher) {
                // The high-priority connection status is shown only when connectionStore reports
                // the Alarm module.
                if (connectionStore.hasModule(Module.Alarm)) {
                    settings.show(StatusMessage(Priority.High, Category.Connection, null, null))
                }
            }
            else -> with((target as ColleaguesPresenter.ColleagueLoadCallback).owner) {
                // With a view attached, the list is marked loaded before the list error is
                // reported.
                view?.apply {
                    onListLoaded()
                    onListError()
                }
            }
        }
    }
}
