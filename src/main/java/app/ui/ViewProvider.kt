/*
 * Supplies views by kind. Kind 0 builds a RowAdapter over the activity's overrides, and kinds 1
 * and 2 look up the player view in the ExoPlayer and MJPEG video activities. Any other kind throws
 * IllegalStateException.
 */
package app.ui

import androidx.media3.ui.PlayerView

import adapters.RowAdapter

import com.longdo.mjpegviewer.MjpegView

import se.dravavia.tesapp.activities.ConfigOverrideActivity
import se.dravavia.tesapp.activities.ConfigOverrideActivity.FlagRowBinder
import se.dravavia.tesapp.activities.ExoplayerVideoActivity
import se.dravavia.tesapp.activities.MJpegVideoActivity

class ViewProvider(val id: Int, val `target` : Any?) : () -> Any? {

    override fun invoke(): Any? {
        when (id) {

            0 -> {
                val activity = target as ConfigOverrideActivity
                // Rows are bound through a FlagRowBinder that names the activity's onBind(View,
                // Override) method, with null passed as the adapter's last argument.
                return RowAdapter(activity.overrides, 2131558599,
                        FlagRowBinder(2, activity, ConfigOverrideActivity::class.java, "onBind",
                                "onBind(Landroid/view/View;Lse/dravavia/tesapp/activities/ConfigOverrideActivity\$Override;)V",
                                0), null)
            }
            1 -> return (target as ExoplayerVideoActivity).findViewById<PlayerView>(2131362865)
            2 -> return (target as MJpegVideoActivity).findViewById<MjpegView>(2131362420)
            else -> throw IllegalStateException("ViewProvider has no kind $id")
        }
    }
}
