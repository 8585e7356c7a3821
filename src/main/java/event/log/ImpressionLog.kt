/*
 * Value object holding one impression's adapter config and its CPM in dollars.
 */
package event.log

import ads.config.network.AdNetworkAdapterConfig
import app.result.UsDollar

data class ImpressionLog(
    val adapterConfig: AdNetworkAdapterConfig,
    val cpm: UsDollar,
)
