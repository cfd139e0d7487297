package app.android.dispatch

/**
 * Removes [callback] from the handler of [context] when invoked.
 */
class RemoveCallbackAction(val context: HandlerContext, val callback: Runnable) :
    Function1<Throwable?, Unit> {
    override fun invoke(exception: Throwable?) {
        context.handler.removeCallbacks(callback)
    }
}
