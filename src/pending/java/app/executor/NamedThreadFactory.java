/*
 * Creates threads from the platform default factory and gives every thread the same name. Each
 * task is wrapped in TaskRunnable mode 0, which sets the thread to default priority before running
 * it.
 */
package app.executor;

import com.google.android.gms.common.internal.Preconditions;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public final class NamedThreadFactory implements ThreadFactory {

    public final ThreadFactory defaultFactory = Executors.defaultThreadFactory();
    public final String name;

    public NamedThreadFactory(String name) {
        Preconditions.checkNotNull(name, "Name must not be null");
        this.name = name;
    }

    @Override
    public final Thread newThread(Runnable task) {
        final TaskRunnable myTask = new TaskRunnable(task, 0);
        final Thread newThread = defaultFactory.newThread(myTask);
        newThread.setName(name);
        return newThread;
    }

}
