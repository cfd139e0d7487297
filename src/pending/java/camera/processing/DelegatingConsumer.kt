package camera.processing

import app.util.ValueConsumer

/**
 * [ValueConsumer] that forwards all `accept` calls to the listener set on it.
 */
internal class DelegatingConsumer<T> : ValueConsumer<T> {
    var listener: ValueConsumer<T>? = null

    override fun accept(item: T) {
        // An unset listener fails loudly instead of silently dropping the item.
        if (listener == null) throw NullPointerException("Listener is not set.")
        listener!!.accept(item)
    }
}
