package app.tasks

import android.app.AlertDialog
import android.graphics.drawable.ColorDrawable
import android.os.Vibrator
import android.view.View
import android.view.inputmethod.InputMethodManager




import app.emergency.AlarmController
import app.alarm.EmergencyAlarmListener
import app.emergency.EmergencyDialogController
import androidx.core.content.ContextCompat
import app.alarm4.AlarmDetailSection
import timber.log.Timber
import app.permission.LockController
import app.sync.AlarmConnectionWatcher
import se.dravavia.android.network.dtos.AlarmStatus
import se.dravavia.tesapp.R
import se.dravavia.tesapp.data.models.Alarm
import se.dravavia.tesapp.managers.reminder.PresenceWorker
import visit.ActionRunnable
import visit.VoiceRecordFragment

/**
 * Runs one of several small deferred callbacks on [target]; [kind] selects the callback.
 */
class CallbackRunnable(val kind: Int, val target: Any) : Runnable {

    override fun run() {
        when(kind) {
            4 -> {
                val fragment = target as VoiceRecordFragment
                fragment.mediaPlayer?.also {
                    val duration = it.duration
                    val time = fragment.mediaPlayer!!.currentPosition
                    // This is integer division. For example, 2500 of 10000 gives 25. A zero
                    // duration throws ArithmeticException, and time*100 overflows Int above about
                    // 21.4 million.
                    val percentage = (time * 100 / duration)
                    fragment.requireActivity().runOnUiThread(ActionRunnable(percentage, 0, fragment))
                    fragment.progressText.text = fragment.getString(R.string.txt_recording) + " " + VoiceRecordFragment.formatDuration(time) + "/" + VoiceRecordFragment.formatDuration(duration)
                }
            }
            6 -> {
                (target as AlarmController).also {
                    it.stopSound()
                    it.pending = Int.MAX_VALUE
                    it.running = false
                    (it.context.getSystemService("vibrator") as Vibrator).cancel()
                    it.preferenceProvider = null
                }
            }
            7 -> {
                (target as EmergencyDialogController).also {
                    Timber.d("Initializing Emergency Alarm listener")
                    val dataManager = it.dataManager
                    dataManager.clearUnseenEmergencyAlarms()
                    val unseenAlarms = dataManager.getUnseenEmergencyAlarms()
                    it.unseenAlarms = unseenAlarms
                    unseenAlarms.observe(EmergencyAlarmListener(0, it))
                }
            }
            14 -> {
                (target as LockController.LockTaskBase).also {
                    val dialogHolder = it.dialogHolder
                    val progressDialog = dialogHolder.progressDialog
                    if (progressDialog != null) {
                        progressDialog.getButton(AlertDialog.BUTTON_NEGATIVE).visibility = View.GONE
                    }
                    val message = it.activity.getString(it.titleResId)
                    dialogHolder.progressDialog?.setMessage(message)
                }
            }
            20 -> {
                val view = target as View
                // The flag value 1 is InputMethodManager.SHOW_IMPLICIT.
                ContextCompat.getSystemService(view.context, InputMethodManager::class.java)!!.showSoftInput(view, 1)
            }
            21 -> {
                (target as PresenceWorker).also {
                    if (!it.serverState.hasServerWorker()) {
                        return@also
                    }
                    val dataManager = it.dataManager
                    if (!dataManager.isUsable()) {
                        return@also
                    }
                    val inputData = it.inputData
                    var alarmId = inputData.getString("PRESENCE_ALARM_ID")
                    if (alarmId == null) {
                        alarmId = ""
                    }
                    val alarm: Alarm? = dataManager.getAlarm(alarmId)
                    // A return here leaves run() entirely. A missing alarm, a closed alarm or a
                    // recorded presence time stops both the notification and any reschedule.
                    if (alarm == null || alarm.status == AlarmStatus.Revoked || alarm.status == AlarmStatus.Completed ||
                            alarm.status == AlarmStatus.AcceptedByPresence) {
                        return
                    }
                    if (alarm.timePresence != null) {
                        return
                    }
                    it.notifier.show(arrayOf<Any?>(alarm.personName), R.string.alarm_presence_notification)
                    var presenceRetryCount = inputData.getInt("PRESENCE_REPEAT_COUNT", 0)
                    // The count is decremented before the check. For example, 3 shows the
                    // notification and reschedules with 2; 1 or an absent count shows it once and
                    // stops.
                    --presenceRetryCount
                    if (presenceRetryCount <= 0) {
                        return
                    }
                    val delay = inputData.getInt("PRESENCE_DELAY", 5)
                    PresenceWorker.PresenceScheduler.enqueue(
                            it.context, alarmId, delay, presenceRetryCount)
                }
            }
            23 -> {
                (target as AlarmDetailSection).scrollView.scrollTo(0, 0)
            }
            25 -> {
                (target as AlarmConnectionWatcher).run {
                    alarmHandler.supportActionBar?.also {
                        it.setBackgroundDrawable(ColorDrawable(ContextCompat.getColor(alarmHandler, R.color.lightSittingNavigationColor)))
                        it.setHomeButtonEnabled(true)
                        it.show()
                    }
                }
            }
        }
    }
}
