/*
 * A singleton that answers wifi and internet questions through a registered ConnectivityCheck, and
 * matches activity results to callbacks by request code. registerConnectivityCheck must run before
 * isOnWifi or hasInternetOnTransport, or the lateinit field throws. The toggleWifi methods log and
 * then run their callback at once, and the Completable form completes through that callback.
 */
package se.dravavia.tesapp.tesrest

import android.content.Context
import android.content.Intent

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import io.reactivex.Completable

import se.dravavia.tesapp.tesrest.tes.connection.Connection

import timber.log.Timber

/**
 * This class contains methods for toggling Wifi and monitoring the result.
 */
object WifiToggler {
    /**
     * Pending callbacks keyed by request code; each entry is removed after its first delivery, so
     * a repeated code only logs a warning.
     */
    private val callbackMap: HashMap<Int, OnWifiToggled> = HashMap()
    private var currentRequestCode: Int = 2048
    private lateinit var connectivityCheck: ConnectivityCheck

    // Callback function that does nothing
    private val doNothing = object : OnWifiToggled {
        override fun wifiToggled() {
            // Empty block
        }
    }

    private fun getRequestCode(): Int {
        // Post-increment: the first call returns 2048 and leaves the counter at 2049.
        return currentRequestCode++
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Is this something we keep track of?
        val onWifiToggled = callbackMap[requestCode]
        if (onWifiToggled != null){
            Timber.d("Received callback that wifi has been toggled")
            onWifiToggled.wifiToggled()
            //Remove from list
            callbackMap.remove(requestCode)
        } else {
            Timber.w("No wifi setting callback registered for $requestCode")
        }

    }

    fun registerConnectivityCheck(connectivityCheck: ConnectivityCheck) {
        this.connectivityCheck = connectivityCheck
    }

    fun isOnWifi(): Boolean {
        // Both TBD and FALSE count as not on wifi.
        return connectivityCheck.isOnWifi() == ConnectivityCheck.Connectivity.TRUE
    }

    fun hasInternetOnTransport(transport: Connection.Transport): Boolean {
        return connectivityCheck.hasInternetOnTransport(transport)
    }

    /**
     * Toggle Wifi state
     */
    fun toggleWifi(context: Context, wantedState: Boolean) {
        toggleWifi(context, wantedState, null)
    }

    fun toggleWifiCompletable(context: Context, wantedState: Boolean): Completable {
        // The emitter completes inside the callback, and toggleWifi calls it synchronously, so
        // each subscription completes immediately.
        return Completable.create { emitter ->
            toggleWifi(context, wantedState, object: OnWifiToggled {
                override fun wifiToggled() {
                    emitter.onComplete()
                }
            })
        }
    }

    /**
     * Toggle Wifi state; the callback, if any, is triggered immediately.
     */
    fun toggleWifi(context: Context, wantedState: Boolean, onWifiToggled: OnWifiToggled? = null) {
        Timber.d("Asked to ${if (wantedState) "enable" else "disable"} wifi, but that is our current state.")
        onWifiToggled?.wifiToggled()
    }


    private fun matchesCurrentWifiState(wantedState: Boolean): Boolean {
        // Only return true if we know wifi state
        val isOnwifi = connectivityCheck.isOnWifi()
        // An unknown (TBD) state never matches. Otherwise wantedState true matches only TRUE, and
        // false matches FALSE.
        return if (isOnwifi == ConnectivityCheck.Connectivity.TBD) {
            false
        } else {
            wantedState == (isOnwifi == ConnectivityCheck.Connectivity.TRUE)
        }
    }

    private fun sendWifiIntent(context: Context, requestCode: Int, enableWifi: Boolean) {
        Timber.d("Sending intent that we want to  ${if (enableWifi) "enable" else "disable"} wifi")

        // The extras carry the request code and the wanted state for a receiver registered on
        // TOGGLE_WIFI_ACTION.
        val intent = Intent(TOGGLE_WIFI_ACTION)
        intent.putExtra("requestCode", requestCode)
        intent.putExtra("enableWifi", enableWifi)

        LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
    }
}
