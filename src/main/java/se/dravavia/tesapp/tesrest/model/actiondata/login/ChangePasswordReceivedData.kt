/*
 * Immutable value holder pairing a result string with an error-message string, compared by value.
 */
package se.dravavia.tesapp.tesrest.model.actiondata.login

data class ChangePasswordReceivedData(
    val result: String,
    val errorMessage: String
)
