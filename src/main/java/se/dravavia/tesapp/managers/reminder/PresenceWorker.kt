/*
 * Delivers one delayed presence reminder. PresenceScheduler.enqueue stores the alarm id, delay and
 * repeat count as work input and uses the delay as the initial delay in minutes. When the work
 * runs, doWork passes the id and count to eventBus.remindPresence on the data manager thread.
 * Unlike AlarmWorker, nothing here enqueues a follow-up run.
 */
package se.dravavia.tesapp.managers.reminder

import android.content.Context
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import app.emergency.AlarmController
import app.wiring.AppPreferences
import se.dravavia.tesapp.TESApp
import se.dravavia.tesapp.data.DataManager
import java.util.concurrent.TimeUnit

class PresenceWorker(val context: Context, workerParams: WorkerParameters): Worker(context, workerParams) {

    val dataManager: DataManager
    val eventBus: AlarmController
    val settingsStore: AppPreferences

    init {
        // Throws if the application is not TESApp
        applicationContext as TESApp
        dataManager = TESApp.appComponent.dataManager
        eventBus = TESApp.appComponent.identity
        settingsStore = TESApp.appComponent.connectivity
    }

    /**
     * Returns success as soon as the reminder is handed off, so the reminder's own outcome never
     * changes the work result.
     */
    override fun doWork(): Result {
        dataManager.runOnDataManagerThread {
            // A missing alarm id reads as null, and a missing repeat count reads as 0.
            eventBus.remindPresence(
                    inputData.getString("PRESENCE_ALARM_ID"),
                    inputData.getInt("PRESENCE_REPEAT_COUNT", 0))
        }
        return Result.success()
    }

    object PresenceScheduler {
        fun enqueue(context: Context, alarmId: String, delay: Int, repeatCount: Int) {
            val presenceWork = OneTimeWorkRequest.Builder(PresenceWorker::class.java)
                    .addTag("PRESENCE_WORK").setInputData(
                            workDataOf(Pair("PRESENCE_ALARM_ID", alarmId), Pair("PRESENCE_DELAY", delay), Pair("PRESENCE_REPEAT_COUNT", repeatCount))).
                            setInitialDelay(delay.toLong(),TimeUnit.MINUTES).build()
            WorkManager.getInstance(context).enqueue(presenceWork)
        }
    }
}
