package tasks

import E3.h_2
import E3.o_2
import kotlinx.coroutines.suspendCancellableCoroutine
import java.util.concurrent.CancellationException

/**
 * Suspends until [task] is complete and returns its result. Throws the task's
 * exception when it failed, or a [CancellationException] when it was cancelled.
 */
suspend fun <T : Any> await(task: h_2<T>): T {
    // The h() check comes before k(), so a non-null h() is thrown even when k() also holds.
    return if (task.l()) {
        val e = task.h()
        when {
            e != null -> throw e
            task.k() -> throw CancellationException("Task $task was cancelled normally.")
            else -> task.i()
        }
    } else {
        // DirectExecutor runs whatever c() hands it at once, on the thread that calls it.
        suspendCancellableCoroutine { continuation ->
            task.c(
                DirectExecutor,
                o_2(continuation)
            )
        }
    }
}
