/*
 * Records one ad view with its adapter config, position and CPM in US dollars.
 */
package action.log

import ads.config.network.AdNetworkAdapterConfig
import app.result.UsDollar

data class ActionViewLog(
    val adapterConfig: AdNetworkAdapterConfig,
    val position: String,
    val cpm: UsDollar,
)
