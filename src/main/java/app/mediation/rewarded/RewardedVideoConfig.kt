/*
 * Bundles rewarded-video processing settings with one ad network's adapter configuration.
 */
package app.mediation.rewarded

import ads.config.network.AdNetworkAdapterConfig

data class RewardedVideoConfig(
    val processingConfig: RewardedVideoProcessingConfig,
    val adapterConfig: AdNetworkAdapterConfig
)
