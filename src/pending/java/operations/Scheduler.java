/*
 * Abstract scheduler that runs work on workers supplied by createWorker. Each one-shot or periodic
 * call creates a fresh worker and wraps the task so that disposing the task disposes that worker.
 * Periodic work reschedules itself after each run at a fixed rate, using the clock now() selects.
 * It rebuilds its phase when the clock moves outside the drift tolerance. The handle returned for
 * periodic work is swapped after each run to cover the next pending run.
 */
package operations;

import java.util.concurrent.TimeUnit;

import disposables.Disposable;
import disposables.SwappableDisposable;

import disposal.EmptyDisposable;
import disposal.RxUtils;

import exceptions.Exceptions;

import util.chunks.ExceptionHelper;

public abstract class Scheduler {
    /**
     * The rx2.scheduler.use-nanotime system property switches now() from currentTimeMillis to
     * nanoTime; it is false when unset.
     */
    public static final boolean useNanoTime = Boolean.getBoolean("rx2.scheduler.use-nanotime");
    /**
     * Tolerance read in minutes from rx2.scheduler.drift-tolerance, default 15, and stored in
     * nanoseconds.
     */
    public static final long CLOCK_DRIFT_TOLERANCE_NANOS = TimeUnit.MINUTES.toNanos(Long.getLong(
            "rx2.scheduler.drift-tolerance", 15));

    public abstract Worker2 createWorker();

    public Disposable scheduleNow(final Runnable run) {
        return scheduleDelayed(run, 0, TimeUnit.NANOSECONDS);
    }

    /**
     * Uses a new worker for each call. The returned ScheduledRunnable disposes that worker once
     * the run ends or when it is disposed first.
     */
    public Disposable scheduleDelayed(final Runnable run,
                                      long delay,
                                      TimeUnit unit) {

        final Worker2 worker = createWorker();

        final ScheduledRunnable task = new ScheduledRunnable(run, worker);

        worker.scheduleDelayed(task, delay, unit);

        return task;
    }

    /**
     * When the worker hands back EmptyDisposable.INSTANCE, that value is returned instead of the
     * task. Otherwise disposing the task stops later runs and disposes the worker.
     */
    public Disposable schedulePeriodically(final Runnable run,
                                           final long delay,
                                           final long period,
                                           final TimeUnit unit) {

        final Worker2 w = createWorker();

        final DisposableRunnable task = new DisposableRunnable(run, w);

        Disposable d = w.schedulePeriodically(task, delay, period, unit);

        if (d == EmptyDisposable.INSTANCE) {
            return d;
        }

        return task;
    }

    public abstract static class Worker2 implements Disposable {
        public abstract Disposable scheduleDelayed(final Runnable run, long delay, TimeUnit unit);

        public Disposable scheduleNow(final Runnable run) {
            return scheduleDelayed(run, 0, TimeUnit.NANOSECONDS);
        }

        /**
         * Example: with the millisecond clock and unit SECONDS, 12,345 ms converts to 12, because
         * convert truncates.
         */
        public static long now(TimeUnit unit) {
            if (!useNanoTime) {
                return unit.convert(System.currentTimeMillis(), TimeUnit.MILLISECONDS);
            }
            return unit.convert(System.nanoTime(), TimeUnit.NANOSECONDS);
        }

        /**
         * sd starts out wrapping first, and first receives the first run's disposable. After each
         * run the task swaps the next run's disposable into sd, so sd stays the one handle for the
         * whole series. The first run is targeted at now plus initialDelay.
         */
        public final Disposable schedulePeriodically(final Runnable run,
                                                     final long initialDelay,
                                                     final long period,
                                                     final TimeUnit unit) {

            final SwappableDisposable first = new SwappableDisposable();
            final SwappableDisposable sd = new SwappableDisposable(first);

            final long periodInNanoseconds = unit.toNanos(period);
            final long firstNowNanoseconds = now(TimeUnit.NANOSECONDS);
            final long firstStartNanoseconds = firstNowNanoseconds + unit.toNanos(initialDelay);

            Disposable d = scheduleDelayed(
                    new PeriodicTask(firstStartNanoseconds, run, firstNowNanoseconds, sd, periodInNanoseconds),
                    initialDelay, unit);


            if (d == EmptyDisposable.INSTANCE) {
                return d;
            }

            RxUtils.replace(first, d);

            return sd;
        }

        /**
         * Reschedules itself on the enclosing worker after each run until its handle is disposed.
         */
        public final class PeriodicTask implements Runnable {

            public final Runnable runnable;
            public final SwappableDisposable emitter;
            public final long periodNanos;

            /**
             * Runs counted from the current phase; it multiplies the period to get the next
             * target.
             */
            public long runCount;

