/*
 * Tracks whether any network offers internet capability and reports changes to a listener. The
 * callback is registered in the constructor and stays registered until shutdown is called.
 * isConnected checks all networks on demand. Each callback event recomputes the same answer across
 * every network rather than passing on the state of the single network that changed.
 */
package app.network

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest

class ConnectivityNetworkMonitor(
    private val connectivityManager: ConnectivityManager,
    private val listener: NetworkMonitor.NetworkStateListener,
) : NetworkMonitor {

    private val networkCallback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            reportNetworkState(network, isAvailable = true)
        }

        override fun onLost(network: Network) {
            reportNetworkState(network, isAvailable = false)
        }
    }

    init {
        val networkRequest = NetworkRequest.Builder()
            .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            .build()
        connectivityManager.registerNetworkCallback(networkRequest, networkCallback)
    }

    override fun isConnected(): Boolean {
        return connectivityManager.allNetworks.any { hasInternetCapability(it) }
    }

    private fun hasInternetCapability(network: Network): Boolean {
        val capabilities = connectivityManager.getNetworkCapabilities(network)
        // Null capabilities, as for a network that is already gone, count as no internet.
        return capabilities?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true
    }

    // The network that triggered the callback uses the reported state instead of its capabilities
    private fun reportNetworkState(trigger: Network, isAvailable: Boolean) {
        // Example: wifi is lost while mobile data still has internet. The wifi entry counts as
        // false and mobile as true, so the listener gets true.
        val connected = connectivityManager.allNetworks.any { network ->
            if (network == trigger) isAvailable else hasInternetCapability(network)
        }
        listener.onStateChanged(connected)
    }

    override fun shutdown() {
        connectivityManager.unregisterNetworkCallback(networkCallback)
    }
}
