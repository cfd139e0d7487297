package app.ui

import se.dravavia.tesapp.activities.ChangePasswordActivity

/**
 * Callback whose action is selected by [id].
 */
class MultiCallback(val id: Int, val `target` : Any?) : (Any?) -> Any? {

    override fun invoke(obj: Any?): Any? {
        when (id) {

            0 -> (target as ChangePasswordActivity).close()
            // Kind 1 and the other kinds are kept aside in MultiCallbackCopies.kt: nothing creates
            // them and their types exist nowhere in the program.
        }
        return Unit
    }
}
