/*
 * Runs the task repeatedly on the wrapper's executor through a DelayTask bound to the promise
 * handle. Each delay is measured from the end of one run to the start of the next, so slow runs
 * push later runs back. The returned future allows cancelling.
 */
package app.bundle;

import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public final class FixedDelaySchedule implements ScheduledPromise.Scheduler {
     public final ScheduledExecutorWrapper scheduler;
     public final Runnable task;
     public final long initialDelay;
     public final long delay;
     public final TimeUnit unit;

    public FixedDelaySchedule(ScheduledExecutorWrapper scheduler, Runnable task, long initialDelay, long delay, TimeUnit unit) {
        this.scheduler = scheduler;
        this.task = task;
        this.initialDelay = initialDelay;
        this.delay = delay;
        this.unit = unit;
    }

    @Override
    public final ScheduledFuture schedule(ScheduledPromise.Handle callback) {
        return this.scheduler.scheduledExecutor.scheduleWithFixedDelay(
                new DelayTask(this.scheduler, this.task, callback, 0),
                this.initialDelay,
                this.delay,
                this.unit
        );
    }
}
