/*
 * Combines the interstitial timing settings, one adapter config and the list of allowed position
 * names.
 */
package interstitial

import ads.config.network.AdNetworkAdapterConfig

data class InterstitialConfig(
    val processingConfig: InterstitialProcessingConfig,
    val adapterConfig: AdNetworkAdapterConfig,
    val allowedPositions: List<String>,
)
