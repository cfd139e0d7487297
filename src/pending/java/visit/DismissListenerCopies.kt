package visit

/*
 * Branch of DismissListener.onDismiss that nothing creates (only kind 1 is built, by
 * app.handlers.ActionConsumer); the relay playback screen has no playback view to tell. Kept aside
 * here verbatim, not compiled.
 */
            0 -> {
                val fragment = b as RelayPlaybackFragment<*>
                // Throws NullPointerException if the playback view is already gone.
                fragment.zendeskPlaybackView!!.onDismissed()
            }

