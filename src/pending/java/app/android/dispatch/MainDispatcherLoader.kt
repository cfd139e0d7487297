package app.android.dispatch

import android.os.Handler
import android.os.Looper
import android.view.Choreographer

/**
 * Creates the main dispatcher on an asynchronous [Handler] for [Looper.getMainLooper].
 */
internal object MainDispatcherLoader {

    @Volatile
    private var choreographer: Choreographer? = null

    val dispatcher: HandlerDispatcher? = runCatching {
        HandlerContext(createAsyncHandler(Looper.getMainLooper()))
    }.getOrNull()

    /**
     * Invokes [Handler.createAsync] with the [looper] parameter via reflection.
     */
    fun createAsyncHandler(looper: Looper): Handler =
        Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java)
            .invoke(null, looper) as Handler
}
