/*
 * Completes one schedule-updates poll. Whether the fetch succeeds or fails, it logs the outcome
 * and enqueues the next ScheduleUpdatesWorker with the same interval, so a failed fetch does not
 * end the polling chain.
 */
package se.dravavia.tesapp.managers.scheduleupdates

import io.reactivex.SingleObserver
import io.reactivex.disposables.Disposable
import timber.log.Timber
import se.dravavia.tesapp.tesrest.model.actiondata.scheduleupdated.ScheduleUpdated

class ScheduleUpdatesCallback(private val worker: ScheduleUpdatesWorker, private val intervalMinutes: Long) : SingleObserver<ScheduleUpdated?> {

    override fun onSubscribe(d: Disposable) {}

    /**
     * The error is only logged, and the next try waits the normal interval rather than retrying
     * sooner.
     */
    override fun onError(error: Throwable) {
        Timber.e(error, "Polling schedule updates failed")
        ScheduleUpdatesWorker.ScheduleUpdatesScheduler.enqueue(worker.applicationContext, intervalMinutes)
    }

    override fun onSuccess(value: ScheduleUpdated) {
        Timber.d("Polling schedule updates success, result: " + value.updated)

        ScheduleUpdatesWorker.ScheduleUpdatesScheduler.enqueue(worker.applicationContext, intervalMinutes)
    }

}
