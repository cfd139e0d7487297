package app.executor;

import android.os.Process;

import com.google.android.gms.common.internal.Preconditions;

import java.util.Deque;

import m5.j_2;

public final class TaskRunnable implements Runnable {

    public final int mode;
    public final Runnable runnable;

    public TaskRunnable(Runnable runnable, int mode) {
        this.mode = mode;
        this.runnable = runnable;
    }

    @Override
    public final void run() {
        // Mode 0 wraps a task for NamedThreadFactory; any other mode runs tasks one at a time
        // through the shared queue.
        switch (mode) {
            case 0:
                Process.setThreadPriority(Process.THREAD_PRIORITY_DEFAULT);
                runnable.run();
                break;
            default:
                // Queue the task; only the outermost call drains the queue, so nested tasks run one after another.
                Runnable task = runnable;
                final Deque<Runnable> tasks = (Deque<Runnable>) j_2.l.get();
                Preconditions.checkNotNull(tasks);
                tasks.add(task);
                // A call further up is already draining and will run this task after the one it is
                // running.
                if (tasks.size() > 1) {
                    return;
                }
                Throwable failure = null;
                do {
                    try {
                        task.run();
                    } catch (RuntimeException | Error e) {
                        if (failure == null) {
                            failure = e;
                        }
                    }
                    // A task is removed only after it has run. A nested call therefore sees a size
                    // above 1 and returns. A task that throws is removed too and draining goes on.
                    tasks.removeFirst();
                    task = tasks.peekFirst();
                } while (task != null);
                if (failure instanceof Error) {
                    throw (Error) failure;
                }
                if (failure != null) {
                    throw (RuntimeException) failure;
                }
        }
    }

}
