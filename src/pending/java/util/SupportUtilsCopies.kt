package util

/*
 * Members of SupportUtils that no app code creates or calls: Guava precondition checks, RootBeer
 * logging, HiveMQ byte ranges, RxJava checks, kotlinx-coroutines dispatch, Firebase component
 * factories and texture matrices. Their only callers are library copies (util/ranges,
 * app/reactive, rx/). Kept aside here verbatim, not compiled.
 */
import android.content.Context
import android.util.Log
import android.view.View
import androidx.core.view.allViews
import app.state.ItemList
import app.tasks.DateUtil
import components.Request2
import components.Task
import coroutines.ContinuationTask
import coroutines.CoroutineContexts
import coroutines.UndispatchedCompletion
import dependencies.RequiredService
import dispatch.DispatchedCall
import dispatch.ThreadContexts
import enums.EnumList
import java.io.Serializable
import java.util.concurrent.ConcurrentSkipListMap
import kotlin.coroutines.Continuation
import lifecycle.StartStopCallback
import providers.ProvidedComponent
import shared.ContextComponent
import suppliers.MapSupplier

open class SupportUtils(@JvmField val kind: Int) : StartStopCallback, Task, MapSupplier {

    companion object {
        @JvmField
        var appContext: Context? = null
        @JvmField
        var cachedFlag: Boolean? = null

        /**
         * Builds the message for a failed position check. A negative index is reported first;
         * otherwise a negative size throws IllegalArgumentException instead of returning a
         * message.
         */
        @JvmStatic
        fun positionIndexMessage(i: Int, i2: Int, description: String): String {
            return if (i < 0) {
                DateUtil.lenientFormat("%s (%s) must not be negative", description, i)
            } else if (i2 < 0) {
                throw IllegalArgumentException(StringBuilder(26).append("negative size: ").append(i2)
                        .toString())
            } else {
                DateUtil.lenientFormat("%s (%s) must not be greater than size (%s)", description, i, i2)
            }
        }

        // Notifies every listener held under the tag of the view and of all its descendants.
        @JvmStatic
        fun clearTags(view: View) {
            view.allViews.forEach { v ->
                val listView = v.getTag(2131362555) as ItemList?
                        ?: ItemList().also { v.setTag(2131362555, it) }
                // Items are released from last to first.
                for (i in listView.items.indices.reversed()) listView.items[i].release()
            }
        }

        @JvmStatic
        fun checkArgumentWithValue(value: Long, condition: Boolean, message: String) {
            if (!condition) throw IllegalArgumentException(DateUtil.lenientFormat(message, value))
        }

        @JvmStatic
        fun checkTrue(condition: Boolean) {
            if (!condition) throw IllegalArgumentException()
        }

        @JvmStatic
        fun checkElementIndex(index: Int, size: Int) {
            // Valid indexes run from 0 to size - 1. For example, index 5 with size 5 fails. Size
            // is only checked for being negative when the index is non-negative.
            if (index >= 0 && index < size) {
                return
            }
            val message = if (index >= 0) {
                if (size < 0) {
                    throw IllegalArgumentException(StringBuilder(26).append("negative size: ").append(size)
                            .toString())
                }
                DateUtil.lenientFormat("%s (%s) must be less than size (%s)", "index", index, size)
            } else {
                DateUtil.lenientFormat("%s (%s) must not be negative", "index", index)
            }
            throw IndexOutOfBoundsException(message)
        }

        @JvmStatic
        fun checkPositionIndex(index: Int, size: Int) {
            // Unlike an element index, index may equal size. For example, size 5 accepts 0 to 5.
            if (index < 0 || index > size) throw IndexOutOfBoundsException(positionIndexMessage(index, size, "index"))
        }

        @JvmStatic
        fun checkPositionIndexes(start: Int, end: Int, size: Int) {
            // The message reports the first bad bound: start outside 0..size, then end outside
            // 0..size, then end less than start.
            if (start < 0 || end < start || end > size) throw IndexOutOfBoundsException(if (start < 0 || start > size) {
                positionIndexMessage(start, size, "start index")
            } else {
                if (end in 0..size) DateUtil.lenientFormat("end index (%s) must not be less than start index (%s)", end, start) else positionIndexMessage(end, size, "end index")
            })
        }

        @JvmStatic
        fun logError(obj: Serializable) {
            Log.e("RootBeer", callerTag() + obj)
            Log.e("QLog", callerTag() + obj)
        }

        @JvmStatic
        fun enumEntries(entries: Array<Enum<*>>): EnumList<Enum<*>> {
            return EnumList(entries)
        }

        @JvmStatic
        fun arrayRangeEquals(a: ByteArray, aFrom: Int, aTo: Int, b: ByteArray, bFrom: Int, bTo: Int): Boolean {
            // Ranges of different lengths are never equal. For example, [2,5) and [0,3) both cover
            // 3 bytes and go on to a byte comparison. Out-of-range indexes throw
            // ArrayIndexOutOfBoundsException.
            if (aTo - aFrom != bTo - bFrom) {
                return false
            }
            if (a === b && aFrom == bFrom) {
                return true
            }
            var index = 0
            while (aFrom + index < aTo) {
                if (a[aFrom + index] != b[bFrom + index]) {
                    return false
                }
                index++
            }
            return true
        }

        @JvmStatic
        fun callerTag(): String {
            // Frame 0 is this method, frame 1 its direct caller (such as logError), and frame 2
            // that caller's caller. The tag therefore names the code that called the logging
            // helper.
            return Throwable().run { "${stackTrace[2].className.substringAfterLast('.')}: ${stackTrace[2].methodName}() [${stackTrace[2].lineNumber}] - " }
        }

        @JvmStatic
        fun longHash(value: Long): Int {
            // Folds the high 32 bits into the low ones. For example, 0x1_0000_0001 xor 0x1 gives
            // 0x1_0000_0000, which becomes 0 as an Int.
            return (value xor value.ushr(32)).toInt()
        }

        @JvmStatic
        fun isFinished(state: Int) = state == 1 || state == 2

        @JvmStatic
        fun rotateTextureMatrix(matrix: FloatArray, degree: Float) {
            // Rotates about the texture centre (0.5, 0.5) rather than the origin: it moves there,
            // rotates around the z axis, then moves back.
            android.opengl.Matrix.translateM(matrix, 0, 0.5f, 0.5f, 0.0f)
            android.opengl.Matrix.rotateM(matrix, 0, degree, 0f, 0f, 1f)
            android.opengl.Matrix.translateM(matrix, 0, -0.5f, -0.5f, 0.0f)
        }

        @JvmStatic
        fun flipTextureMatrix(matrix: FloatArray) {
            // Mirrors about y = 0.5, so a coordinate v becomes 1 - v.
            android.opengl.Matrix.translateM(matrix, 0, 0.0f, 0.5f, 0.0f)
            android.opengl.Matrix.scaleM(matrix, 0, 1f, -1f, 1f)
            android.opengl.Matrix.translateM(matrix, 0, -0f, -0.5f, 0.0f)
        }

        @JvmStatic
        fun checkNotNull(`object`: Any?, message: String) {
            if (`object` == null) {
                throw NullPointerException(message)
            }
        }

        // Resumes the continuation with the task's result; when dispatched, the thread context is set around the resume.
        @JvmStatic
        fun resumeDispatched(task: ContinuationTask, continuation: Continuation<*>, useMode: Boolean) {
            var state = ContinuationTask.STATE.get(task)
            val exception = task.getExceptionalResult(state)
            val result: Result<Any?> = if (exception == null) {
                Result.success(task.getSuccessfulResult(state))
            } else {
                Result.failure(exception)
            }
            if (useMode) {
                val delegate = continuation as DispatchedCall
                val dispatched = delegate.continuation as Continuation<Any?>
                val context = dispatched.context
                // The context is set before resuming and restored in finally, even if resumeWith
                // throws.
                state = ThreadContexts.update(context, delegate.countOrElement)
                val undispatched: UndispatchedCompletion? = if (state !== ThreadContexts.NO_THREAD_ELEMENTS) CoroutineContexts.updateUndispatchedCompletion(dispatched, context, state) else null
                try {
                    dispatched.resumeWith(result)
                } finally {
                    // When an undispatched completion exists, it decides whether the context is
                    // restored here.
                    if (undispatched == null || undispatched.clearThreadContext()) {
                        ThreadContexts.restore(context, state)
                    }
                }
            } else {
                (continuation as Continuation<Any?>).resumeWith(result)
            }
        }

        @JvmStatic
        fun logVerbose(str: String) {
            Log.v("RootBeer", callerTag() + str)
        }

        @JvmStatic
        fun checkPositive(i: Int, message: String) {
            if (i <= 0) {
                // For example, checkPositive(0, "count") throws "count > 0 required but it was 0".
                throw IllegalArgumentException("$message > 0 required but it was $i")
            }
        }

    }

    override fun onStop() {}
    override fun onStart() {}

    override fun create(resolver: Request2): Any? {
        return when (kind) {
            // Any kind other than 11 yields a ContextComponent.
            11 -> ProvidedComponent.Source(resolver.getProvider(RequiredService::class.java))
            else -> ContextComponent(resolver[Context::class.java])
        }
    }

    override fun createMap(): MutableMap<Any?, Any?> {
        // Keys stay sorted and may be accessed concurrently. Null keys are rejected, and keys must
        // be mutually comparable.
        return ConcurrentSkipListMap()
    }