            /**
             * Clock reading at the previous run, initially the time of scheduling; used for the
             * drift check.
             */
            public long lastRunNanos;

            /**
             * Start time the fixed-rate targets are measured from.
             */
            public long phaseNanos;

            public PeriodicTask(long firstStartNanoseconds, Runnable runnable, long firstNowNanoseconds,
                                           SwappableDisposable arrangeEmitter, long periodInNanoseconds) {
                this.runnable = runnable;
                this.emitter = arrangeEmitter;
                this.periodNanos = periodInNanoseconds;
                this.lastRunNanos = firstNowNanoseconds;
                this.phaseNanos = firstStartNanoseconds;
            }

            @Override
            public void run() {
                // If the task throws, the exception leaves run before rescheduling, so the series
                // ends.
                runnable.run();

                if (!emitter.isDisposed()) {

                    TimeUnit unit = TimeUnit.NANOSECONDS;
                    long nowNanos = now(unit);

                    long delay;

                    // Keep the fixed-rate phase unless the clock jumped beyond the drift tolerance.
                    if (nowNanos + CLOCK_DRIFT_TOLERANCE_NANOS >= lastRunNanos
                            && nowNanos < lastRunNanos + periodNanos + CLOCK_DRIFT_TOLERANCE_NANOS) {

                        // Example: phase 100 s, period 10 s, first run at 100.2 s. runCount
                        // becomes 1, the target is 110 s and the delay is 9.8 s, so late runs do
                        // not push later ones back.
                        delay = phaseNanos + (++runCount) * periodNanos;
                    } else {
                        // Example: last run at 120 s, period 10 s, tolerance 900 s and a reading
                        // of 2000 s, which is past 1030 s. The target becomes 2010 s. With
                        // runCount going from 2 to 3, the phase becomes 1980 s, so later targets
                        // are 2020 s, 2030 s and so on.
                        delay = nowNanos + periodNanos;

                        phaseNanos = delay - (++runCount) * periodNanos;
                    }

                    // Stored for the next run's drift check.
                    lastRunNanos = nowNanos;

                    Disposable nextResult = scheduleDelayed(this, delay - nowNanos, unit);

                    // Points the shared handle at the pending run, so disposing it cancels that
                    // run.
                    RxUtils.replace(emitter, nextResult);
                }
            }
        }
    }

    /**
     * Records the running thread so dispose can tell whether it is called from inside the task.
     * The finally block disposes after the run even when the task throws.
     */
    public static final class ScheduledRunnable implements Disposable, Runnable {
        public final Runnable runnable;
        public final Worker2 worker;

        public Thread runner;

        public ScheduledRunnable(final Runnable run, final Worker2 worker) {
            this.runnable = run;
            this.worker = worker;
        }

        @Override
        public void run() {
            runner = Thread.currentThread();
            try {
                runnable.run();
            } finally {
                dispose();
                runner = null;
            }
        }

        @Override
        public void dispose() {
            // When called from the running task itself, shut the executor down instead of disposing the worker.
            if (runner == Thread.currentThread() && worker instanceof schedulers.ExecutorScheduler) {
                schedulers.ExecutorScheduler exec = (schedulers.ExecutorScheduler) worker;
                if (!exec.disposed) {
                    exec.disposed = true;
                    // shutdown lets the running task finish instead of interrupting it, and the
                    // flag keeps it from being requested twice.
                    exec.executor.shutdown();
                }
            } else {
                worker.dispose();
            }
        }

        /**
         * Reports the worker's state, so it turns true however the worker was disposed.
         */
        @Override
        public boolean isDisposed() {
            return worker.isDisposed();
        }
    }

    /**
     * The volatile flag makes a dispose on another thread visible to the next run, which then does
     * nothing. A non-fatal exception disposes the worker, which stops the periodic series, and is
     * then rethrown through wrapOrThrow. Fatal ones are thrown by throwIfFatal first.
     */
    public static final class DisposableRunnable implements Disposable, Runnable {
        public final Object runnable;
        public final Worker2 worker;

        public volatile boolean disposed;

        public DisposableRunnable(Runnable run, Worker2 worker) {
            this.runnable = run;
            this.worker = worker;
        }

        @Override
        public void dispose() {
            disposed = true;
            worker.dispose();
        }

        @Override
        public boolean isDisposed() {
            return disposed;
        }

        @Override
        public void run() {
            if (!disposed) {
                try {
                    ((Runnable) runnable).run();
                } catch (Throwable t) {
                    Exceptions.throwIfFatal(t);
                    worker.dispose();
                    throw ExceptionHelper.wrapOrThrow(t);
                }
            }
        }
    }
}
