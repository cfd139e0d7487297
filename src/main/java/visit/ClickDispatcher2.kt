/*
 * Handles clicks that need only an owner object: the stored target is cast to the type a kind
 * expects, and one action runs on it, from finishing a video activity to saving connection
 * settings. Kinds 0 to 6, 12 and 15 to 19 have their own bodies. Any other kind is treated as a
 * TimelineFragment click, so a kind paired with the wrong target fails with a ClassCastException
 * on click.
 */
package visit

import android.view.View
import alerts.ui.BaseActivity
import com.google.android.material.bottomsheet.BottomSheetBehavior
import se.dravavia.tesapp.R
import se.dravavia.tesapp.activities.ExoplayerVideoActivity
import se.dravavia.tesapp.activities.MJpegVideoActivity
import se.dravavia.tesapp.tesrest.tes.connection.Connection
import app.login.LoginFragment
import app.login.LoginSettingsFragment
import app.lock.list.LockListFragment
import app.shift.WorkShiftFragment
import app.ui2.DialogUtils
import app.view.SearchView
import app.visits.TimelineFragment
import app.visits.VisitAdapter
import bratatro.BrataTroFragment

// Click listener shared by many views; kind selects which body runs.
class ClickDispatcher2(val kind: Int, val target: Any?) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        val owner = target
        when (kind) {
            0 -> (owner as ActionListAdapter).permissions.showNavigation()
            1 -> (owner as VisitInfoAdapter).presenter.showQuit()
            2 -> DialogUtils.showAlertDialog(owner as BaseActivity, R.string.confirm_exit_dialog_title, R.string.confirm_exit_dialog_subtitle, null)
            // Kind 3 uses the WorkShiftFragment from app.workshift, while kind 17 uses the
            // imported one from app.shift.
            3 -> (owner as app.workshift.WorkShiftFragment).viewPresenter.hideSettingsList()
            // Kinds 4 and 5 each only close their video activity.
            4 -> (owner as ExoplayerVideoActivity).finish()
            5 -> (owner as MJpegVideoActivity).finish()
            6 -> (owner as BottomSheetBehavior<*>).let {
                // Only STATE_COLLAPSED expands the sheet; every other state, including expanded,
                // dragging or settling, is set to collapsed.
                val collapsed = it.state == BottomSheetBehavior.STATE_COLLAPSED
                if (collapsed) it.setState(BottomSheetBehavior.STATE_EXPANDED) else it.setState(BottomSheetBehavior.STATE_COLLAPSED)
            }
            12 -> (owner as LockListFragment).viewPresenter.hideControls()
            15 -> (owner as LoginFragment).let {
                // Resets the login form: the safe calls skip any view that is null, the progress
                // and message views are hidden, both fields are blanked, and then the presenter's
                // two-factor step is cleared.
                it.progressView?.visibility = View.GONE
                it.messageView?.visibility = View.GONE

                it.usernameField?.setText("")
                it.passwordField?.setText("")

                it.viewPresenter.clearTwoFactor()
            }
            16 -> (owner as LoginSettingsFragment).run {
                val selectedQrPinTypeIndex = primaryTransportIndex
                // A negative index means no choice was made and maps to Transport.DEFAULT;
                // otherwise the index picks the enum constant in declaration order, so index 1
                // gives the second constant.
                val qrPinType = if (selectedQrPinTypeIndex < 0)
                    Connection.Transport.DEFAULT else
                    Connection.Transport.values()[selectedQrPinTypeIndex]

                // Same rule for the secondary transport index.
                val selectedQrTransportIndex = secondaryTransportIndex
                val qrTransportType = if (selectedQrTransportIndex < 0)
                    Connection.Transport.DEFAULT else
                    Connection.Transport.values()[selectedQrTransportIndex]

                // Addresses and ports are trimmed of spaces and control characters (every char <=
                // ' '). Number and name are passed exactly as typed.
                viewPresenter.saveConnectionSettings(
                    phoneNumberField.text.toString(),
                    phoneNameField.text.toString(),
                    addressField.text.toString().trim { it <= ' ' },
                    portField.text.toString().trim { it <= ' ' },
                    qrPinType,
                    secondaryAddressField.text.toString().trim { it <= ' ' },
                    secondaryPortField.text.toString().trim { it <= ' ' },
                    qrTransportType
                )
            }
            17 -> (owner as WorkShiftFragment).viewPresenter.showShiftEmpty()
            18 -> (owner as BrataTroFragment).viewPresenter.showPersonList()
            // Here the owner is a view holder; its bindingAdapter must be a VisitAdapter, and its
            // presenter's view must be a SearchView, or the casts fail.
            19 -> (owner as VisitAdapter.VisitViewHolder).let {
                // The visit is read from the holder at click time, so a rebound row toggles its
                // current visit.
                val fragment = (it.bindingAdapter as VisitAdapter).presenter
                val visitId = it.visit.id
                (fragment.viewPresenter as SearchView<*>).isValidQuery(visitId)
            }
            // The main button ends an ongoing approval, and otherwise starts one.
            else -> (owner as TimelineFragment<*, *>).let {
                // The cast to SearchView happens before approveMode is read, so a view of another
                // type fails even if no branch would use it.
                val presenter = it.viewPresenter as SearchView<*>
                if (it.approveMode) presenter.cancel() else presenter.showNoResults()
            }
        }
    }
}
