/*
 * Hands out a NetworkMonitor assigned from outside; reading it before assignment throws
 * UninitializedPropertyAccessException.
 */
package app.base

import app.cdn.contract.NetworkManagerProvider
import app.network2.NetworkMonitor

class NetworkManagerHolder : NetworkManagerProvider {

    lateinit var networkManager: NetworkMonitor

    override fun networkManager(): NetworkMonitor {
        return networkManager
    }

}
