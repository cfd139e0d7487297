/*
 * Provides a coroutine context element under the CoroutineExceptionHandler key whose
 * handleException ignores every exception passed to it, so the handler neither logs nor rethrows
 * anything.
 */
package app.android.dispatch

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

internal class SilentExceptionHandler : CoroutineExceptionHandler, AbstractCoroutineContextElement(
    key = CoroutineExceptionHandler.Key
) {
    @Volatile
    private var _preHandler: Any? = this

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        // Exceptions are ignored.
    }
}
