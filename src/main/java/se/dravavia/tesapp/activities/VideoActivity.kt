/*
 * Plays an RTSP stream whose URI comes from the intent. A background thread opens a TCP socket and
 * runs an RtspClient. The client's listener fills two FrameQueues, one with video NAL units and
 * one with audio samples. After the SDP is parsed, the UI thread starts a VideoDecodeThread on the
 * SurfaceView's surface and an AudioDecodeThread, each given its own queue. Surface callbacks
 * record the surface and its size, and restart the video decoder if the surface changes after
 * decoding has begun. A shared AtomicBoolean, stopRequested, is set on errors, disconnects and
 * destroy, and a close-camera request goes to the server when the stream thread finishes.
 */
package se.dravavia.tesapp.activities

import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
import android.graphics.Color
import android.graphics.PorterDuffColorFilter
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Surface
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import com.alexvas.rtsp.RtspClient
import com.alexvas.utils.NetUtils

import java.net.InetSocketAddress
import java.net.Socket
import java.util.concurrent.atomic.AtomicBoolean

import timber.log.Timber

import se.dravavia.tesapp.R
import se.dravavia.tesapp.activities.base.BaseActivity
import se.dravavia.tesapp.stream.AudioDecodeThread
import se.dravavia.tesapp.stream.FrameQueue
import se.dravavia.tesapp.stream.VideoDecodeThread
import se.dravavia.tesapp.stream.VideoPlaybackListener

class VideoActivity : BaseActivity(), SurfaceHolder.Callback, VideoPlaybackListener {

    /**
     * Latest surface from the holder callbacks; read by onRtspClientConnected and released in
     * onDestroy.
     */
    private var surface: Surface? = null
    /**
     * Stays 0 until the first surfaceChanged; if the stream connects before that, the video
     * decoder is started with a 0 by 0 size.
     */
    private var surfaceWidth = 0
    private var surfaceHeight = 0

    /**
     * Non-null only after a video decoder has been started; surfaceChanged uses this to decide
     * whether to restart decoding on the new surface.
     */
    private var videoThread: VideoDecodeThread? = null
    private var audioThread: AudioDecodeThread? = null
    /**
     * Copied from the SDP audio track in onRtspConnected and passed unchanged to
     * AudioDecodeThread.
     */
    private var audioRate: Int = 0
    private var audioChannels: Int = 0
    private var audioConfig: ByteArray? = null

    /**
     * A missing extra becomes an empty string through getIntentExtra rather than null.
     */
    private val videoPath: String by lazy { getIntentExtra(this, "video_path") }
    private val mac: String by lazy { getIntentExtra(this, "MAC") }
    private val patient: String by lazy { getIntentExtra(this, "PATIENT") }

    private val surfaceView: SurfaceView by lazy { findViewById<SurfaceView>(R.id.video) }
    private val backButton: ImageView by lazy { findViewById<ImageView>(R.id.back_button) }
    private val progressBar: ProgressBar by lazy { findViewById<ProgressBar>(R.id.video_progressbar) }
    private val errorImage: ImageView by lazy { findViewById<ImageView>(R.id.video_error) }
    private val messageView: TextView by lazy { findViewById<TextView>(R.id.video_message) }

    /**
     * Filled by the RTSP listener and handed to the video decoder; onRtspConnected clears it
     * before pushing the codec config.
     */
    private val videoQueue: FrameQueue by lazy { FrameQueue() }
    private val audioQueue: FrameQueue by lazy { FrameQueue() }

    private val rtspThread: RtspStreamThread by lazy { RtspStreamThread() }

    /**
     * Passed to RtspClient as its stop signal and set by listener failures, stopStreaming and
     * onDestroy.
     */
    private val stopRequested = AtomicBoolean(false)

    /**
     * Empty until onRtspConnected maps a known codec; onRtspClientConnected starts a decoder only
     * when the value is non-empty.
     */
    private var videoMime: String = ""
    private var audioMime: String = ""

    override fun showsActionBar(): Boolean {
        return false
    }

