/*
 * Plays the video at the "video_path" extra full screen in landscape using ExoPlayer. A new player
 * is built in onStart and released in onStop, and the activity then finishes, so it never resumes
 * with a stale player. When the session pauses, the server communicator is asked to close the
 * camera identified by the intent extras. When playback ends, a non-cancelable dialog closes the
 * screen.
 */
package se.dravavia.tesapp.activities

import alerts.ui.SessionActivity
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import app.ui.ButtonProvider
import app.ui.ViewProvider
import se.dravavia.tesapp.R
import timber.log.Timber
import visit.ClickDispatcher2

class ExoplayerVideoActivity : SessionActivity() {

    public override fun onSessionPaused() {
        // Extras missing from the intent are passed on as null; success is ignored and failure is
        // only logged.
        appComponent!!.createServerCommunicator().closeCamera(
            intent.getStringExtra(
                "patient_id"
            ),
            intent.getStringExtra("alarm_id"),
            intent.getStringExtra("visit_guid"),
            intent.getStringExtra("event_group_id"),
            intent.getStringExtra("mac")
        ).subscribe({ }, { Timber.w(it, "Could not close camera") })
    }

    override fun lockPortrait() {
        // Forces landscape orientation on this screen.
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
    }

    override fun toString(): String {
        return "ExoPlayer Video Activity"
    }

    private val playerView by lazy { ViewProvider(1, this)() as PlayerView }
    private val closeButton by lazy { ButtonProvider(this, 1)() as View }
    private var videoPath = ""
    private var player: ExoPlayer? = null

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_exoplayer_video)
        // A missing extra becomes an empty string rather than null.
        videoPath = intent.getStringExtra("video_path") ?: ""
        closeButton.setOnClickListener(ClickDispatcher2(ADMIN_DISPATCHER, this))
    }

    public override fun onStart() {
        super.onStart()
        initPlayer(videoPath)
    }

    public override fun onStop() {
        super.onStop()
        // Release comes before finish, so the player's resources are freed even though the
        // activity is leaving.
        releasePlayer()
        finish()
    }

    /**
     * Creates the player and starts playing the given url
     */
    private fun initPlayer(url: String) {

        val player1 = ExoPlayer.Builder(this).build()
        playerView.setPlayer(player1)
        val mediaItem = MediaItem.fromUri(url)
        player1.setMediaItem(mediaItem)
        player1.addListener(playerListener)
        // Set before prepare, so playback begins as soon as enough media is buffered, without a
        // separate play call.
        player1.playWhenReady = true
        player1.prepare()
        // Kept so releasePlayer can free it.
        player = player1
    }

    /**
     * Releases the player
     */
    private fun releasePlayer() {
        player?.release()
        // Clearing the reference makes a second releasePlayer call a no-op.
        player = null
    }

    /**
     * Shows a dialog that closes the activity once the video has ended
     */
    private val playerListener: Player.Listener = object : Player.Listener {
        override fun onPlaybackStateChanged(playbackState: Int) {
            // Only the ended state reacts; the dialog cannot be cancelled, so only OK finishes the
            // activity.
            if (playbackState == Player.STATE_ENDED) {
                AlertDialog.Builder(
                    this@ExoplayerVideoActivity,
                    R.style.AlertDialogTheme
                )
                    .setTitle(R.string.video_ended)
                    .setMessage(R.string.will_close_now)
                    .setCancelable(false)
                    .setPositiveButton(R.string.okay) {
                            _, _ -> finish()
                    }
                    .create()
                    .show()
            }
        }
    }

    companion object {
        private const val ADMIN_DISPATCHER = 4
    }
}
