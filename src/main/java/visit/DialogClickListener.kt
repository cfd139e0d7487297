package visit

import android.content.DialogInterface

// The mode selects which action the dialog button performs.
class DialogClickListener(
    val mode: Int,
    val target: Any?
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        when (mode) {
            0 -> (target as VisitFragment).viewPresenter.showDashboard()
        }
    }
}