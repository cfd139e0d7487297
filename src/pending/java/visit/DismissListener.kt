package visit

import android.app.Activity
import android.content.DialogInterface
import app.permission.PermissionHelper

class DismissListener(val kind: Int, val target: Any) : DialogInterface.OnDismissListener {

    override fun onDismiss(dialogInterface: DialogInterface) {
        val b = target
        when (kind) {
            else -> {
                val activity = b as Activity
                // Pending permission requests are dropped before the activity finishes; every kind
                // but 0 lands here.
                PermissionHelper.requestingPermissions.clear()
                activity.finish()
            }
        }
    }
}
