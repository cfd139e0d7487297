/*
 * Turns a failed password change into feedback on ChangePasswordActivity by parsing an HTTP error
 * body as ChangePasswordError and showing its text in a dialog.
 */
package app.ui

import android.widget.EditText

import bluetooth.BluetoothSettings
import com.google.gson.Gson

import retrofit2.HttpException

import se.dravavia.tesapp.activities.ChangePasswordActivity
import se.dravavia.tesapp.tesrest.model.actiondata.login.ChangePasswordError

class PasswordChangeErrorCallback(
	val parser: Gson,
	val activity: ChangePasswordActivity,
	val newPasswordField: EditText,
	val confirmPasswordField: EditText,
	val oldPasswordField: EditText,
) : (Any?) -> Any? {
    override fun invoke(obj: Any?): Any? {
        val throwable = obj as Throwable
        var errorBody: String? = null

        if (throwable is HttpException) {
            val response = throwable.response()
            errorBody = response?.errorBody()?.string()
        }

        // Only an HttpException supplies a body. For any other throwable, or for a null or empty
        // body, Gson returns null and the generic error code is shown.
        val changePasswordError =
            parser.fromJson(errorBody, ChangePasswordError::class.java)
        if (changePasswordError == null) {
            activity.showErrorCode(2131951797)
            return Unit
        }
        val dialogs: BluetoothSettings = activity.navigator!!
        // message takes priority over errorMessage, and fields are cleared only in the
        // errorMessage branch.
        if (changePasswordError.message != null) {
            dialogs.show(
                    2131231267,
                    2131100543,
                    changePasswordError.message)
        } else if (changePasswordError.errorMessage != null) {
            dialogs.show(
                    2131231267,
                    2131100543,
                    changePasswordError.errorMessage)
            if ("NEW_PASSWORD_INVALID" == changePasswordError.result) {
                newPasswordField.setText("")
                confirmPasswordField.setText("")
            }

            // Example: errorMessage "x" with result OLD_PASSWORD_WRONG shows "x" and empties only
            // the old password field, while NEW_PASSWORD_INVALID instead empties both new-password
            // fields.
            if ("OLD_PASSWORD_WRONG" == changePasswordError.result) {
                oldPasswordField.setText("")
            }
        } else {
            activity.showErrorCode(2131951797)
        }

        return Unit
    }
}
