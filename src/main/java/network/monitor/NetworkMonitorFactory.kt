/*
 * Builds a NetworkStateMonitor, which registers its system listeners as soon as it is constructed.
 */
package network.monitor

import android.content.Context
import app.network2.NetworkMonitor
import network.provider.NetworkMonitorProvider

class NetworkMonitorFactory : NetworkMonitorProvider.Factory {
    override fun create(context: Context): NetworkMonitor {
        return NetworkStateMonitor(context)
    }
}
