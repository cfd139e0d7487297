package visit

import android.app.Activity
import android.content.DialogInterface
import app.permission.PermissionHelper
import app.player.MessageDialogFragment

class DismissListener(val kind: Int, val target: Any) : DialogInterface.OnDismissListener {

    override fun onDismiss(dialogInterface: DialogInterface) {
        when (kind) {
            0 -> {
                val fragment = target as RelayPlaybackFragment<*>
                // Throws NullPointerException if the playback view is already gone.
                fragment.zendeskPlaybackView!!.onDismissed()
            }

            // The message dialog's audio stops with the dialog.
            2 -> (target as MessageDialogFragment).audioPlayer?.let {
                it.onDismissed()
                target.audioPlayer = null
            }

            else -> {
                val activity = target as Activity
                // Pending permission requests are dropped before the activity finishes; every kind
                // but 0 and 2 lands here.
                PermissionHelper.requestingPermissions.clear()
                activity.finish()
            }
        }
    }
}