    private inner class RtspStreamThread : Thread() {
        override fun run() {
            // This runs off the main thread, so UI work is posted to the main looper.
            Handler(Looper.getMainLooper()).post { showProgressBar() }

            val rtspEventListener = RtspEventListener(this@VideoActivity)
            val uri = Uri.parse(videoPath)

            // Default RTSP port when the URI has none
            val port = if (uri.port == -1) 554 else uri.port
            val socket: Socket
            try {
                Timber.d(("Connecting to " + uri.host) + ":" + port + "...")
                socket = Socket()
                // Both the connect timeout and the read timeout are 5000 ms, so a stalled server
                // makes the call throw instead of blocking. With linger disabled, close returns at
                // once.
                socket.connect(InetSocketAddress(uri.host.toString(), port), 5000)
                socket.setSoLinger(false, 1)
                socket.soTimeout = 5000
            } catch (e: Exception) {
                Handler(Looper.getMainLooper()).post { showError(e, "RTSP connection error") }
                // Returning here skips the close-camera request at the end of run.
                return
            }

            try {
                val rtspArgs = RtspClient.Builder(
                    socket,
                    uri.toString(),
                    stopRequested,
                    rtspEventListener
                )

                // Both tracks are requested; a track missing from the SDP is only logged in
                // onRtspConnected.
                rtspArgs.requestVideo = true
                rtspArgs.requestAudio = true
                rtspArgs.debug = true
                rtspArgs.userAgent = "TesApp"

                val client = RtspClient(rtspArgs)
                // The session runs here, and the listener callbacks arrive while execute is
                // running.
                client.execute()

            } catch (e: Exception) {
                Handler(Looper.getMainLooper()).post { showError(e, "RTSP error") }
            } finally {
                // Close the socket
                NetUtils.closeSocket(socket)
            }

            // Reached after every session that got past the connect step, including failed ones,
            // so the camera is closed once streaming stops.
            Handler(Looper.getMainLooper()).post {
                appComponent!!.createServerCommunicator().closeCamera(patient, null, null, null, mac).subscribe({ }, { Timber.w(it, "Could not close camera") })
            }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must come before the lazy view fields are first read, or findViewById finds nothing.
        setContentView(R.layout.video_view)

        progressBar.indeterminateDrawable.colorFilter =
            PorterDuffColorFilter(Color.WHITE, android.graphics.PorterDuff.Mode.MULTIPLY)

        // Registered before the stream thread starts, so the surface is usually known by the time
        // the SDP arrives.
        surfaceView.holder.addCallback(this)
        backButton.setOnClickListener { closeScreen() }

        rtspThread.start()
    }

    override fun surfaceCreated(holder: SurfaceHolder) {
        surface = holder.surface
        Timber.d("Surface created (Surface is null: ${surface == null})")
    }

    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
        val surface = holder.surface
        if (surface == null) {
            Timber.e("Surface changed, but surface is null.")
            return
        }

        Timber.d("Surface changed (width: $width, height: $height)")

        this.surface = surface
        surfaceWidth = width
        surfaceHeight = height

        // The first decoder is started by onRtspClientConnected, which reads the stored surface
        // and size; this branch only replaces a decoder that already exists.
        if (videoThread != null) {
            Timber.d("Resetting video decode thread with new surface")

            // interrupt does not wait for the old thread to exit before the new one starts on the
            // same videoQueue.
            videoThread?.interrupt()
            videoThread = VideoDecodeThread(
                surface,
                videoMime,
                width,
                height,
                videoQueue,
                this
            )
            videoThread?.start()
        }
    }

    override fun surfaceDestroyed(holder: SurfaceHolder) {
        Timber.d("Surface was destroyed")

        // Nulling the field stops a later surfaceChanged from restarting decoding.
        videoThread?.interrupt()
        videoThread = null
    }

    override fun onDestroy() {
        super.onDestroy()

        // Both the interrupt and the stop flag signal the RTSP thread, which still sends the
        // close-camera request when it exits.
        rtspThread.interrupt()
        stopRequested.set(true)
        surface?.release()
        videoThread?.interrupt()
        audioThread?.interrupt()
    }

