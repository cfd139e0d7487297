/*
 * Sealed base for main coroutine dispatchers that also implement Delay.
 */
package app.android.dispatch

import kotlinx.coroutines.Delay
import kotlinx.coroutines.MainCoroutineDispatcher

sealed class HandlerDispatcher : MainCoroutineDispatcher(), Delay
