package app.ui

import common.Done
import feedback.Dialogs
import hashing.Hashes

import se.dravavia.tesapp.activities.ChangePasswordActivity
import se.dravavia.tesapp.data.SharedPrefObject

class PasswordChangedCallback(
	val activity: ChangePasswordActivity,
	val newPassword: String?,
) : (Any?) -> Any? {
    override fun invoke(obj: Any?): Any? {
        val prefs: SharedPrefObject = activity.sharedPrefs

        val password = newPassword
        if (password != null) {
            prefs.edit(
                    "PASSWORD_MD5",
                    Hashes.md5(password)
            )
        }

        val dialogs: Dialogs = activity.dialogs
        dialogs.show(
                2131231261,
                2131100543,
                dialogs.context.getString(2131951798))
        activity.close()
        return Done.INSTANCE
    }
}
