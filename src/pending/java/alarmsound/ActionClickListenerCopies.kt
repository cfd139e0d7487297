package alarmsound

import android.app.Activity
import android.text.method.PasswordTransformationMethod
import app.emergency.AlarmIdPredicate
import timber.log.Timber
import app.permission.PermissionHelper
import app.result.ResultCallback
import app.settings.SettingsFragment
import alarms2.EmergencyDialogFragment
import locks.LockListFragment
import garlelor.GarleLorFragment
import java.util.Date
import se.dravavia.android.network.dtos.AlarmStatus
import se.dravavia.tesapp.data.identifier.AlarmIdentifier
import se.dravavia.tesapp.tesrest.actionhandler.actions.AlarmAckAction
import se.dravavia.tesapp.tesrest.model.actiondata.alarm.AlarmStatusSentData
import app.workflow.AlarmSource

/*
 * Branches of ActionClickListener.onClick() that nothing creates (kinds 4, 5, 6, 7, 9 and 10). Their targets' members (SettingsFragment,
 * LockListFragment, ResultCallback, AlarmIdPredicate, the emergency dialog's presenter) exist
 * nowhere in the program. Kept aside here, not compiled.
 */
            4 -> {
                val activity = target as Activity
                PermissionHelper.requestingPermissions.clear()
                activity.finish()
            }
            5 -> {
                @Suppress("UNCHECKED_CAST")
                (target as ResultCallback<Boolean>).onResult(true)
            }
            6 -> {
                val fragment = target as SettingsFragment
                if (null != fragment.passwordField) {

                    // The cursor is read before the transformation changes, because replacing it
                    // resets the selection. It is restored below only when non-negative.
                    val selectionEnd = fragment.passwordField!!.selectionEnd

                    // Switches between masked and plain text on each click.
                    if (fragment.passwordField != null && fragment.passwordField!!.transformationMethod is PasswordTransformationMethod) {
                        fragment.passwordField!!.transformationMethod = null
                    } else {
                        fragment.passwordField!!.transformationMethod = PasswordTransformationMethod.getInstance()
                    }

                    if (selectionEnd >= 0) {
                        fragment.passwordField!!.setSelection(selectionEnd)
                    }

                    fragment.refresh()
                }
            }
            7 -> (target as GarleLorFragment).presenter.continueInstall()
            9 -> (target as LockListFragment).presenter.loadLocks()
            10 -> {
                val fragment = target as EmergencyDialogFragment
                Timber.d("Emergency alarm confirmed")
                val presenter = fragment.presenter
                val alarmData = fragment.alarmData
                val alarmId = alarmData.alarmId
                Timber.d("Emergency alarm confirmed by user.")
                val identifier = AlarmIdentifier(alarmId)
                // The notification is cancelled before the lookup, so it goes away even when the
                // alarm is not found.
                presenter.alarmNotifier.cancel(identifier)
                val dataManager = presenter.dataManager
                val alarm = dataManager.getAlarm(alarmId)
                // A missing alarm is only logged; the dialog is still dismissed below.
                if (alarm == null) {
                    Timber.e("Error retrieving alarm for id " + alarmId)
                } else {
                    // The local status and acknowledgement are stored before the ack action is
                    // queued.
                    dataManager.saveAlarmStatus(AlarmIdentifier(alarm.getID()), AlarmStatus.Completed)
                    Timber.d("Emergency Alarm # " + alarm.getID() + " set to Completed.")
                    dataManager.saveAlarmAcknowledge(AlarmIdentifier(alarm.getID()), Date(), AlarmSource.None)
                    val emergencyAlarmId = alarmData.emergencyAlarmId
                    dataManager.removeUnseenEmergencyAlarm(emergencyAlarmId)
                    presenter.alarmTracker.remove(alarmId)
                    val actionSender = presenter.actionSender
                    val action = AlarmAckAction()
                    val prefs = actionSender.prefs
                    val data = AlarmStatusSentData(prefs.getStringOrEmpty("PERSONNEL_ID"),
                            actionSender.deviceInfo.phoneNumber, Date(), prefs.getStringOrEmpty("NAME"))
                    action.setAlarmAckData(alarm.getID(), data, alarm.dm80Uuid)
                    val departmentGuid = prefs.getStringOrEmpty("DEPARTMENT_GUID")
                    actionSender.actionQueue.addAction(action, departmentGuid)
                    Timber.d("Removing alarm #" + emergencyAlarmId + " from pending emergency alarms")
                    // emergencyDialogShown is cleared before checkPendingEmergencyAlarms, so the
                    // check does not count this dialog as still shown.
                    presenter.pendingEmergencyAlarms.removeIf(AlarmIdPredicate(emergencyAlarmId, 0))
                    presenter.emergencyDialogShown = false
                    presenter.checkPendingEmergencyAlarms()
                }
                fragment.dismissDialog(false, false)
            }
