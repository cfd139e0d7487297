/*
 * Starts the task after initialDelay and then aims for starts at fixed periods. For example, 1 and
 * 5 seconds give starts at 1, 6 and 11 seconds; a slow run delays the next start rather than
 * overlapping it. The task is wrapped in a RateTask.
 */
package app.bundle;

import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public final class FixedRateSchedule implements ScheduledPromise.Scheduler {
    public final ScheduledExecutorWrapper scheduler;
    public final Runnable task;
    public final long initialDelay;
    public final long period;
    public final TimeUnit unit;

    public FixedRateSchedule(ScheduledExecutorWrapper scheduler, Runnable task, long initialDelay, long period, TimeUnit timeUnit) {
        this.scheduler = scheduler;
        this.task = task;
        this.initialDelay = initialDelay;
        this.period = period;
        this.unit = timeUnit;
    }

    @Override
    public final ScheduledFuture schedule(ScheduledPromise.Handle callback) {
        return this.scheduler.scheduledExecutor.scheduleAtFixedRate(new RateTask(this.scheduler, this.task, callback, 0), this.initialDelay, this.period, this.unit);
    }
}
