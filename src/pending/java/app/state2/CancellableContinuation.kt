/*
 * Keeps a continuation's state in one volatile field that changes only through compare-and-set
 * loops. addHandler stores callbacks while the state still allows it, e moves any state except
 * completed to cancelled, and check reports whether a handler was stored. A failed compare-and-set
 * means another thread changed the state, so each loop rereads it and tries again.
 */
package app.state2

import N7.k_2
import app.state2.States.STATE_CANCELLED
import app.state2.States.STATE_COMPLETED
import app.state2.States.STATE_REG
import i8.g_2
import i8.h_2
import i8.w0_2
import n8.v_2
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater

class CancellableContinuation<R> : g_2(), StateChecker<R>,
    w0_2 {

    inner class Marker

    @Volatile
    private var state: Any? = null

    override fun b(segment: v_2<*>, index: Int) {}

    /**
     * Returns true only when addHandler returns 1.
     */
    override fun check(handler: Any?, value: Any?): Boolean {
        return addHandler(handler) == 1
    }

    override fun a(cause: Any?): Any? {
        // The cast means a non-null cause that is not a Throwable throws ClassCastException.
        e(cause as Throwable?)
        return k_2.a
    }

    /**
     * The completed state is final here. Every other state, including stored handlers, is replaced
     * by STATE_CANCELLED.
     */
    override fun e(cause: Throwable?) {
        while (true) {
            val state = stateUpdater.get(this)
            when {
                state === STATE_COMPLETED -> {
                    return
                }
                else -> if (stateUpdater.compareAndSet(this, state, STATE_CANCELLED)) {
                    return
                }
            }
        }
    }

    /**
     * Registers [callback]. Returns 1 once it is stored, 2 when cancelled and 3 when already completed.
     */
    fun addHandler(callback: Any?): Int {
        while (true) {
            val state = stateUpdater.get(this)
            when {
                // Spins until another thread moves the state past an h_2.
                state is h_2 -> continue
                state == STATE_COMPLETED || state is CancellableContinuation<*>.Marker -> return 3
                state == STATE_CANCELLED -> return 2
                // The first handler replaces null or STATE_REG with a single stored value.
                state == null || state == STATE_REG -> if (stateUpdater.compareAndSet(
                        this,
                        state,
                        O7.g_2.a(callback)
                    )
                ) return 1

                // Copy-on-write: a list of two handlers becomes a new list of three, and the old
                // list is never mutated, so threads still reading it see a stable list.
                state is List<*> -> {
                    val newlist = ArrayList<Any?>(state.size + 1)
                    newlist.addAll(state)
                    newlist.add(callback)
                    if (stateUpdater.compareAndSet(this, state, newlist))
                        return 1
                }
                else -> error("Unexpected state: $state")
            }
        }
    }

    companion object {
        @JvmField
        val stateUpdater: AtomicReferenceFieldUpdater<CancellableContinuation<*>, Any?> =
            AtomicReferenceFieldUpdater.newUpdater(CancellableContinuation::class.java, Any::class.java, "state")
    }
}
