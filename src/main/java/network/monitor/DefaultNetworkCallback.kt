/*
 * Makes the monitor re-read network state whenever the system default network becomes available,
 * is about to be lost, or is lost. The network argument is ignored.
 */
package network.monitor

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network

internal class DefaultNetworkCallback(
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
