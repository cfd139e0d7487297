/*
 * Runs a deferred job on an untyped target, with the integer kind deciding both the type that
 * target is cast to and the work done. Each branch casts target without a check, so a kind paired
 * with a target of another type throws ClassCastException when run, and a kind with no branch does
 * nothing. The jobs clear emergency alarm listeners, prune found locks, reopen a GATT connection,
 * queue a call-started alarm action, tell the alarm log view its load finished and show a record
 * banner.
 */
package app.tasks

import ace.lock.LorvoRioUpgradeCommunicator
import app.alarm3.AlarmPresenter
import app.alarmlog.AlarmLogPresenter
import app.emergency.EmergencyDialogController
import app.lock.LockRegistrationPresenter
import lock.bluetooth.StaleDeviceCleanupTask
import timber.log.Timber
import se.dravavia.tesapp.data.identifier.LockIdentifier
import se.dravavia.tesapp.tesrest.actionhandler.actions.AlarmInitiatedCallStartedAction
import se.dravavia.tesapp.tesrest.model.actiondata.alarm.AlarmStatusSentData
import java.util.Date

/** Runs one of several deferred actions on [target], chosen by [kind]. */
class DeferredActionRunnable(val kind: Int, val target: Any?) : Runnable {


    override fun run() {
        when (kind) {
            3 -> with(target as EmergencyDialogController) {
                Timber.d("Removing Emergency Alarm listener")
                // Clears the stored unseen emergency alarms, then detaches all change listeners
                // from unseenAlarms so they stop firing on this controller.
                dataManager.clearUnseenEmergencyAlarms()
                unseenAlarms.removeAllChangeListeners()
            }
            9 -> with(target as StaleDeviceCleanupTask) {
                // The walk holds the found-locks monitor, so other code that synchronizes on the
                // same collection cannot change it mid-iteration; entries are removed through the
                // iterator for the same reason.
                synchronized(scanner.foundLocks) {
                    with(scanner.foundLocks.iterator()) {
                        while (hasNext()) {
                            val device = next() as LockIdentifier
                            with(scanner) {
                                // An entry is dropped when the data manager has no lock for its
                                // identifier or its address is not a key in devices; e.g. a lock
                                // that is still stored but whose address is absent from devices is
                                // still removed.
                                if (dataManager.getLock(device.getIdentifier()) == null ||
                                    !devices.containsKey(device.getDeviceAddress())) {
                                    remove()
                                }
                            }
                        }
                    }
                }
                // The listener, if one is set, is told once after pruning and outside the
                // synchronized block.
                scanner.scanListener?.onLocksChanged()
            }
            12 -> with((target as LorvoRioUpgradeCommunicator.UpgradeRetryTask).owner) {
                val connector = bleConnector
                // Reconnects to the callback's device with autoConnect false, reusing the
                // connector's context and GATT callback so events reach the same handler.
                lockCallback.device.connectGatt(connector.context, false, connector.gattCallback)
            }
            15 -> with(target as AlarmPresenter) {
                with(alarmInteractor) {
                    // Nothing is queued when the interactor's alarmId has no stored alarm.
                    dataManager.getAlarm(alarmId)?.let {
                        val id = it.getID()
                        val sender = actions
                        val action = AlarmInitiatedCallStartedAction()
                        val prefs = sender.sharedPrefs
                        action.setCallStartedData(
                            id,
                            AlarmStatusSentData(
                                prefs.getStringOrEmpty("PERSONNEL_ID"),
                                sender.device.getPhoneNumber(), Date(), prefs.getStringOrEmpty("NAME")
                            )
                        )
                        val departmentGuid = prefs.getStringOrEmpty("DEPARTMENT_GUID")
                        // The call-started action is queued under the department GUID read from
                        // the same preferences as the personnel ID and name.
                        sender.actionHandler.addAction(action, departmentGuid)
                    }
                }
            }
            19 -> (target as AlarmLogPresenter.LoadOptions).run {
                // Runs only while a view is attached; when refresh is set, a change notice follows
                // the load notice.
                owner.view?.apply {
                    onRealmLoaded()
                    if (refresh) {
                        owner.view!!.onRealmChanged()
                    }
                }
            }
            26 -> with((target as LockRegistrationPresenter.EmptyState).presenter) {
                // Shows the record banner through the presenter's view.
                view.showRecordBanner()
            }
        }
    }
}
