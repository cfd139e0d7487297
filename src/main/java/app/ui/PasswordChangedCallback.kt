/*
 * Handles a successful password change. It ignores the result, stores the MD5 hex of the new
 * password under PASSWORD_MD5, shows a confirmation dialog and closes the activity.
 */
package app.ui

import bluetooth.BluetoothSettings
import hashing.KeyHashUtil

import se.dravavia.tesapp.activities.ChangePasswordActivity
import se.dravavia.tesapp.data.SharedPrefObject

class PasswordChangedCallback(
	val activity: ChangePasswordActivity,
	val newPassword: String?,
) : (Any?) -> Any? {
    override fun invoke(obj: Any?): Any? {
        val prefs: SharedPrefObject = activity.sessionManager!!

        val password = newPassword
        // With a null password, the stored hash is left as it was.
        if (password != null) {
            prefs.edit(
                    "PASSWORD_MD5",
                    KeyHashUtil.md5Hex(password)
            )
        }

        val dialogs: BluetoothSettings = activity.navigator!!
        dialogs.show(
                2131231261,
                2131100543,
                dialogs.context.getString(2131951798))
        activity.close()
        return Unit
    }
}
