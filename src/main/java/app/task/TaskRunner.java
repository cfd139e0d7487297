/*
 * Declares a runner that executes a Task and returns its typed result.
 */
package app.task;

public interface TaskRunner {
    <T> T runTask(TaskRunner.Task<T> task);

    public interface Task<T> {
        T execute();
    }
}
