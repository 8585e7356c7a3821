/*
 * Pairs banner timing rules with the non-null network adapter settings behind them.
 */
package ads.config.banner

import ads.config.network.AdNetworkAdapterConfig

data class BannerConfig(
        val processingConfig : BannerProcessingConfig,
        val adapterConfig : AdNetworkAdapterConfig,
)
