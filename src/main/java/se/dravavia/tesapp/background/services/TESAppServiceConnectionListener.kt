package se.dravavia.tesapp.background.services

import android.content.Context
import android.net.Network
import android.os.Handler
import timber.log.Timber
import se.dravavia.tesapp.TESApp
import se.dravavia.tesapp.tesrest.ConnectionStateListener
import app.tasks.DispatchRunnable
import app.mmp.MmpEvent
import app.mmp.MmpTracker

/**
 * Class that extends from [ConnectionStateListener], necessary for receiving and processing
 * network connectivity updates.
 */

class TESAppServiceConnectionListener(
    private val service: TESAppService
): ConnectionStateListener {
    /**
     * Method called when the network connectivity state is changed on the device.
     * The connection state is resent to the server, and when connected a task is posted
     * on the main thread.
     *
     * @param network   - the network whose state changed, or null if there is none
     * @param connected - true if the network is connected
     */
    override fun onNewConnectionState(network: Network?, connected: Boolean) {
        // The state is resent on every change, including a disconnect or a null network.
        TESApp.restComponent.serverHandler.resendConnectionState()
        val hasSession = TESApp.appComponent.connectivity.hasSession()
        val context: Context = service

        // Tracking happens only for a logged-in user.
        if (hasSession) {
            MmpTracker.track(context.applicationContext, MmpEvent.NETWORK_CONNECTIVITY_CHANGE)
        }

        // A null network is only logged. The main-thread task needs both a network and a connected
        // state.
        if (network != null) {
            if (connected) {
                val applicationContext = context.applicationContext
                val handler = Handler(applicationContext.mainLooper)
                // This posts the same task that NetworkInfoService posts when a connection comes
                // up.
                handler.post(DispatchRunnable(19, applicationContext, handler))
            }

        } else {
            Timber.i("No network info")
        }
    }
}
