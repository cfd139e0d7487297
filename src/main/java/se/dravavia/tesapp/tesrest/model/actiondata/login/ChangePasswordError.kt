/*
 * Holds the error reply to a password change: free-text messages plus a result code, with two
 * known codes below.
 */
package se.dravavia.tesapp.tesrest.model.actiondata.login

class ChangePasswordError {
    val errorMessage: String? = null
    val message: String? = null
    val result: String? = null

    companion object {
        const val OLD_PASSWORD_WRONG = "OLD_PASSWORD_WRONG"
        const val NEW_PASSWORD_INVALID = "NEW_PASSWORD_INVALID"
    }
}
