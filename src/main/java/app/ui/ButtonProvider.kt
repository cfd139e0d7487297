/*
 * Supplies a view from one of three activities by kind. Each kind casts the target to its expected
 * activity class and looks up a fixed view id.
 */
package app.ui

import android.widget.Button
import android.widget.ImageView

import androidx.activity.ComponentActivity

import se.dravavia.tesapp.activities.ConfigOverrideActivity
import se.dravavia.tesapp.activities.ExoplayerVideoActivity
import se.dravavia.tesapp.activities.MJpegVideoActivity

class ButtonProvider(val `target` : ComponentActivity, val id: Int) : () -> Any? {

    override fun invoke(): Any? {
        when (id) {
            0 -> return (target as ConfigOverrideActivity).findViewById<Button>(2131361990)
            1 -> return (target as ExoplayerVideoActivity).findViewById<ImageView>(2131361962)
            2 -> return (target as MJpegVideoActivity).findViewById<ImageView>(2131361962)
            else -> {
                // Any other kind instead reports the activity as fully drawn and supplies null.
                target.reportFullyDrawn()
                return null
            }
        }
    }
}
