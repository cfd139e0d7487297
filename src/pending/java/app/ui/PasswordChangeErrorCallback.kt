package app.ui

import android.widget.EditText

import common.Done
import feedback.Dialogs
import json.JsonParser

import retrofit2.HttpException

import se.dravavia.tesapp.activities.ChangePasswordActivity
import se.dravavia.tesapp.tesrest.model.actiondata.login.ChangePasswordError

class PasswordChangeErrorCallback(
	val parser: JsonParser,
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

        val changePasswordError =
            parser.parse(ChangePasswordError::class.java, errorBody)
                    as ChangePasswordError
        val dialogs: Dialogs = activity.dialogs
        if (changePasswordError.getMessage() != null) {
            dialogs.show(
                    2131231267,
                    2131100543,
                    changePasswordError.getMessage())
        } else if (changePasswordError.getErrorMessage() != null) {
            dialogs.show(
                    2131231267,
                    2131100543,
                    changePasswordError.getErrorMessage())
            if ("NEW_PASSWORD_INVALID" == changePasswordError.getResult()) {
                newPasswordField.setText("")
                confirmPasswordField.setText("")
            }

            if ("OLD_PASSWORD_WRONG" == changePasswordError.getResult()) {
                oldPasswordField.setText("")
            }
        } else {
            activity.showError(2131951797)
        }

        return Done.INSTANCE
    }
}
