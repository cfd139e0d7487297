/*
 * Registered as a ConnectivityManager network callback, it tracks the most recently reported
 * network and that network's transport and internet capabilities. Each callback rereads
 * capabilities through getCapabilities and stores them in a per-network map, and setCapabilities
 * copies them into currentCapabilities and three BehaviorSubjects. The public getters read
 * currentCapabilities, so they answer TBD before the first callback and again after the current
 * network is lost. Availability, loss and unavailability are forwarded to the
 * ConnectionStateListener, while capability changes only update state.
 */
package se.dravavia.tesapp.tesrest

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities

import io.reactivex.subjects.BehaviorSubject

import se.dravavia.tesapp.tesrest.tes.connection.Connection

class ConnectivityCheck(private val connectivityManager: ConnectivityManager,
                        private val connectionStateListener: ConnectionStateListener) : ConnectivityManager.NetworkCallback(){

    enum class Connectivity {
        TBD, TRUE, FALSE
    }

    data class Capability(val internetAccess: Boolean, val wifi: Boolean, val cellular: Boolean, val vpn: Boolean)

    companion object {
        val NO_CAPABILITY =
            Capability(internetAccess = false, wifi = false, cellular = false, vpn = false)
    }

    private val onWifi: BehaviorSubject<Connectivity> =  BehaviorSubject.createDefault(Connectivity.TBD)
    private val onCellular: BehaviorSubject<Connectivity> =  BehaviorSubject.createDefault(Connectivity.TBD)
    private val hasInternet: BehaviorSubject<Connectivity> =  BehaviorSubject.createDefault(Connectivity.TBD)
    private val currentNetworks: HashMap<Network, Capability> = hashMapOf()
    private var currentNetwork: Network? = null
    private var currentCapabilities: Capability? = null

    /**
     * A null answer from ConnectivityManager, as for a network it no longer knows, yields
     * NO_CAPABILITY, with every flag false.
     */
    private fun getCapabilities(network: Network): Capability {
        connectivityManager.getNetworkCapabilities(network)?.let {
            return Capability(
                hasInternetCapability(it), hasWifiTransport(it), hasCellTransport(it), hasVpnTransport(it)
            )
        } ?: return NO_CAPABILITY

    }

    private fun hasCellTransport(it: NetworkCapabilities): Boolean {
        return it.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
    }

    private fun hasVpnTransport(it: NetworkCapabilities): Boolean {
        return it.hasTransport(NetworkCapabilities.TRANSPORT_VPN)
    }

    private fun hasWifiTransport(it: NetworkCapabilities): Boolean {
        return it.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
    }

    private fun hasInternetCapability(
        it: NetworkCapabilities
    ): Boolean {
        return it.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }

    private fun setCapabilities(capabilities: Capability?) {
        currentCapabilities = capabilities
        if(capabilities == null) {
            onWifi.onNext(Connectivity.FALSE)
            onCellular.onNext(Connectivity.FALSE)
            hasInternet.onNext(Connectivity.FALSE)
        } else {
            onWifi.onNext(if (capabilities.wifi) Connectivity.TRUE else Connectivity.FALSE)
            onCellular.onNext(if (capabilities.cellular) Connectivity.TRUE else Connectivity.FALSE)
            hasInternet.onNext(if (capabilities.internetAccess) Connectivity.TRUE else Connectivity.FALSE)
        }
    }

    /**
     * Three-valued: TBD while currentCapabilities is null, otherwise TRUE or FALSE from its
     * internet flag.
     */
    fun hasInternet(): Connectivity {
        return currentCapabilities?.let {
            if (it.internetAccess) Connectivity.TRUE else Connectivity.FALSE
        } ?: Connectivity.TBD
    }

    /**
     * MOBILE needs internet plus cellular, and every other transport needs internet plus wifi, so
     * a cellular-only network with internet gives false for WIFI. Any TBD answer counts as false.
     */
    fun hasInternetOnTransport(transport: Connection.Transport) = when(transport) {
        Connection.Transport.MOBILE -> {
            hasInternet() == Connectivity.TRUE && isOnCellular() == Connectivity.TRUE
        }
        else -> {
            hasInternet() == Connectivity.TRUE && isOnWifi() == Connectivity.TRUE
        }
    }

    fun isOnCellular() = currentCapabilities?.let {
        if(it.cellular)
                { Connectivity.TRUE }
            else
                { Connectivity.FALSE }
        } ?: Connectivity.TBD

    fun isOnWifi() = currentCapabilities?.let {
        if(it.wifi)
        { Connectivity.TRUE }

        else
        { Connectivity.FALSE }
    } ?: Connectivity.TBD


    override fun onAvailable(network: Network) {
        super.onAvailable(network)
        // The newest available network becomes current even while another is still connected, and
        // the listener is told whether it has internet.
        currentNetworks[network] = getCapabilities(network)
        currentNetwork = network
        network.socketFactory
        setCapabilities(getCapabilities(network))

        connectionStateListener.onNewConnectionState(network, hasInternet() == Connectivity.TRUE)
    }

    override fun onCapabilitiesChanged(
        network: Network,
        networkCapabilities: NetworkCapabilities
    ) {
        super.onCapabilitiesChanged(network, networkCapabilities)
        val capabilities = getCapabilities(network)
        // replace only updates networks already in the map; a change for an unseen network still
        // makes it current but is not stored.
        currentNetworks.replace(network, capabilities)
        currentNetwork = network

        setCapabilities(capabilities)
    }

    override fun onLost(network: Network) {
        super.onLost(network)
        currentNetworks.remove(network)
        // Losing a network other than the current one keeps the current capabilities, yet the
        // listener still hears of the lost network together with the current internet state.
        if (network == currentNetwork) {
            currentNetwork = null
            // This sets currentCapabilities to null, so the getters go back to TBD while the
            // subjects receive FALSE; the check hasInternet() == TRUE then gives false.
            setCapabilities(null)
        }

        connectionStateListener.onNewConnectionState(network, hasInternet() == Connectivity.TRUE)
    }

    override fun onUnavailable() {
        super.onUnavailable()
        currentNetworks.clear()
        currentNetwork = null
        setCapabilities(null)

        connectionStateListener.onNewConnectionState(null, hasInternet() == Connectivity.TRUE)
    }

    /**
     * Only the subjects return to TBD; currentCapabilities and the network map stay as they are,
     * so hasInternet() and the other getters keep their last answers.
     */
    fun reset() {
        onWifi.onNext(Connectivity.TBD)
        onCellular.onNext(Connectivity.TBD)
        hasInternet.onNext(Connectivity.TBD)
    }

}
