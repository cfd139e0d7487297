package tasks

import java.util.concurrent.Executor

/**
 * [Executor] that runs every command right away on the calling thread.
 */
object DirectExecutor : Executor {
    /**
     * No queueing or thread switch. An exception thrown by the runnable reaches the caller of
     * execute.
     */
    override fun execute(runnable: Runnable) {
        runnable.run()
    }
}
