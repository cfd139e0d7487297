package se.dravavia.tesapp.managers.scheduleupdates

import operations.w_2
import e7.b_2
import timber.log.Timber
import se.dravavia.tesapp.tesrest.model.actiondata.scheduleupdated.ScheduleUpdated

/**
 * Keeps the polling chain alive: both outcomes enqueue the next run with the same interval, so a
 * failed fetch only skips one cycle.
 */
class ScheduleUpdatesCallback(private val worker: ScheduleUpdatesWorker, private val intervalMinutes: Long) : w_2<ScheduleUpdated> {

    override fun onSubscribe(d: b_2) {}

    override fun onError(error: Throwable) {
        Timber.e(error, "Polling schedule updates failed")
        ScheduleUpdatesWorker.ScheduleUpdatesScheduler.enqueue(worker.applicationContext, intervalMinutes)
    }

    override fun onSuccess(value: ScheduleUpdated) {
        Timber.d("Polling schedule updates success, result: " + value.updated)

        ScheduleUpdatesWorker.ScheduleUpdatesScheduler.enqueue(worker.applicationContext, intervalMinutes)
    }

}
