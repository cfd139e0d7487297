package visit

/*
 * Kind 0 of DismissListener.onDismiss() (a playback view told of the dialog's dismissal), which no
 * call site creates; kept aside here and not compiled.
 */

            0 -> {
                val fragment = b as RelayPlaybackFragment<*>
                // Throws NullPointerException if the playback view is already gone.
                fragment.zendeskPlaybackView!!.onDismissed()
            }

