/*
 * Runs one of several UI actions when a view is clicked, chosen by the integer type given at
 * construction. The target object is cast to the class that branch expects, and the click is
 * passed on to that object's presenter, controller or view. Type 0 checks the alarm sound settings
 * before saving them. Type 10 completes and acknowledges an emergency alarm, queues the
 * acknowledgement to be sent, and then closes the dialog. Any type without its own branch falls
 * through to retrying a message attachment.
 */
package alarmsound

import android.text.TextUtils
import android.view.View
import app.view.SearchView
import app.ui2.DialogUtils
import app.workshift.WorkShiftFragment
import app.login.LoginSettingsFragment
import app.shift.WorkShiftFragment as ShiftFragment
import app.ui3.TabbedPlanningFragment
import app.player.AudioPlayerController
import app.player.MessageDialogFragment
import app.player.MessageDetailPresenter
import ui.persons.PersonListFragment
import visit.VoiceRecordFragment
import visit.VisitInfoAdapter
import app.visits.VisitAdapter
import se.dravavia.tesapp.R
import se.dravavia.tesapp.views.ServiceSelectionView
import alarms2.EmergencyDialogFragment
import app.emergency.AlarmIdPredicate
import app.workflow.AlarmSource
import java.util.Date
import se.dravavia.android.network.dtos.AlarmStatus
import se.dravavia.tesapp.data.identifier.AlarmIdentifier
import se.dravavia.tesapp.tesrest.actionhandler.actions.AlarmAckAction
import se.dravavia.tesapp.tesrest.model.actiondata.alarm.AlarmStatusSentData
import timber.log.Timber

/**
 * Click listener that runs the action selected by [type] on [target].
 */
class ActionClickListener(val type: Int, val target: Any) : View.OnClickListener {

