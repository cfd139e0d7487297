/*
 * Adapts a handler built on the given looper to Executor: execute passes each task directly to the
 * handler's post method.
 */
package app.executor;

import android.os.Looper;

import java.util.concurrent.Executor;

import o3.d_2;

public final class MainThreadExecutor implements Executor {
    public final d_2 handler;

    public MainThreadExecutor(final Looper looper) {
        handler = new d_2(looper);
    }

    @Override
    public final void execute(Runnable task) {
        handler.post(task);
    }

}
