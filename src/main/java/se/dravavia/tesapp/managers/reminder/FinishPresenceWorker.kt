package se.dravavia.tesapp.managers.reminder

import android.content.Context
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import app.emergency.AlarmController
import app.tasks.DeferredTaskRunnable
import app.wiring.AppPreferences
import app.workflow.PresenceService
import se.dravavia.tesapp.TESApp
import se.dravavia.tesapp.data.DataManager
import java.util.concurrent.TimeUnit

/**
 * Worker that checks a presence after the delay given to FinishPresenceScheduler; the check
 * enqueues the next one while the alarm or presence is still open.
 */
class FinishPresenceWorker(val context: Context, workerParams: WorkerParameters): Worker(context, workerParams) {

    val dataManager: DataManager
    val eventBus: AlarmController
    val settingsStore: AppPreferences
    val finishPresenceInteractor: PresenceService



    init{
        // Throws if the application is not TESApp
        applicationContext as TESApp
        dataManager = TESApp.appComponent.dataManager
        eventBus = TESApp.appComponent.identity
        settingsStore = TESApp.appComponent.connectivity
        val app = TESApp.appComponent
        val data = app.dataManagerProvider.get()
        val remoteDataSource = app.createServerCommunicator()
        val connMan = app.connectivityProvider.get()
        val scanner = app.createScanner()
        finishPresenceInteractor = PresenceService(data,remoteDataSource)
    }

    override fun doWork(): Result {
        // DeferredTaskRunnable 22 is the finish-presence check: it reminds of the alarm or
        // presence named by the input while it is still open, and then enqueues the next check.
        dataManager.runOnDataManagerThread(DeferredTaskRunnable(22, this))
        return Result.success()
    }



    object FinishPresenceScheduler {
        /**
         * Delay is in minutes. Every call enqueues a separate request and WorkManager does not
         * merge them, so two calls for the same presence run finishPresence twice.
         */
        fun enqueue(context: Context, finishPresenceId: String?, alarmId: String?, delay: Int) {
            val finishPresenceWork = OneTimeWorkRequest.
                    Builder(FinishPresenceWorker::class.java).
                    addTag("FINISH_PRESENCE_WORK").
                    setInputData(workDataOf(Pair("FINISH_PRESENCE_ID", finishPresenceId),
                            Pair("FINISH_PRESENCE_ALARM_ID", alarmId),
                            Pair("FINISH_PRESENCE_DELAY", delay))).
                    setInitialDelay(delay.toLong(),TimeUnit.MINUTES).
                    build()
            WorkManager.getInstance(context).enqueue(finishPresenceWork)
        }
    }
}
