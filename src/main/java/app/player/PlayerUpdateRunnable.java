/*
 * Lets AudioPlayerController work run on the UI thread. onPrepared posts mode 0, and the playback
 * timer posts mode 1.
 */
package app.player;

/** Mode 0 runs once the player is prepared; other modes only refresh the progress. */
public final class PlayerUpdateRunnable implements Runnable {
    public final int mode;

    public final AudioPlayerController controller;

    public PlayerUpdateRunnable(AudioPlayerController audioPlayerController, int i) {
        this.mode = i;
        this.controller = audioPlayerController;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                // Starts only if play was requested before preparation finished.
                if (this.controller.pendingPlay) {
                    this.controller.startPlayback();
                }
                this.controller.updateProgress();
                return;
            default:
                this.controller.updateProgress();
                return;
        }
    }
}
