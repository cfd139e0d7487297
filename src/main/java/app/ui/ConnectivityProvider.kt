/*
 * Supplies one of two objects by kind. Kind 0 finds the override list's RecyclerView in
 * ConfigOverrideActivity, and every other kind builds a new ConnectivityCheck for TESAppService.
 */
package app.ui

import android.content.ContextWrapper
import android.net.ConnectivityManager

import androidx.recyclerview.widget.RecyclerView


import se.dravavia.tesapp.R
import se.dravavia.tesapp.activities.ConfigOverrideActivity
import se.dravavia.tesapp.background.services.TESAppService
import se.dravavia.tesapp.background.services.TESAppServiceConnectionListener
import se.dravavia.tesapp.tesrest.ConnectivityCheck

class ConnectivityProvider(val wrapper: ContextWrapper, val id: Int) : () -> Any? {
    override fun invoke(): Any? {
        when (id) {
            0 -> {
                val activity = wrapper as ConfigOverrideActivity
                return activity.findViewById<RecyclerView>(R.id.override_list_recycler_view)
            }
            else -> {
                val service = wrapper as TESAppService
                // Each call creates a new check from the service's connectivity manager value and
                // a listener bound to that service.
                return ConnectivityCheck(
                        service.connectivityManager.value as ConnectivityManager,
                        TESAppServiceConnectionListener(service))
            }
        }
    }
}
