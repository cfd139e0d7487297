package app.tasks

import ace.lock.LorvoRioUpgradeCommunicator
import alerts.ui.AlertActivity
import android.content.Intent
import android.net.Uri
import app.alarm3.AlarmPresenter
import app.alarmlog.AlarmLogPresenter
import app.emergency.EmergencyDialogController
import app.lock.LockRegistrationPresenter
import app.sync.AlarmConnectionWatcher
import dialogs.BaseDialog
import visit.ClickDispatcher
import lock.bluetooth.StaleDeviceCleanupTask
import timber.log.Timber
import se.dravavia.android.network.incoming.responses.login.Module
import se.dravavia.tesapp.tesrest.model.actiondata.login.RoleType as Role
import se.dravavia.tesapp.managers.reminder.AlarmWorker
import se.dravavia.tesapp.tesrest.actionhandler.actions.AlarmInitiatedCallStartedAction
import se.dravavia.tesapp.tesrest.model.actiondata.alarm.AlarmStatusSentData
import java.util.Date
import java.util.concurrent.ScheduledFuture

/** Runs one of several deferred actions on [target], chosen by [kind]. */
class DeferredActionRunnable(val kind: Int, val target: Any?) : Runnable {


    /**
     * Each kind casts target to one fixed type; a target of any other type makes run() throw.
     */
    override fun run() {
        when (kind) {
            2 -> (target as ScheduledFuture<*>).cancel(true)
            3 -> with(target as EmergencyDialogController) {
                Timber.d("Removing Emergency Alarm listener")
                dataManager.clearUnseenEmergencyAlarms()
                with(unseenAlarms) {
                    h(null, false)
                    m.i()
                }
            }
            5 -> with((target as AlertActivity.DismissListener).owner) {
                // Nothing is done once the activity is destroyed.
                if (!isDestroyed) {
                    dialog?.dismiss()
                    AlertActivity.refresh(this)
                }
            }
            9 -> with(target as StaleDeviceCleanupTask) {
                // Iterating while holding the list's own lock stops other code that locks
                // foundLocks from changing it mid-pass. Removal goes through the iterator, so this
                // loop does not throw ConcurrentModificationException.
                synchronized(scanner.foundLocks) {
                    with(scanner.foundLocks.iterator()) {
                        while (hasNext()) {
                            val device = next()
                            with(scanner) {
                                // A found lock is dropped when the data manager no longer knows
                                // its identifier or when its address is missing from devices.
                                if (dataManager.getLock(device.getIdentifier()) == null ||
                                    !devices.containsKey(device.getDeviceAddress())) {
                                    remove()
                                }
                            }
                        }
                    }
                }
                // The listener is notified after the lock is released, even when nothing was
                // removed.
                scanner.scanListener?.onDevicesChanged()
            }
            12 -> with((target as LorvoRioUpgradeCommunicator.DeviceCallback).owner) {
                val connector = bleConnector
                // With autoConnect false, the GATT call connects directly instead of waiting for
                // the device to appear.
                scanResult.device.connectGatt(connector.context, false, connector.gattCallback)
            }
            13 -> with(target as AlarmWorker) {
                // A reminder is shown only when settings are active, data is usable and at least
                // one alarm has no presence. The empty array passes no format arguments.
                if (settingsStore.isActive()) {
                    if (dataManager.isUsable && dataManager.getAlarmsWithoutPresenceCount() > 0) {
                        alarmController.showReminder(arrayOf<Any?>(), 2131951701)
                    }
                }
            }
            15 -> with((target as AlarmPresenter.Listener).owner) {
                with(alarmInteractor) {
                    // Nothing is queued when callAlarmId matches no alarm. callAlarmId stays set
                    // here, and the call-ended action, DeferredTaskRunnable kind 23, reads it and
                    // then clears it.
                    dataManager.getAlarm(callAlarmId)?.let {
                        val id = it.getID()
                        val sender = actionSender
                        val action = AlarmInitiatedCallStartedAction()
                        val prefs = sender.sharedPrefs
                        action.setCallStartedData(
                            id,
                            AlarmStatusSentData(
                                prefs.getStringOrEmpty("PERSONNEL_ID"),
                                sender.phoneInfo.getPhoneNumber(), Date(), prefs.getStringOrEmpty("NAME")
                            )
                        )
                        val departmentGuid = prefs.getStringOrEmpty("DEPARTMENT_GUID")
                        sender.actionHandler.addAction(action, departmentGuid)
                    }
                }
            }
            19 -> (target as AlarmLogPresenter.LoadOptions).run {
                owner.view?.apply {
                    stopLoading()
                    if (shouldClear) {
                        owner.view!!.clear()
                    }
                }
            }
            20 -> with(target as AlarmConnectionWatcher) {
                // The prompt appears only for AlarmOp users with the Alarm module who have not
                // acknowledged the permission yet. The watcher then stops, so the dialog is shown
                // once per watch.
                if (connectionStore.hasRole(Role.AlarmOp) &&
                    connectionStore.hasModule(Module.Alarm) &&
                    connectionStore.preferences.permissionAcknowledged() == null) {
                    promptShown = true
                    val uri = Uri.parse("package:com.example.careapp")
                    val intent = Intent("android.settings.APPLICATION_DETAILS_SETTINGS")
                    intent.data = uri
                    val dialog = BaseDialog(alarmHandler)
                    dialog.setTitle(2131951730)
                    dialog.setMessage(2131951729)
                    dialog.setNegativeButton(2131951781, null)
                    dialog.setPositiveButton(2131952288, ClickDispatcher(9, this, intent))
                    dialog.show()
                    stopWatching()
                }
            }
            25 -> with((target as LockRegistrationPresenter.LockSessionInfo).owner) {
                view.refreshLocks()
            }
            26 -> with((target as LockRegistrationPresenter.EmptyState).owner) {
                view.showEmptyState()
            }
        }
    }
}
