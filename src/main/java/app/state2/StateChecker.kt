/*
 * Declares a single boolean test of a handler against a value.
 */
package app.state2

interface StateChecker<R> {

    fun check(handler: Any?, value: Any?) : Boolean

}
