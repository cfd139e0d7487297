/*
 * Ends the video activity when any button of the dialog it is attached to is clicked.
 */
package app.ui

import android.content.DialogInterface
import se.dravavia.tesapp.activities.ExoplayerVideoActivity

/**
 * Dialog button listener that finishes the [ExoplayerVideoActivity].
 */
internal class FinishDialogListener(
    private val activity: ExoplayerVideoActivity,
) : DialogInterface.OnClickListener {

    /**
     * The dialog and the button index are ignored, so every button finishes the activity.
     */
    override fun onClick(dialog: DialogInterface, which: Int) {
        activity.finish()
    }
}