    /**
     * Each branch casts target to a fixed class, so a target of the wrong class for its type
     * throws ClassCastException when clicked.
     */
    override fun onClick(view: View) {
        when (type) {
            0 -> {
                val settingView = target as AlarmSoundSettingView


                val soundSwitch = settingView.soundSwitch

                val controller = settingView.listener
                // At least one of sound or vibration must be enabled, or nothing is saved.
                if (!soundSwitch.isChecked && !settingView.vibrationSwitch.isChecked) {
                    controller.showMessage(R.string.message_settings_glance_preference_sound_and_vibrations_not_enabled)
                    return
                }

                // The silent-hours times are checked only when both sound and silent hours are on.
                // Otherwise the settings are saved without any time checks.
                if (soundSwitch.isChecked && settingView.silentHoursSwitch.isChecked) {

                    val startTimeView = settingView.startTimeView
                    val endTimeView = settingView.endTimeView
                    // The checks run in order: empty, then format, then equal times. This way
                    // parseTime only ever receives text that matched the pattern.
                    if (TextUtils.isEmpty(startTimeView.text) || TextUtils.isEmpty(endTimeView.text)) {
                        controller.showMessage(R.string.message_settings_alarm_enter_start_end_time)
                        return
                    }

                    // The whole text must match, either as hour:minute or as an hour alone. For
                    // example "07:30", "23:59" and "9" pass, while "24:00" and "7:5" fail because
                    // the minutes need two digits.
                    val simpleTimeRegex = "(([01]?[0-9]|2[0-3]):[0-5][0-9])|([01]?[0-9]|2[0-3])"
                    if (!startTimeView.text.toString().matches(simpleTimeRegex.toRegex()) || !endTimeView.text.toString().matches(simpleTimeRegex.toRegex())) {
                        controller.showMessage(R.string.message_settings_alarm_invalid_time_format)
                        return
                    }

                    val startDate = AlarmSoundSettingView.parseTime(startTimeView.text.toString())
                    val endDate = AlarmSoundSettingView.parseTime(endTimeView.text.toString())
                    // A start time equal to the end time is rejected.
                    if (startDate.time.compareTo(endDate.time) == 0) {
                        controller.showMessage(R.string.message_settings_alarm_enter_start_end_time_same)
                        return
                    }
                }

                settingView.saveSettings()
            }
            1 -> (target as VoiceRecordFragment).viewPresenter.toggleRecording()
            2 -> (target as VisitInfoAdapter).presenter.showNotifications()
            3 -> (target as WorkShiftFragment).viewPresenter.showSettingsList()
            8 -> {
                DialogUtils.showAlertDialog((target as ServiceSelectionView).context, R.string.service_selection_confirmation_title,
                        R.string.service_selection_confirmation, null)
            }
            10 -> {
                val fragment = target as EmergencyDialogFragment
                Timber.d("Emergency alarm confirmed")
                val presenter = fragment.alarmPresenter
                val alarmData = fragment.alarmData
                val alarmId = alarmData.alarmId
                Timber.d("Emergency alarm confirmed by user.")
                val identifier = AlarmIdentifier(alarmId)
                // The alarm is dismissed through the helper before the lookup, so this happens
                // even when the lookup below finds nothing.
                presenter.emergencyHelper.dismissAlarm(identifier)
                val dataManager = presenter.dataManager
                val alarm = dataManager.getAlarm(alarmId)
                // If no alarm is found, only an error is logged. The fragment is still dismissed
                // below.
                if (alarm == null) {
                    Timber.e("Error retrieving alarm for id " + alarmId)
                } else {
                    dataManager.saveAlarmStatus(AlarmIdentifier(alarm.getID()), AlarmStatus.Completed)
                    Timber.d("Emergency Alarm # " + alarm.getID() + " set to Completed.")
                    // The acknowledgement is stamped with the current time and AlarmSource.None.
                    dataManager.saveAlarmAcknowledge(AlarmIdentifier(alarm.getID()), Date(), AlarmSource.None)
                    val emergencyAlarmId = alarmData.unseenEmergencyAlarmId
                    dataManager.removeUnseenEmergencyAlarm(emergencyAlarmId)
                    // The reminder is cancelled by alarmId, but the unseen entry and the pending
                    // alarms are removed by unseenEmergencyAlarmId.
                    presenter.positionProvider.cancelAlarmReminder(alarmId)
                    val actionSender = presenter.alarmSender
                    val action = AlarmAckAction()
                    val prefs = actionSender.sharedPrefs
                    // The acknowledgement payload carries the personnel id and name from shared
                    // preferences, the device phone number and the current time.
                    val data = AlarmStatusSentData(prefs.getStringOrEmpty("PERSONNEL_ID"),
                            actionSender.device.phoneNumber, Date(), prefs.getStringOrEmpty("NAME"))
                    action.setAlarmAckData(alarm.getID(), data, alarm.dm80Uuid)
                    val departmentGuid = prefs.getStringOrEmpty("DEPARTMENT_GUID")
                    // The action is queued on the action handler under the department guid from
                    // the same preferences.
                    actionSender.actionHandler.addAction(action, departmentGuid)
                    Timber.d("Removing alarm #" + emergencyAlarmId + " from pending emergency alarms")
                    // dialogShowing is cleared before onAppVisible, so the check does not count
                    // this dialog as still shown.
                    presenter.pendingAlarms.removeIf(AlarmIdPredicate(emergencyAlarmId, 0))
                    presenter.dialogShowing = false
                    presenter.onAppVisible()
                }
                // Runs on both branches, so the dialog always closes after the click.
                fragment.dismiss()
            }
            11 -> (target as LoginSettingsFragment).viewPresenter.updateConfiguredState()
            12 -> (target as ShiftFragment).viewPresenter.hideShiftDetails()
            13 -> (target as TabbedPlanningFragment).viewPresenter.showConfirm()
            14 -> (target as PersonListFragment).viewPresenter.refresh()
            15 -> {
                val holder = target as VisitAdapter.VisitViewHolder
                val listener = holder.bindingAdapter as VisitAdapter
                val visit = holder.visit
                (listener.presenter.viewPresenter as SearchView<*>).selectResult(visit)
            }
            16 -> {
                val controller = target as AudioPlayerController

                // Only acts while playing. It stops playback, stops progress updates, resets the
                // bar to 0 and then prepares the player again.
                if (controller.playing) {
                    controller.player.stop()
                    controller.updateTask.cancel()
                    controller.progressBar.progress = 0
                    controller.preparePlayer()
                }
            }
            else -> ((target as MessageDialogFragment).viewPresenter as MessageDetailPresenter).retryAttachment()
        }
    }
}
