package app.scheduler;

import android.os.Handler;
import android.os.Looper;

import util.chunks.d_2;

/**
 * Holds the scheduler that targets the Android main thread.
 */
public final class MainThreadSchedulers {

    /**
     * A scheduler which executes actions on the Android UI thread.
     */
    public static final HandlerScheduler MAIN_THREAD_SCHEDULER;

    static {
        HandlerScheduler scheduler;
        try {
            // Reading the holder field loads MainThreadHolder, which creates the Handler on the
            // main Looper.
            scheduler = MainThreadHolder.MAIN_SCHEDULER;
            if (scheduler == null) {
                throw new NullPointerException("Scheduler Callable returned null");
            }
        } catch (Throwable e) {
            // Any failure, including the null check above, is rethrown through d_2.d while this
            // class initializes.
            throw d_2.d(e);
        }
        MAIN_THREAD_SCHEDULER = scheduler;
    }

    /**
     * A scheduler which executes actions on the Android UI thread.
     *
     * @return non-null scheduler
     */
    public static HandlerScheduler getScheduler() {
        HandlerScheduler scheduler = MAIN_THREAD_SCHEDULER;
        if (scheduler == null) throw new NullPointerException("scheduler == null");
        return scheduler;
    }

    /**
     * The scheduler lives in a separate holder class so it is created when that class is first
     * loaded.
     */
    public static final class MainThreadHolder {
        public static final HandlerScheduler MAIN_SCHEDULER =
                new HandlerScheduler(new Handler(Looper.getMainLooper()));
    }
}
