/*
 * Handles a tap on an alert row, choosing the action by alert type. Alarm and presence alerts
 * collapse the sheet and ask the navigator to open the matching ongoing view. Permission alerts
 * remove themselves from the repository state, which the sheet observes, and then request the
 * permission. Any other type only collapses the sheet.
 */
package alerts.ui

import alarm.ui.AlarmListFragment
import alerts.Alert
import alerts.AlertRepository.State
import alerts.AlertType
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import timber.log.Timber
import app.obrevia.OngoingActionType
import app.permission.PermissionHelper
import app.presence.PresenceHistoryFragment as PresenceFragment
import se.dravavia.tesapp.R
import se.dravavia.tesapp.activities.delegates.AlreadyRequestingPermissionException

class AlertActionHandler(
    val sheetViews: AlertSheetViews,
    val fragment: BaseActivity,
) : (View, Alert) -> Unit {
    override fun invoke(view: View, alert: Alert) {
        when (alert.type) {
            AlertType.Alarm, AlertType.Presence -> {
                BottomSheetBehavior.from(sheetViews.bottomSheet).setState(BottomSheetBehavior.STATE_COLLAPSED);
                val current = fragment.supportFragmentManager.findFragmentById(R.id.content_container_fragment);
                val actionType =
                    if (alert.type == AlertType.Alarm) OngoingActionType.Alarm else OngoingActionType.Presence;
                // This is true when either list fragment is in the content container, whichever of
                // the two alert types was tapped.
                val isTop = current is AlarmListFragment || current is PresenceFragment;
                sheetViews.navigator.openObreVia(actionType, isTop);
            }
            AlertType.PermissionRequired -> {
                // An alert without an "extra_permission" string does nothing, and the sheet stays
                // as it is.
                val permissionName = alert.extras?.getString("extra_permission") ?: return;
                val viewModel = fragment.viewModel!!;
                val state = viewModel.alertRepository.state;
                // This drops every alert whose extra names this permission, not only the tapped
                // one. If the state is not Content, items is empty.
                val items = (state.value as? State.Content)?.alerts?.filter { permissionName != it.extras?.getString("extra_permission") }.orEmpty();
                // The header color comes from the remaining alert with the lowest style.priority.
                // For example, with priorities 2 and 5 the priority-2 alert's color is used. The
                // !! holds because items is non-empty here.
                val next = if (items.isNotEmpty()) State.Content(items.minByOrNull { it.style.priority }!!.style.color, items) else State.Empty;
                // postValue delivers the change on the main thread later, so observers see it
                // after this method returns.
                state.postValue(next);
                try {
                    PermissionHelper.requestPermissionByName(fragment, permissionName);
                } catch (e: AlreadyRequestingPermissionException) {
                    Timber.d(e, "Already requesting $permissionName");
                }
            }
            else -> BottomSheetBehavior.from(sheetViews.bottomSheet).setState(BottomSheetBehavior.STATE_COLLAPSED);
        }
    }
}
