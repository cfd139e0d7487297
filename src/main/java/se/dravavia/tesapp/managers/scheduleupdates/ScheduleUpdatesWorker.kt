/*
 * Polls the server for schedule updates on a self-renewing WorkManager chain.
 * ScheduleUpdatesScheduler.enqueue schedules a worker. doWork checks the network and the session,
 * starts the fetch and blocks until it ends, while ScheduleUpdatesCallback enqueues the next
 * worker. If either check fails, nothing is enqueued and the chain stops until enqueue is called
 * again.
 */
package se.dravavia.tesapp.managers.scheduleupdates

import android.content.Context
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import io.reactivex.android.schedulers.AndroidSchedulers
import app.wiring.SessionManager
import app.workflow.ScheduleUpdatesFetcher
import app.power.WakeLockManager
import timber.log.Timber
import se.dravavia.tesapp.TESApp
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

class    ScheduleUpdatesWorker(context: Context, workerParams: WorkerParameters): Worker(context, workerParams) {
    private lateinit var deviceManager: WakeLockManager
    private lateinit var loginManager: SessionManager
    private lateinit var scheduleUpdatesInteractor: ScheduleUpdatesFetcher

    override fun doWork(): Result {
        Timber.d("doWork")
        val app = TESApp.appComponent
        val log = app.engineProvider.get()
        loginManager = app.createController()
        deviceManager = app.patientProvider.get()
        val data = app.dataManagerProvider.get()
        scheduleUpdatesInteractor = app.syncServiceProvider.get()
        if (!deviceManager.isNetworkConnected()) {
            Timber.d("no internet")
        } else if (!loginManager.isSessionValid) {
            Timber.d("not authorized or not tes app")
        } else {
            // The latch keeps doWork from returning before the fetch finishes. doFinally sits
            // after observeOn, so it counts down on the main thread after the callback's onSuccess
            // or onError has already enqueued the next run.
            val delay = inputData.getLong("SCHEDULE_UPDATES_INTERVAL", 5L)
            val done = CountDownLatch(1)
            scheduleUpdatesInteractor.fetchScheduleUpdates(false)
                    .observeOn(AndroidSchedulers.mainThread())
                    .doFinally { done.countDown() }
                    .subscribe(ScheduleUpdatesCallback(this, delay))
            done.await()
        }
        // Success is returned in every branch, including a skipped or failed fetch.
        return Result.success()
    }

    object ScheduleUpdatesScheduler {
        fun enqueue(context: Context, interval: Long) {
            Timber.d("enqueue for $interval minutes")
            // Intervals below 5 are raised to 5, so 2 becomes 5 and 10 stays 10. The clamped value
            // is stored in the input so the next run reuses it.
            val minutes =
                    if (interval < 5) {
                        5L
                    } else interval
            val scheduleUpdatesWork = OneTimeWorkRequest
                    .Builder(ScheduleUpdatesWorker::class.java)
                    .setInitialDelay(minutes, TimeUnit.MINUTES)
                    .addTag("SCHEDULE_UPDATES_WORKER_TAG")
                    .setInputData(workDataOf(Pair("SCHEDULE_UPDATES_INTERVAL", minutes)))
                    .build()
            WorkManager.getInstance(context).enqueue(scheduleUpdatesWork)
        }
    }
}
