/*
 * Pairs a fixed integer kind with a value that may be null and may be reassigned later.
 */
package app.holder

class DispatchHolder {
    @JvmField
    val kind: Int

    @JvmField
    var value: Any? = null

    constructor(preconditionType: Int, condition: Any?) {
        kind = preconditionType
        value = condition
    }
}
