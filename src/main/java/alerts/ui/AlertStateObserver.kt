/*
 * Applies each repository State to the bottom sheet. Content colors the header, shows the alert
 * count, raises the peek height and refills the list. Empty collapses the sheet and sets the peek
 * height to 0. The placeholder's visibility follows the same split.
 */
package alerts.ui

import alerts.AlertRepository.State
import android.view.View
import android.widget.TextView
import checks.ServerHandlerChecks
import com.google.android.material.bottomsheet.BottomSheetBehavior
import androidx.core.content.ContextCompat
import se.dravavia.tesapp.R

class AlertStateObserver(
    val sheetViews: AlertSheetViews,
    val fragment: BaseActivity,
) : (State) -> Unit {
    override fun invoke(state: State) {
        when (state) {
            is State.Content -> {
                val alerts = state.alerts;
                val color = state.color;
                sheetViews.header.findViewById<TextView>(R.id.alertListText)!!.let { header ->
                    header.setTextColor(ServerHandlerChecks.resolveColor(ContextCompat.getColor(fragment, color)));
                    header.text = fragment.resources.getQuantityString(R.plurals.alert_count_warning, alerts.size, alerts.size);
                };
                sheetViews.header.setBackgroundResource(color);
                // The true flag animates the peek-height change.
                BottomSheetBehavior.from(sheetViews.bottomSheet).setPeekHeight(fragment.resources.getDimensionPixelSize(R.dimen.alertSheetOverlap), true);
                sheetViews.placeHolder.visibility = View.VISIBLE;
                // The list is replaced rather than merged, and refresh runs only after the new
                // items are in. Empty leaves the adapter's items as they were.
                sheetViews.adapter.items.run { clear(); addAll(alerts); }.also { sheetViews.adapter.refresh() };
            }
            is State.Empty -> {
                // The sheet is collapsed first, so with a peek height of 0 it ends fully out of
                // view.
                BottomSheetBehavior.from(sheetViews.bottomSheet).setState(BottomSheetBehavior.STATE_COLLAPSED);
                BottomSheetBehavior.from(sheetViews.bottomSheet).setPeekHeight(0, true);
                sheetViews.placeHolder.visibility = View.GONE;
            }
        };
    }
}
