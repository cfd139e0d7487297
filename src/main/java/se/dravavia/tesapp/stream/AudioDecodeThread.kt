package se.dravavia.tesapp.stream

import android.media.AudioAttributes
import android.media.AudioFormat
import android.media.AudioTrack
import android.media.MediaCodec
import android.media.MediaFormat
import java.nio.ByteBuffer

import timber.log.Timber

/**
 * Decodes the queued AAC frames and plays them until interrupted.
 */
class AudioDecodeThread(
    private val mimeType: String,
    private val sampleRate: Int,
    private val channelCount: Int,
    private val codecConfig: ByteArray?,
    private val frameQueue: FrameQueue
) : Thread("AudioDecodeThread") {

    override fun run() {
        val decoder = try {
            MediaCodec.createDecoderByType(mimeType)
        } catch (e: Exception) {
            Timber.e(e, "No audio decoder for $mimeType")
            return
        }
        val channelMask = if (channelCount == 1) AudioFormat.CHANNEL_OUT_MONO else AudioFormat.CHANNEL_OUT_STEREO
        var track: AudioTrack? = null
        try {
            val format = MediaFormat.createAudioFormat(mimeType, sampleRate, channelCount)
            if (codecConfig != null) {
                format.setByteBuffer("csd-0", ByteBuffer.wrap(codecConfig))
            }
            format.setInteger(MediaFormat.KEY_IS_ADTS, 0)
            decoder.configure(format, null, null, 0)
            decoder.start()
            val bufferSize = AudioTrack.getMinBufferSize(sampleRate, channelMask, AudioFormat.ENCODING_PCM_16BIT)
            track = AudioTrack.Builder()
                .setAudioAttributes(AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_MEDIA)
                    .setContentType(AudioAttributes.CONTENT_TYPE_MOVIE)
                    .build())
                .setAudioFormat(AudioFormat.Builder()
                    .setEncoding(AudioFormat.ENCODING_PCM_16BIT)
                    .setSampleRate(sampleRate)
                    .setChannelMask(channelMask)
                    .build())
                .setBufferSizeInBytes(bufferSize * 2)
                .build()
            track.play()
            val info = MediaCodec.BufferInfo()
            while (!isInterrupted) {
                val frame = frameQueue.pop(POLL_MS)
                if (frame != null) {
                    val index = decoder.dequeueInputBuffer(INPUT_TIMEOUT_US)
                    if (index >= 0) {
                        val buffer = decoder.getInputBuffer(index)!!
                        buffer.clear()
                        buffer.put(frame.data, frame.offset, frame.length)
                        decoder.queueInputBuffer(index, 0, frame.length, frame.timestamp, 0)
                    }
                }
                var output = decoder.dequeueOutputBuffer(info, 0)
                while (output >= 0) {
                    val pcm = decoder.getOutputBuffer(output)!!
                    val chunk = ByteArray(info.size)
                    pcm.position(info.offset)
                    pcm.get(chunk)
                    track.write(chunk, 0, chunk.size)
                    decoder.releaseOutputBuffer(output, false)
                    output = decoder.dequeueOutputBuffer(info, 0)
                }
            }
        } catch (e: InterruptedException) {
            // the screen stopped
        } catch (e: Exception) {
            Timber.e(e, "Audio decoding failed")
        } finally {
            track?.release()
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
    }
}
