/*
 * Exposes a Factory that builds a NetworkMonitor from an Android Context.
 */
package network.provider

import android.content.Context
import app.network2.NetworkMonitor

interface NetworkMonitorProvider {
    val factory: Factory

    interface Factory {
        fun create(context: Context): NetworkMonitor
    }
}
