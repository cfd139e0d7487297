package se.dravavia.tesapp.managers.reminder

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import app.emergency.AlarmController
import app.tasks.TaskRunnable
import app.wiring.AppPreferences
import bluetooth.BluetoothSettings
import se.dravavia.tesapp.TESApp
import se.dravavia.tesapp.data.DataManager

/**
 * One-shot worker for the alarm in ALARM_NUMBER. It hands the revoke to the data manager thread and
 * returns success without checking the outcome.
 */
class RevokeWorker(context: Context, workerParams: WorkerParameters): Worker(context, workerParams) {

    val dataManager: DataManager
    private val eventBus: AlarmController
    val settingsStore: AppPreferences

    private val sessionManager: BluetoothSettings

    init{
        // Throws if the application is not TESApp
        applicationContext as TESApp
        dataManager = TESApp.appComponent.dataManager
        eventBus = TESApp.appComponent.identity
        settingsStore = TESApp.appComponent.connectivity
        sessionManager = TESApp.appComponent.scannerProvider.get()
    }

    override fun doWork(): Result {
        // TaskRunnable 12 revokes the received or forwarded alarm named by the work's input.
        dataManager.runOnDataManagerThread(TaskRunnable(12, this))
        return Result.success()
    }
}
