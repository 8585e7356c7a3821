/*
 * Wraps one adapter config as the configuration for a single prebid bidder.
 */
package prebid.bidder

import ads.config.network.AdNetworkAdapterConfig

data class PrebidBidderConfig(
    val adapterConfig: AdNetworkAdapterConfig,
)
