package se.dravavia.tesapp.stream

import android.media.MediaCodec
import android.media.MediaFormat
import android.view.Surface

import timber.log.Timber

/**
 * Decodes the queued H.264/H.265 NAL units (parameter sets first) onto the surface until
 * interrupted. A stream that stops sending frames after it has shown a picture counts as ended.
 */
class VideoDecodeThread(
    private val surface: Surface,
    private val mimeType: String,
    private val width: Int,
    private val height: Int,
    private val frameQueue: FrameQueue,
    private val listener: VideoPlaybackListener
) : Thread("VideoDecodeThread") {

    override fun run() {
        val decoder = try {
            MediaCodec.createDecoderByType(mimeType)
        } catch (e: Exception) {
            Timber.e(e, "No video decoder for $mimeType")
            listener.showErrorOverlay()
            return
        }
        try {
            decoder.configure(MediaFormat.createVideoFormat(mimeType, width, height), surface, null, 0)
            decoder.start()
            val info = MediaCodec.BufferInfo()
            var shown = false
            var lastFrameAt = System.currentTimeMillis()
            while (!isInterrupted) {
                val frame = frameQueue.pop(POLL_MS)
                if (frame != null) {
                    lastFrameAt = System.currentTimeMillis()
                    val index = decoder.dequeueInputBuffer(INPUT_TIMEOUT_US)
                    if (index >= 0) {
                        val buffer = decoder.getInputBuffer(index)!!
                        buffer.clear()
                        buffer.put(frame.data, frame.offset, frame.length)
                        decoder.queueInputBuffer(index, 0, frame.length, frame.timestamp, 0)
                    }
                } else if (shown && System.currentTimeMillis() - lastFrameAt > STALL_MS) {
                    listener.showEnded()
                    return
                }
                var output = decoder.dequeueOutputBuffer(info, 0)
                while (output >= 0) {
                    decoder.releaseOutputBuffer(output, true)
                    if (!shown) {
                        shown = true
                        listener.hideProgressBar()
                    }
                    output = decoder.dequeueOutputBuffer(info, 0)
                }
            }
        } catch (e: InterruptedException) {
            // the screen stopped or replaced this decoder
        } catch (e: Exception) {
            Timber.e(e, "Video decoding failed")
            listener.showErrorOverlay()
        } finally {
            try {
                decoder.stop()
            } catch (e: IllegalStateException) {
                // never started
            }
            decoder.release()
        }
    }

    companion object {
        private const val POLL_MS = 100L
        private const val INPUT_TIMEOUT_US = 10000L
        private const val STALL_MS = 5000L
    }
}