    /**
     * Called on the RTSP thread; it writes activity fields and queues, then hands decoder startup
     * to the UI thread.
     */
    private class RtspEventListener constructor(private val activity: VideoActivity) :
        RtspClient.RtspClientListener {
        // Connecting
        override fun onRtspConnecting() {
            Timber.d("onRtspConnecting()")
        }

        // Connected, with the stream's SDP description
        override fun onRtspConnected(sdpInfo: RtspClient.SdpInfo) {
            Timber.d("RTSP Connected")

            val videoTrack = sdpInfo.videoTrack
            val audioTrack = sdpInfo.audioTrack

            if (videoTrack != null) {
                // Dropping frames from an earlier session makes the config buffer the first frame
                // the decoder takes.
                activity.videoQueue.queue.clear()
                when (videoTrack.videoCodec) {
                    // Codec 0 maps to H.264 and codec 1 to H.265. Any other value leaves videoMime
                    // unchanged, so no decoder starts if it was still empty.
                    0 -> activity.videoMime = "video/avc"
                    1 -> activity.videoMime = "video/hevc"
                    else -> Timber.e("Unknown video codec ${videoTrack.videoCodec}")
                }

                val sps = videoTrack.sps
                val pps = videoTrack.pps
                if (null != sps && null != pps) {
                    // SPS and PPS go to the decoder as one buffer
                    val buffer = kotlin.ByteArray(sps.size + pps.size)
                    // Example: a 10-byte SPS and a 4-byte PPS give a 14-byte buffer, with the PPS
                    // starting at offset 10.
                    System.arraycopy(sps, 0, buffer, 0, 0 + sps.size)
                    System.arraycopy(pps, 0, buffer, 0 + sps.size, 0 + pps.size)

                    // Pushed with timestamp 0, before any NAL unit from the stream.
                    activity.videoQueue.push(FrameQueue.Frame(buffer, 0, buffer.size, 0))
                } else {
                    Timber.e("RTSP SPS and PPS NAL units missed in SDP. Decoder not initialized")
                }
            } else {
                Timber.e("No video track detected.")
            }

            if (audioTrack != null) {
                activity.audioQueue.queue.clear()
                when (audioTrack.audioCodec) {
                    0 -> activity.audioMime = "audio/mp4a-latm"
                    else -> Timber.e("Unknown audio codec ${audioTrack.audioCodec}")
                }

                // Stored without checks; an absent config stays null for AudioDecodeThread.
                activity.audioRate = audioTrack.sampleRateHz
                activity.audioChannels = audioTrack.channels
                activity.audioConfig = audioTrack.config
            } else {
                Timber.d("No audio track detected.")
            }

            // Decoders are started on the UI thread because onRtspClientConnected reads surface
            // fields that the UI callbacks write.
            activity.runOnUiThread { activity.onRtspClientConnected() }
        }

        // Video NAL unit received
        override fun onRtspVideoNalUnitReceived(
            frameBuffer: ByteArray,
            offset: Int,
            length: Int,
            timestamp: Long
        ) {
            Timber.d("onRtspVideoNalUnitReceived(length=$length, timestamp=$timestamp)")
            // Zero-length units are dropped. The Frame wraps frameBuffer at the given offset and
            // length.
            if (length > 0) {
                activity.videoQueue.push(
                    FrameQueue.Frame(
                        frameBuffer,
                        offset,
                        length,
                        timestamp
                    )
                )
            }
        }

        // Audio sample received
        override fun onRtspAudioSampleReceived(
            frameBuffer: ByteArray,
            offset: Int,
            length: Int,
            timestamp: Long
        ) {
            Timber.d("onRtspAudioSampleReceived(length=$length, timestamp=$timestamp)")
            if (length > 0) {
                activity.audioQueue.push(
                    FrameQueue.Frame(
                        frameBuffer,
                        offset,
                        length,
                        timestamp
                    )
                )
            }
        }

        // Disconnected
        override fun onRtspDisconnected() {
            // Only the stop flag is set here; the decoder threads and the overlays are left as
            // they are.
            activity.stopRequested.set(true)
            Timber.w("onRtspDisconnected()")
        }

        // Unauthorized
        override fun onRtspFailedUnauthorized() {
            Timber.e("RTSP failed: Unauthorized")
            activity.stopRequested.set(true)
        }

        // Failed
        override fun onRtspFailed(message: String) {
            activity.stopRequested.set(true)
            Timber.e("RTSP failed: \"$message\"")
        }
    }

