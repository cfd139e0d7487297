/*
 * Validates the three password fields on click and, when they pass, sends a password change
 * request whose result comes back on the main thread to the success or error callback. Checks run
 * in order: old, new and confirm emptiness, then the match. Only the first failing field gets its
 * error.
 */
package app.ui

import android.view.View
import android.widget.EditText

import com.google.gson.Gson
import io.reactivex.android.schedulers.AndroidSchedulers

import se.dravavia.tesapp.TESApp
import se.dravavia.tesapp.activities.ChangePasswordActivity
import se.dravavia.tesapp.tesrest.actionhandler.actions.ChangePasswordAction
import se.dravavia.tesapp.tesrest.model.actiondata.login.ChangePasswordSentData

class ChangePasswordClickListener(
	val oldPasswordField: EditText,
	val newPasswordField: EditText,
	val confirmPasswordField: EditText,
	val emptyFieldError: CharSequence,
	val mismatchError: CharSequence,
	val activity: ChangePasswordActivity,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val oldPassword: String? = oldPasswordField.getText()?.toString()
        val newPassword: String? = newPasswordField.getText()?.toString()
        val confirmPassword: String? = confirmPasswordField.getText()?.toString()

        if (oldPassword.isNullOrEmpty()) {
            oldPasswordField.error = emptyFieldError
        } else if (newPassword.isNullOrEmpty()) {
            newPasswordField.error = emptyFieldError
        } else if (confirmPassword.isNullOrEmpty()) {
            confirmPasswordField.error = emptyFieldError
        } else if (newPassword != confirmPassword) {
            confirmPasswordField.error = mismatchError
        } else {
            val app = activity.application as TESApp
            val component = TESApp.appComponent
            val parser = Gson()
            val dataManager = component.createServerCommunicator()
            val changePasswordAction = ChangePasswordAction()
            val session = dataManager.sharedPrefs
            // The request pairs the stored USERNAME with the typed old and new passwords.
            changePasswordAction.setChangePasswordSentData(
                ChangePasswordSentData(session.getStringOrEmpty("USERNAME"), oldPassword, newPassword)
            )
            val departmentGuid = session.getStringOrEmpty("DEPARTMENT_GUID")
            // The subscription is stored on the activity. Success hands the typed new password to
            // PasswordChangedCallback, and failure hands all three fields to
            // PasswordChangeErrorCallback so it can clear them.
            activity.disposable = dataManager.actionHandler.addAction(changePasswordAction, departmentGuid, false)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { PasswordChangedCallback(activity, newPassword)(it) },
                    {
                        PasswordChangeErrorCallback(
                            parser,
                            activity,
                            newPasswordField,
                            confirmPasswordField,
                            oldPasswordField,
                        )(it)
                    }
                )
        }
    }
}
