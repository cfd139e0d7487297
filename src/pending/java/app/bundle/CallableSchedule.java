/*
 * Schedules the callable once, after delay in unit, on the wrapper's executor. It is wrapped in a
 * CallTask together with the wrapper and the promise handle, and the executor's ScheduledFuture is
 * returned so the caller can cancel it.
 */
package app.bundle;

import java.util.concurrent.Callable;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public final class CallableSchedule implements ScheduledPromise.Scheduler {
    public final ScheduledExecutorWrapper scheduler;
    public final Callable callable;
    public final long delay;
    public final TimeUnit unit;

    public CallableSchedule(ScheduledExecutorWrapper scheduler, Callable callable, long delay, TimeUnit unit) {
        this.scheduler = scheduler;
        this.callable = callable;
        this.delay = delay;
        this.unit = unit;
    }

    @Override
    public final ScheduledFuture schedule(ScheduledPromise.Handle scheduledPromise) {
        ScheduledExecutorWrapper scheduler = this.scheduler;

        return scheduler.scheduledExecutor.schedule(
                new CallTask(scheduler, this.callable, scheduledPromise),
                this.delay,
                this.unit
        );
    }
}
