package visit

import app.player.AudioPlayerController
import firmware.UpgradeController

// The mode selects which of the actions below this runnable performs.
class ActionRunnable(
    val code: Int,
    val mode: Int,
    val payload: Any?
) : Runnable {

    /**
     * The payload cast must match the mode, or it throws ClassCastException. In modes 0 and 3 code
     * is the progress value, and in every other mode it is the tick value. Mode 1 (the missed-visit
     * reminder, which passed code to the visit filter) is set aside in ActionRunnableCopies.
     */
    override fun run() {
        when (mode) {
            0 -> (payload as VoiceRecordFragment).progressBar.setProgress(code)
            // The audio player's playback progress, in percent.
            3 -> (payload as AudioPlayerController).progressBar.setProgress(code)
            else -> {
                // When no listener is set, the tick is dropped.
                val listener = (payload as UpgradeController.LockCallbackContext).owner.listener
                if (listener != null) {
                    listener.onTick(code)
                }
            }
        }
    }
}