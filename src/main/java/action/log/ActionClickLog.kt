/*
 * Records one ad click with its adapter config and the position it came from.
 */
package action.log

import ads.config.network.AdNetworkAdapterConfig

data class ActionClickLog(
    val adapterConfig: AdNetworkAdapterConfig,
    val position: String,
)
