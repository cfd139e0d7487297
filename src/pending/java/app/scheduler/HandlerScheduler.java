/*
 * Runs Runnables on the thread of an Android Handler, after an optional delay. Both c() and
 * HandlerWorker.d() wrap the task in a HandlerRunnable, post it as a Message callback with
 * sendMessageDelayed, and return the wrapper, whose c() removes it from the queue. A worker tags
 * each of its messages with itself as obj, so the worker's c() drops all of its pending messages
 * at once.
 */
package app.scheduler;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

import operations.u_2;

import java.util.concurrent.TimeUnit;

/**
 * Android-specific Scheduler which uses a Handler to
 * execute Runnables.
 */
public final class HandlerScheduler extends u_2 {
    public final Handler handler;

    public HandlerScheduler(Handler handler) {
        this.handler = handler;
    }

    @Override
    public u_2.c_2 a() {
        return new HandlerWorker(handler);
    }

    @SuppressLint("NewApi")
    @Override
    public e7.b_2 c(Runnable run, long delay, TimeUnit unit) {
        if (unit == null) throw new NullPointerException("unit == null");

        HandlerRunnable scheduled = new HandlerRunnable(handler, run);

        // The delay is converted to milliseconds, so 2 SECONDS becomes 2000.
        handler.sendMessageDelayed(Message.obtain(handler, scheduled),
                unit.toMillis(delay));

        return scheduled;
    }

    public static final class HandlerWorker extends u_2.c_2 {
        public final Handler handler;

        /**
         * volatile so that a write from one thread is seen by d() running on another.
         */
        public volatile boolean disposed;

        public HandlerWorker(Handler handler) {
            this.handler = handler;
        }

        @Override
        public void c() {
            // The flag is set before removal, so a d() call racing on another thread sees it
            // either at its first check or at its recheck after posting.
            disposed = true;
            handler.removeCallbacksAndMessages(this /* token */);
        }

        @Override
        public boolean e() {
            return disposed;
        }

        @SuppressLint("NewApi")
        @Override
        public e7.b_2 d(Runnable run, long delay, TimeUnit unit) {
            if (unit == null) throw new NullPointerException("unit == null");

            if (disposed) {
                return h7.c_2.INSTANCE;
            }

            HandlerRunnable scheduled = new HandlerRunnable(handler, run);

            Message message = Message.obtain(handler, scheduled);
            message.obj = this; // Used as token for batch disposal of this worker's runnables.

            handler.sendMessageDelayed(message, unit.toMillis(delay));

            // Re-check disposed state for removing in case we were racing a disposal.
            if (disposed) {
                handler.removeCallbacks(scheduled);
                return h7.c_2.INSTANCE;
            }

            return scheduled;
        }
    }

    public static final class HandlerRunnable implements Runnable, e7.b_2 {
        public final Handler handler;
        public final Runnable runnable;

        public volatile boolean disposed;

        public HandlerRunnable(Handler handler, Runnable runnable) {
            this.handler = handler;
            this.runnable = runnable;
        }

        @Override
        public void c() {
            // removeCallbacks drops the message only while it is still queued. A run that has
            // already started is not stopped.
            handler.removeCallbacks(this);
            disposed = true;
        }

        @Override
        public boolean e() {
            return disposed;
        }

        @Override
        public void run() {
            // Any Throwable from the task is caught and passed to x7.a_2.b instead of escaping
            // into the Handler's Looper.
            try {
                runnable.run();
            } catch (Throwable t) {
                x7.a_2.b(t);
            }
        }
    }
}
