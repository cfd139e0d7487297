package visit

import bluetooth.BluetoothPanel
import details.DetailsFragment
import lockinstall.LockInstallFragment
import lockselect.LockSelectFragment
import app.callbacks.PersonInfoFragment
import colleagues.ColleagueListAdapter
import colleagues.ColleagueListFragment
import presenters.ColleaguesPresenter
import register.RegisterFragment
import settings.ServerSettingsFragment
import status.StatusFragment
import summary.SummaryFragment
import util.Dialogs

/*
 * Branches of ClickDispatcher2.onClick() that are copies of library code (media3's control view,
 * kinds 7, 8 and 10) or that nothing creates and whose target types exist nowhere in the program
 * (kinds 9, 11, 13 and 14). They are kept aside here and not compiled.
 */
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
            13 -> (owner as RegisterFragment).presenter.onRegisterClicked()
            14 -> (owner as BluetoothPanel).listener?.onPanelClicked()
