package alarmsound

import android.app.Activity
import android.text.TextUtils
import android.text.method.PasswordTransformationMethod
import android.view.View
import app.emergency.AlarmIdPredicate
import timber.log.Timber
import app.permission.PermissionHelper
import app.presenter.TimelinePresenter
import app.result.ResultCallback
import app.ui2.UiHelper
import app.workflow.AlarmSource
import app.workshift.WorkShiftFragment
import app.login.LoginSettingsFragment
import app.settings.SettingsFragment
import app.shift.ShiftFragment
import app.ui3.TabbedPlanningFragment
import app.player.AudioPlayerController
import app.player.MessageDialogFragment
import ui.persons.PersonListFragment
import alarms2.EmergencyDialogFragment
import locks.LockListFragment
import garlelor.GarleLorFragment
import visit.VoiceRecordFragment
import visit.VisitInfoAdapter
import app.visits.TimelineFragment
import app.visits.VisitAdapter
import java.util.Date
import se.dravavia.android.network.dtos.AlarmStatus
import se.dravavia.tesapp.R
import se.dravavia.tesapp.data.identifier.AlarmIdentifier
import se.dravavia.tesapp.tesrest.actionhandler.actions.AlarmAckAction
import se.dravavia.tesapp.tesrest.model.actiondata.alarm.AlarmStatusSentData
import se.dravavia.tesapp.views.ServiceSelectionView

/**
 * Click listener that runs the action selected by [type] on [target].
 */
class ActionClickListener(val type: Int, val target: Any) : View.OnClickListener {

    /**
     * type picks both the branch and the cast of target. A target of another class throws
     * ClassCastException. Any type not listed, including negatives and values above 16, falls to
     * else.
     */
    override fun onClick(view: View) {
        when (type) {
            0 -> {
                val settingView = target as AlarmSoundSettingView


                val soundSwitch = settingView.soundSwitch

                val controller = settingView.listener
                // Saving needs sound or vibration, or both, to be enabled.
                if (!soundSwitch.isChecked && !settingView.vibrationSwitch.isChecked) {
                    controller.showMessage(R.string.message_settings_glance_preference_sound_and_vibrations_not_enabled)
                    return
                }

                // Silent-hour times are checked only when both sound and silent hours are on.
                // Otherwise the settings are saved without any time check.
                if (soundSwitch.isChecked && settingView.silentHoursSwitch.isChecked) {

                    val startTimeView = settingView.startTimeView
                    val endTimeView = settingView.endTimeView
                    if (TextUtils.isEmpty(startTimeView.text) || TextUtils.isEmpty(endTimeView.text)) {
                        controller.showMessage(R.string.message_settings_alarm_enter_start_end_time)
                        return
                    }

                    // Accepts "H", "HH", "H:MM" or "HH:MM" with hour 0-23, e.g. "7", "07", "7:30",
                    // "23:59". "24", "7:5" and "07:60" are rejected because the whole string must
                    // match.
                    val simpleTimeRegex = "(([01]?[0-9]|2[0-3]):[0-5][0-9])|([01]?[0-9]|2[0-3])"
                    if (!startTimeView.text.toString().matches(simpleTimeRegex.toRegex()) || !endTimeView.text.toString().matches(simpleTimeRegex.toRegex())) {
                        controller.showMessage(R.string.message_settings_alarm_invalid_time_format)
                        return
                    }

                    val startDate = AlarmSoundSettingView.parseTime(startTimeView.text.toString())
                    val endDate = AlarmSoundSettingView.parseTime(endTimeView.text.toString())
                    // Only equal parsed times are rejected here; a start later than the end
                    // passes.
                    if (startDate.time.compareTo(endDate.time) == 0) {
                        controller.showMessage(R.string.message_settings_alarm_enter_start_end_time_same)
                        return
                    }
                }

                settingView.saveSettings()
            }
            1 -> (target as VoiceRecordFragment).presenter.toggleRecording()
            2 -> (target as VisitInfoAdapter).presenter.loadInfo()
            3 -> (target as WorkShiftFragment).presenter.showSlots()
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
            8 -> {
                UiHelper.showMessage((target as ServiceSelectionView).context, R.string.service_selection_confirmation_title,
                        R.string.service_selection_confirmation, null)
            }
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
            11 -> (target as LoginSettingsFragment).presenter.save()
            12 -> (target as ShiftFragment).presenter.onAddShift()
            13 -> (target as TabbedPlanningFragment).presenter.refreshTabs()
            14 -> (target as PersonListFragment).presenter.reload()
            15 -> {
                val holder = target as VisitAdapter.VisitViewHolder
                val listener = holder.interactionListener
                val visit = holder.visit
                ((listener.view as TimelineFragment).presenter as TimelinePresenter).onVisitSelected(visit)
            }
            16 -> {
                val controller = target as AudioPlayerController

                // Does nothing unless playing. MediaPlayer must be prepared again after stop()
                // before it can start, so prepare() follows the reset.
                if (controller.playing) {
                    controller.mediaPlayer.stop()
                    // The progress task is cancelled before the bar is zeroed, so no later update
                    // overwrites the 0.
                    controller.progressTask.cancel()
                    controller.progressBar.progress = 0
                    controller.prepare()
                }
            }
            else -> (target as MessageDialogFragment).presenter.openDocument()
        }
    }
}
