/*
 * While the sheet is expanded, a touch-down on the view collapses it and consumes the event. All
 * other touches return false and pass through.
 */
package alerts.ui

import android.view.MotionEvent
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior

class BottomSheetTouchListener(
    val bottomSheetBehavior: BottomSheetBehavior<*>,
) : View.OnTouchListener {
    override fun onTouch(view: View?, motionEvent: MotionEvent): Boolean {
        return if (motionEvent.action == MotionEvent.ACTION_DOWN && bottomSheetBehavior.state == BottomSheetBehavior.STATE_EXPANDED) {
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED)
            true
        } else false
    }
}
