/*
 * Performs one UI step chosen by kind: updating a voice recording's progress and status text,
 * attaching a listener to unseen emergency alarms, adjusting a lock task's progress dialog,
 * scrolling an alarm detail section to its top, or styling and showing an action bar. Each branch
 * casts target to the type its kind expects, so any other target type makes run throw
 * ClassCastException.
 */
package app.tasks

import android.app.AlertDialog
import android.graphics.drawable.ColorDrawable
import android.view.View




import androidx.core.content.ContextCompat
import app.alarm.EmergencyAlarmListener
import app.emergency.EmergencyDialogController
import timber.log.Timber
import app.alarm4.AlarmDetailSection
import app.permission.LockController
import app.sync.AlarmConnectionWatcher
import se.dravavia.tesapp.R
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
                fragment.player?.also {
                    val duration = it.duration
                    val time = fragment.player!!.currentPosition
                    // Position is multiplied before dividing, so position 30000 with duration
                    // 120000 gives 3000000 / 120000 = 25, which is passed to an ActionRunnable
                    // posted on the UI thread.
                    val percentage = (time * 100 / duration)
                    fragment.requireActivity().runOnUiThread(ActionRunnable(percentage, 0, fragment))
                    fragment.statusText.text = fragment.getString(R.string.txt_recording) + " " + VoiceRecordFragment.formatDuration(time) + "/" + VoiceRecordFragment.formatDuration(duration)
                }
            }
            7 -> {
                (target as EmergencyDialogController).also {
                    Timber.d("Initializing Emergency Alarm listener")
                    val dataManager = it.dataManager
                    dataManager.clearUnseenEmergencyAlarms()
                    val unseenAlarms = dataManager.getUnseenEmergencyAlarms()
                    // The result is stored on the controller before the listener, built with that
                    // controller, is attached to it.
                    it.unseenAlarms = unseenAlarms
                    unseenAlarms.addChangeListener(EmergencyAlarmListener(0, it))
                }
            }
            14 -> {
                (target as LockController.LockTaskBase).also {
                    val dialogHolder = it.progress
                    val progressDialog = dialogHolder.progressDialog
                    if (progressDialog != null) {
                        // Only hiding the button is guarded by this check, but the message below
                        // uses a safe call, so a missing dialog skips both steps.
                        progressDialog.getButton(AlertDialog.BUTTON_NEGATIVE).visibility = View.GONE
                    }
                    val message = it.activity.getString(it.titleResId)
                    dialogHolder.progressDialog?.setMessage(message)
                }
            }
            23 -> {
                (target as AlarmDetailSection).scrollView.scrollTo(0, 0)
            }
            25 -> {
                (target as AlarmConnectionWatcher).run {
                    alarmHandler.supportActionBar?.also {
                        // Nothing happens without an action bar; the color is resolved with
                        // alarmHandler as the context.
                        it.setBackgroundDrawable(ColorDrawable(ContextCompat.getColor(alarmHandler, R.color.lightSittingNavigationColor)))
                        it.setHomeButtonEnabled(true)
                        it.show()
                    }
                }
            }
        }
    }
}
