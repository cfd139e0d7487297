package visit

/*
 * The second mode of DialogClickListener.onClick(), which no call site creates; kept aside here
 * and not compiled.
 */

import android.app.Activity
import navigation.ActivityNavigator

            else -> {
                val activity = target as Activity
                // The dialog is dismissed before navigating, so it does not remain over the next
                // screen.
                dialog.dismiss()
                ActivityNavigator.open(activity)
            }
