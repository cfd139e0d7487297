/*
 * Keeps the application context, a MeasurementExecutor and a list of listeners. submit passes
 * tasks to the executor, but runs them inline when the caller is already a MeasurementThread.
 * checkWorkerThread lets code insist that it is running on such a thread.
 */
package app.measurement;

import android.annotation.SuppressLint;
import android.content.Context;

import com.google.android.gms.internal.gtm.zzau;

import common.Preconditions2;

import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;

@SuppressLint({"StaticFieldLeak"})
public final class MeasurementManager {
    public static volatile MeasurementManager instance;
    public final CopyOnWriteArrayList listeners;
    public final Context context;
    public final MeasurementExecutor executor;
    public volatile zzau analytics;
    public Thread.UncaughtExceptionHandler mUncaughtExceptionHandler;

    public MeasurementManager(Context p) {
        // Rejects a context whose application context is null. The application context, not the
        // context passed in, is the one kept.
        Preconditions2.checkNotNull(p.getApplicationContext());
        this.context = p.getApplicationContext();
        this.executor = new MeasurementExecutor(this);
        this.listeners = new CopyOnWriteArrayList();
        new MeasurementHelper();
    }

    public static void checkWorkerThread() {
        if (!(Thread.currentThread() instanceof MeasurementThread)) {
            throw new IllegalStateException("Call expected from worker thread");
        }
    }

    public final Future submit(Callable task) {
        // Calls made on a worker thread run inline.
        if (Thread.currentThread() instanceof MeasurementThread) {
            FutureTask futureTask = new FutureTask(task);
            futureTask.run();
            return futureTask;
        }
        MeasurementExecutor executor = this.executor;
        return executor.submit(task);
    }

}
