/*
 * Three distinct sentinel values, compared against the continuation's state field.
 */
package app.state2

import n8.x_2

object States {
    @JvmField
    val STATE_REG = x_2("STATE_REG", 0)
    @JvmField
    val STATE_COMPLETED = x_2("STATE_COMPLETED", 0)
    @JvmField
    val STATE_CANCELLED = x_2("STATE_CANCELLED", 0)
}
