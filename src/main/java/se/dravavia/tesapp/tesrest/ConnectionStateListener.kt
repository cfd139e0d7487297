/*
 * Callback told of a network, possibly null, and whether it has internet.
 */
package se.dravavia.tesapp.tesrest

import android.net.Network

interface ConnectionStateListener {
    fun onNewConnectionState(network: Network?, hasInternet: Boolean)
}
