package se.dravavia.tesapp.stream

import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

/**
 * Hands the frames the RTSP thread receives to a decode thread. When the decoder falls behind,
 * the oldest frames are dropped so the picture stays live.
 */
class FrameQueue {

    class Frame(val data: ByteArray, val offset: Int, val length: Int, val timestamp: Long)

    val queue = LinkedBlockingQueue<Frame>(CAPACITY)

    fun push(frame: Frame) {
        while (!queue.offer(frame)) {
            queue.poll()
        }
    }

    /** The next frame, or null when none comes within the timeout. */
    fun pop(timeoutMs: Long): Frame? = queue.poll(timeoutMs, TimeUnit.MILLISECONDS)

    companion object {
        private const val CAPACITY = 60
    }
}
