/*
 * Runs a repeating reminder for open alarms. Each run hands eventBus.remindOpenAlarms to the data
 * manager thread without waiting for it, then enqueues a fresh AlarmWorker with the same
 * ALARM_DELAY, so the chain keeps itself going.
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

class AlarmWorker(private val context: Context, workerParams: WorkerParameters): Worker(context, workerParams) {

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

    override fun doWork(): Result {
        dataManager.runOnDataManagerThread {
            eventBus.remindOpenAlarms(settingsStore)
        }
        // A missing ALARM_DELAY falls back to 5, so a chain started without input runs every 5
        // minutes. The enqueue is not unique, so starting the chain twice leaves two chains
        // running.
        val delay = inputData.getInt("ALARM_DELAY", 5)
        // Reschedules itself with the same delay
        val alarmWork = OneTimeWorkRequest.Builder(AlarmWorker::class.java).addTag("ALARM_WORK")
                .setInputData(workDataOf(Pair("ALARM_DELAY", delay))).setInitialDelay(delay.toLong(), TimeUnit.MINUTES).build()
        WorkManager.getInstance(context).enqueue(alarmWork)
        return Result.success()
    }
}
