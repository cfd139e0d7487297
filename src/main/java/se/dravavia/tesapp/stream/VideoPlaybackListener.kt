package se.dravavia.tesapp.stream

/**
 * What a video decode thread reports to its screen. Called on the decode thread.
 */
interface VideoPlaybackListener {
    /** The first picture is on the surface. */
    fun hideProgressBar()

    /** The decoder failed. */
    fun showErrorOverlay()

    /** No more frames come. */
    fun showEnded()
}
