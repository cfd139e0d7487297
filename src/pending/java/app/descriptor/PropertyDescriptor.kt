/*
 * A value descriptor that is also a two-argument function, with resolve().
 */
package descriptor

import app.functions.BinaryFunction

interface PropertyDescriptor<D, E, V>: ValueDescriptor<V>, BinaryFunction<D, E, V> {

    fun resolve()

}
