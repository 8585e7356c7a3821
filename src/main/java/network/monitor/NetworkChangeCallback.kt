/*
 * Behaves like DefaultNetworkCallback but is registered before API 24 for any unrestricted
 * internet network. Each event triggers a full updateState.
 */
package network.monitor

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network

internal class NetworkChangeCallback(
    private val monitor: NetworkStateMonitor,
    private val context: Context
) : ConnectivityManager.NetworkCallback() {

    override fun onAvailable(network: Network) {
        monitor.updateState(context)
    }

    override fun onLosing(network: Network, maxMsToLive: Int) {
        monitor.updateState(context)
    }

    override fun onLost(network: Network) {
        monitor.updateState(context)
    }
}
