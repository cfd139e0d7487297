package visit

import android.app.Activity
import android.content.DialogInterface
import navigation.ActivityNavigator

// The mode selects which action the dialog button performs.
class DialogClickListener(
    val mode: Int,
    val target: Any?
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        when (mode) {
            0 -> (target as BaseMvpFragment).presenter.onDialogConfirmed()
            else -> {
                val activity = target as Activity
                // The dialog is dismissed before navigating, so it does not remain over the next
                // screen.
                dialog.dismiss()
                ActivityNavigator.open(activity)
            }
        }
    }
}
