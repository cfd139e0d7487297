package se.dravavia.tesapp.managers.reminder

import android.content.Context
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import app.emergency.AlarmController
import app.wiring.AppPreferences
import app.workflow.PresenceService
import se.dravavia.tesapp.TESApp
import se.dravavia.tesapp.data.DataManager
import java.util.concurrent.TimeUnit

/**
 * One-shot worker that finishes a presence after the delay given to FinishPresenceScheduler. It
 * never enqueues a follow-up itself.
 */
class FinishPresenceWorker(private val context: Context, workerParams: WorkerParameters): Worker(context, workerParams) {

    private val dataManager: DataManager
    private val eventBus: AlarmController
    private val settingsStore: AppPreferences
    private val finishPresenceInteractor: PresenceService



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
        dataManager.runOnDataManagerThread {
            // Both IDs come back null when the key is absent or was enqueued as null, and are
            // passed on unchanged.
            finishPresenceInteractor.finishPresence(
                    inputData.getString("FINISH_PRESENCE_ID"),
                    inputData.getString("FINISH_PRESENCE_ALARM_ID"))
        }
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