    private fun onRtspClientConnected() {
        Timber.d("RTSP client connected")

        // The local copy can be smart-cast, and it falls back to the holder's current surface when
        // no callback has stored one yet.
        var surface = surface
        // Can't use surface directly since not set properly when onRtspClientConnected is called
        if (surface == null)
            surface = surfaceView.holder?.surface

        if (surface == null) {
            Timber.e("No surface when RTSP client connected")
            showErrorOverlay()
            return
        }

        Timber.d("Surface info (width: $surfaceWidth, height: $surfaceHeight)")

        if (videoMime.isNotEmpty()) {
            Timber.i("Starting video decoder with mime type \"$videoMime\"")

            videoThread =
                VideoDecodeThread(
                    surface,
                    videoMime,
                    surfaceWidth,
                    surfaceHeight,
                    videoQueue,
                    this
                )

            videoThread?.start()
        } else {
            Timber.e("No video mime type set, video decode thread not started.")
        }

        // Audio starts on its own, even when video failed to start.
        if (audioMime.isNotEmpty()) {
            Timber.i("Starting audio decoder with mime type \"$audioMime\"")

            audioThread = AudioDecodeThread(
                audioMime,
                audioRate,
                audioChannels,
                audioConfig,
                audioQueue
            )

            audioThread?.start()
        } else {
            Timber.e("No audio mime type set, audio decode thread not started.")
        }
    }

    override fun onExit() {
        closeScreen()
        // The close-camera request is sent only when closeScreen has left the activity finishing.
        if (this.isFinishing) {
            appComponent!!.createServerCommunicator().closeCamera(patient, null, null, null, mac).subscribe({ }, { Timber.w(it, "Could not close camera") })
        }
    }

    override fun lockLandscape() {
        this.requestedOrientation = SCREEN_ORIENTATION_LANDSCAPE
    }

    override fun resumeVideo() {
        resumeDefault()
    }

    private fun showProgressBar() {
        runOnUiThread {
            errorImage.visibility = View.GONE
            progressBar.visibility = View.VISIBLE
        }
    }

    override fun hideProgressBar() {
        runOnUiThread { progressBar.visibility = View.GONE }
    }

    override fun showErrorOverlay() {
        runOnUiThread {
            progressBar.visibility = View.GONE
            errorImage.visibility = View.VISIBLE
        }
    }

    override fun showEnded() {
        runOnUiThread {
            progressBar.visibility = View.GONE
            messageView.visibility = View.VISIBLE
            messageView.text = "Video Ended"
        }
    }

    /**
     * Sets the stop flag and interrupts both decoders without joining them. Clearing videoThread
     * keeps surfaceChanged from restarting video.
     */
    private fun stopStreaming() {
        Timber.w("RTSP client stopped.")

        stopRequested.set(true)

        videoThread?.interrupt()
        audioThread?.interrupt()

        videoThread = null
        audioThread = null
    }

    /**
     * Only called from runnables posted to the main looper, so messageView is changed on the UI
     * thread.
     */
    private fun showError(e: Exception, message: String) {
        messageView.visibility = View.VISIBLE
        messageView.text = message
        Timber.e(e, message)
        stopStreaming()
        showErrorOverlay()
    }

    companion object {
        const val DEFAULT_INDEX = 0

        /**
         * Missing extras give an empty string, so the lazy String fields are never null.
         */
        fun getIntentExtra(activity: VideoActivity, name: String) =
            activity.intent.getStringExtra(name) ?: ""
    }

    override fun toString() = "Video Activity"
}
