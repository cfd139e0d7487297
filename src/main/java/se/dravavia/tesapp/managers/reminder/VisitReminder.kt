/*
 * Polls for upcoming visits on a repeating WorkManager chain. VisitScheduler.enqueue starts a
 * VisitWorker after checkInterval minutes. Each run posts eventBus.remindUpcomingVisits with
 * VISIT_DELAY to the main thread, then enqueues the next VisitWorker with the same two values. The
 * outer VisitReminder only holds the TESApp it was built with.
 */
package se.dravavia.tesapp.managers.reminder

import android.content.Context
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import app.emergency.AlarmController
import se.dravavia.tesapp.TESApp
import se.dravavia.tesapp.data.DataManager
import java.util.concurrent.TimeUnit

class VisitReminder(val context: TESApp)  {

    class VisitWorker(private val context: Context, workerParams: WorkerParameters): Worker(context, workerParams) {

        val dataManager: DataManager
        val eventBus: AlarmController

        init {
            // Throws if the application is not TESApp
            applicationContext as TESApp
            dataManager = TESApp.appComponent.dataManager
            eventBus = TESApp.appComponent.identity
        }

        override fun doWork(): Result {
            // Both inputs default to 5 when absent. VISIT_DELAY is only passed on to
            // remindUpcomingVisits, while CHECK_INTERVAL sets the wait until the next run, so
            // enqueue(context, 10, 30) runs every 10 minutes and passes 30.
            val delay = inputData.getInt("VISIT_DELAY", 5)
            val checkInterval = inputData.getInt("CHECK_INTERVAL", 5)
            context.applicationContext.mainExecutor.execute {
                eventBus.remindUpcomingVisits(dataManager, delay)
            }
            VisitScheduler.enqueue(context, checkInterval, delay)
            return Result.success()
        }

        object VisitScheduler {
            fun enqueue(context: Context,checkInterval: Int, delay: Int) {
                val visitWork = OneTimeWorkRequest.Builder(VisitWorker::class.java)
                        .addTag("VISIT_WORK").setInputData(
                                workDataOf(Pair("VISIT_DELAY", delay),Pair("CHECK_INTERVAL",checkInterval))).setInitialDelay(checkInterval.toLong(),TimeUnit.MINUTES)
                        .build()
                WorkManager.getInstance(context).enqueue(visitWork)
            }
        }
    }
}
