package se.dravavia.tesapp.activities.base

import alerts.ui.SessionActivity

/**
 * A session screen under the hook names the RTSP video player uses: leaving the screen (onExit),
 * coming back to it (resumeVideo), its orientation (lockLandscape) and whether it shows the
 * action bar.
 */
abstract class BaseActivity : SessionActivity() {

    open fun showsActionBar(): Boolean = true

    open fun onExit() {
    }

    open fun resumeVideo() {
        resumeDefault()
    }

    open fun lockLandscape() {
        super.lockPortrait()
    }

    fun closeScreen() {
        finish()
    }

    fun resumeDefault() {
        super.onSessionResumed()
    }

    override fun onSessionPaused() {
        onExit()
    }

    override fun onSessionResumed() {
        resumeVideo()
    }

    override fun lockPortrait() {
        lockLandscape()
    }

    override fun setupToolbar() {
        if (showsActionBar()) {
            super.setupToolbar()
        } else {
            supportActionBar?.hide()
        }
    }
}
