/*
 * Schedules background work through WorkManager using intervals kept in AppPreferences. Connection
 * checks and the alarm timeout are one-time requests built here. Each first cancels pending work
 * under its tag and then enqueues a fresh request under that same tag, so repeated calls restart
 * the countdown instead of stacking jobs. Presence and finish-presence scheduling are handed to
 * schedulers nested in their workers, with counts and frequencies read from the session.
 */
package app.diagnostics

import android.content.Context

import androidx.work.Data

import core.AppState
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager

import java.util.HashMap
import java.util.concurrent.TimeUnit

import se.dravavia.tesapp.managers.reminder.AlarmWorker
import se.dravavia.tesapp.managers.reminder.FinishPresenceWorker
import se.dravavia.tesapp.managers.reminder.PresenceWorker
import se.dravavia.tesapp.network.ConnectionWorker

import app.wiring.AppPreferences

import timber.log.Timber
class ReminderManager(val context: Context, val session: AppPreferences) {

    fun scheduleConnectionCheck() {
        val tag = "CONNECTION_WORK"
        Timber.d("ReminderManager cancel server connection reminder.")
        WorkManager.getInstance(context).cancelAllWorkByTag(tag) // cancel any existing works

        Timber.d("ReminderManager start server connection reminder.")
        // The flag is raised before the request is enqueued, and it is set even when the delay is
        // not positive.
        AppState.Companion.getInstance().connectionReminderStarted = true
        // The delay is three keep-alive intervals in seconds, so an interval of 20 gives a first
        // check after 60 seconds.
        val delay = session.keepAliveInterval * 3
        // A non-positive delay is only logged; the request is still built and enqueued with it.
        if (delay <= 0) {
            Timber.w("Warning: keepAliveInterval set to $delay")
        }

        Timber.i("Enqueue connection reminder " + delay)
        val data = Data.Builder().putAll(HashMap<String, Any?>()).build()
        val builder = OneTimeWorkRequest.Builder(ConnectionWorker::class.java)
        builder.addTag(tag)
        builder.setInputData(data)
        val retryWork = builder.setInitialDelay(delay.toLong(), TimeUnit.SECONDS).build()
        WorkManager.getInstance(context).enqueue(retryWork)
    }

    fun cancelAlarmReminder(alarmId: String) {
        Timber.d("ReminderManager cancel received alarm reminder for alarm $alarmId")
        val tag = "ALARM_REVOKE_RECEIVED_WORK:$alarmId"
        WorkManager.getInstance(context).cancelAllWorkByTag(tag) // cancel any existing works
    }

    fun schedulePresence(alarmId: String) {
        val period = session.presenceReminderFrequency

        // number of checks that fit into the reminder duration
        val maxTries = session.presenceReminderDuration / session.presenceReminderFrequency

        // maxTries is the duration divided by the frequency, so a duration of 30 and a frequency
        // of 10 allow 3 checks spaced 10 apart.
        PresenceWorker.PresenceScheduler.enqueue(context, alarmId, period, maxTries)
    }

    fun scheduleAlarmWork() {
        val name = "ALARM_WORK"

        // cancel any previous attempt
        WorkManager.getInstance(context).cancelAllWorkByTag(name)

        val initialDelay = session.monitorReminderTimeout // minutes

        val map = HashMap<String, Any?>()
        // The same timeout travels as ALARM_DELAY in the input data and also sets the initial
        // delay, so a timeout of 5 runs the worker after 5 minutes and hands it the value 5.
        map["ALARM_DELAY"] = initialDelay
        val data = Data.Builder().putAll(map).build()

        val builder = OneTimeWorkRequest.Builder(AlarmWorker::class.java)
        builder.addTag(name)
        builder.setInputData(data)
        val retryWork = builder.setInitialDelay(initialDelay.toLong(), TimeUnit.MINUTES).build()
        WorkManager.getInstance(context).enqueue(retryWork)
    }

    fun scheduleFinishPresence(alarmlID: String?, endTime: String?) {
        FinishPresenceWorker.FinishPresenceScheduler.enqueue(
                context,
                alarmlID,
                endTime,
                session.ackPresenceReminderFrequency)
    }
}
