package app.ui

import android.widget.Button
import android.widget.ImageView

import components.BaseComponentActivity
import functions.Provider

import se.dravavia.tesapp.activities.ConfigOverrideActivity
import se.dravavia.tesapp.activities.ExoplayerVideoActivity
import se.dravavia.tesapp.activities.MJpegVideoActivity

class ButtonProvider(val `target` : BaseComponentActivity, val id: Int) : Provider {

    override fun invoke(): Any? {
        when (id) {
            0 -> return (target as ConfigOverrideActivity).findViewById<Button>(2131361990)
            1 -> return (target as ExoplayerVideoActivity).findViewById<ImageView>(2131361962)
            2 -> return (target as MJpegVideoActivity).findViewById<ImageView>(2131361962)
            else -> {
                target.reportFullyDrawn()
                return null
            }
        }
    }
}
