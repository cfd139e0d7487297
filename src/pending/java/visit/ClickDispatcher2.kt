package visit

import android.view.View
import alerts.ui.BaseActivity
import bluetooth.BluetoothPanel
import colleagues.ColleagueListAdapter
import colleagues.ColleagueListFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import details.DetailsFragment
import lockinstall.LockInstallFragment
import lockselect.LockSelectFragment
import app.callbacks.PersonInfoFragment
import presenters.ColleaguesPresenter
import register.RegisterFragment
import se.dravavia.tesapp.R
import se.dravavia.tesapp.activities.ExoplayerVideoActivity
import se.dravavia.tesapp.activities.MJpegVideoActivity
import se.dravavia.tesapp.tesrest.tes.connection.Connection
import app.login.LoginFragment
import settings.ServerSettingsFragment
import status.StatusFragment
import summary.SummaryFragment
import util.Dialogs

// Click listener shared by many views; kind selects which body runs.
class ClickDispatcher2(val kind: Int, val target: Any?) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        val owner = target
        // Each kind expects a different target type; a mismatched kind and target throws
        // ClassCastException on click.
        when (kind) {
            0 -> (owner as ActionListAdapter).callback.onAddActionClicked()
            1 -> (owner as VisitInfoAdapter).callback.onInfoClicked()
            2 -> Dialogs.show(owner as BaseActivity, R.string.confirm_exit_dialog_title, R.string.confirm_exit_dialog_subtitle, null)
            3 -> (owner as DetailsFragment).presenter.onDetailsClicked()
            4 -> (owner as ExoplayerVideoActivity).finish()
            5 -> (owner as MJpegVideoActivity).finish()
            6 -> (owner as BottomSheetBehavior<*>).let {
                // The bottom sheet toggles. Any state other than collapsed, not only expanded,
                // moves it to collapsed.
                val collapsed = it.state == BottomSheetBehavior.STATE_COLLAPSED
                if (collapsed) it.setState(BottomSheetBehavior.STATE_EXPANDED) else it.setState(BottomSheetBehavior.STATE_COLLAPSED)
            }
            7 -> androidx.media3.ui.c_2.a(owner as androidx.media3.ui.c_2?)
            8 -> {
                val holder = owner as androidx.media3.ui.c_2.f_2
                val position = holder.b()
                val controlView = holder.`this$0`
                val anchor = controlView.z
                // Rows 0 and 1 open their sub-settings anchored to z. Any other row just dismisses
                // the popup.
                if (position == 0) {
                    controlView.e(controlView.g, anchor)
                } else if (position == 1) {
                    controlView.e(controlView.i, anchor)
                } else {
                    controlView.k.dismiss()
                }
            }
            9 -> (owner as SummaryFragment).presenter.onSummaryClicked()
            10 -> (owner as k4.h_2).u()
            11 -> (owner as LockInstallFragment).presenter.onInstallClicked()
            12 -> (owner as LockSelectFragment).presenter.onSelectClicked()
            13 -> (owner as RegisterFragment).presenter.onRegisterClicked()
            14 -> (owner as BluetoothPanel).listener?.onPanelClicked()
            15 -> (owner as LoginFragment).let {
                // Progress and error are hidden and both fields emptied before the presenter is
                // told, so it sees a cleared form.
                it.progressLayout.visibility = View.GONE
                it.errorText.visibility = View.GONE

                it.usernameInput.setText("")
                it.passwordInput.setText("")

                it.presenter.onClearClicked()
            }
            16 -> (owner as ServerSettingsFragment).run {
                val selectedQrPinTypeIndex = transportIndex
                // A negative index means no selection and maps to DEFAULT. Any other index must be
                // within Transport.values().
                val qrPinType = if (selectedQrPinTypeIndex < 0)
                    Connection.Transport.DEFAULT else
                    Connection.Transport.values()[selectedQrPinTypeIndex]

                val selectedQrTransportIndex = backupTransportIndex
                val qrTransportType = if (selectedQrTransportIndex < 0)
                    Connection.Transport.DEFAULT else
                    Connection.Transport.values()[selectedQrTransportIndex]

                // Addresses and port are trimmed of spaces and control characters (every char <= '
                // '). Name and keys are passed exactly as typed.
                presenter.onSaveClicked(
                    nameInput.text.toString(),
                    addressInput.text.toString().trim { it <= ' ' },
                    portInput.text.toString().trim { it <= ' ' },
                    keyInput.text.toString(),
                    qrPinType,
                    backupAddressInput.text.toString().trim { it <= ' ' },
                    backupKeyInput.text.toString(),
                    qrTransportType
                )
            }
            17 -> (owner as PersonInfoFragment).presenter.onActionClicked()
            18 -> (owner as StatusFragment).presenter.onStatusClicked()
            19 -> (owner as ColleagueListAdapter.ViewHolder).let {
                // The colleague is read from the holder at click time, so a rebound row reports
                // its current colleague.
                val fragment = it.`this$0`.fragment
                val colleagueId = it.colleague.id
                (fragment.presenter as ColleaguesPresenter).onColleagueClicked(colleagueId)
            }
            else -> ((owner as ColleagueListFragment).presenter as ColleaguesPresenter).onRefreshClicked()
        }
    }
}
