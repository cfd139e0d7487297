/*
 * For kind 0, supplies a new asynchronous Handler on the main looper, ignoring the wrapper; for
 * any other kind, supplies the TESAppService's ConnectivityManager.
 */
package app.ui

import android.content.ContextWrapper
import android.net.ConnectivityManager
import android.os.Handler
import android.os.Looper


import se.dravavia.tesapp.background.services.TESAppService

class HandlerProvider(val wrapper: ContextWrapper, val id: Int) : () -> Any? {
    override fun invoke(): Any? {
        when (id) {
            0 -> {
                val handler = Handler.createAsync(Looper.getMainLooper())
                return handler
            }
            else -> {
                val service = wrapper as TESAppService
                // "connectivity" is the Context.CONNECTIVITY_SERVICE name.
                return service.getSystemService("connectivity") as ConnectivityManager
            }
        }
    }
}
