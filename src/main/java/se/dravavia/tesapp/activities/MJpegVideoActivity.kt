/*
 * Streams the MJPEG feed at the "video_path" extra into an MjpegView in landscape, with the status
 * bar and app bar hidden. The stream is started in onStart and stopped in onStop, and both only
 * act when a path was supplied. When the session pauses, the server communicator is asked to close
 * the camera named by the intent extras, and errors are only logged.
 */
package se.dravavia.tesapp.activities

import alerts.ui.SessionActivity
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.View
import android.view.WindowInsets
import android.view.WindowInsetsController
import app.ui.ButtonProvider
import app.ui.ViewProvider
import com.longdo.mjpegviewer.MjpegView
import timber.log.Timber
import se.dravavia.tesapp.R
import visit.ClickDispatcher2

class MJpegVideoActivity : SessionActivity() {
    public override fun onSessionPaused() {
        // Extras missing from the intent are passed as null; a failed close only produces a
        // warning log.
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
        return "MJpegViewer"
    }

    private val mjpegViewHolder by lazy { ViewProvider(2, this)() as MjpegView }
    private val backButton by lazy { ButtonProvider(this, 2)() as View }
    private var videoPath: String = ""

    /**
     * Every player call goes through this accessor, which creates the lazy view on first use.
     */
    fun getMjpegView(): MjpegView {
        return mjpegViewHolder
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_viewer)
        // A missing extra becomes an empty string, which later suppresses streaming.
        videoPath = intent.getStringExtra("video_path") ?: ""
        backButton.setOnClickListener(ClickDispatcher2(ADMIN_DISPATCHER, this))
    }

    public override fun onStart() {
        super.onStart()
        // The status bar is only hidden when both the window and its insets controller exist; it
        // can then be shown briefly by swiping.
        window ?.let {
            it.insetsController?.let { controller ->
                controller.hide(WindowInsets.Type.statusBars())
                controller.systemBarsBehavior =  WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            }

            //Hide the appbar
            supportActionBar?.hide()
        }

        //Set video options
        initPlayer(mode = 3,
            adjustheight = true,
            adjustwidth = true,
            zoom = true)
    }

    public override fun onStop() {
        super.onStop()
        stopPlayer()
    }

    /**
     * Applies the view options and starts streaming the video url
     */
    private fun initPlayer(
        mode: Int,
        adjustheight: Boolean,
        adjustwidth: Boolean,
        zoom: Boolean
    ) {
        // The mode value is passed to the view unchanged.
        getMjpegView().setMode(mode)
        getMjpegView().setAdjustHeight(adjustheight)
        getMjpegView().setAdjustWidth(adjustwidth)
        getMjpegView().setSupportPinchZoomAndPan(zoom)
        // With an empty path no stream is started and only a debug line is logged.
        if (videoPath != "") {
            getMjpegView().setUrl(videoPath)
            getMjpegView().startStream()
        } else {
            Timber.d("No media url supplied")
        }
    }

    /**
     * Stops an ongoing stream
     */
    private fun stopPlayer() {
        // A stream is only started when a url was supplied
        if (videoPath != "") {
            getMjpegView().stopStream()
        }
    }

    companion object {
        private const val ADMIN_DISPATCHER = 5
    }
}
