package ads.interstitial.adapters

import ads.config.network.AdNetworkAdapterConfig

/** The interstitial adapters name the config's ad unit its placement. */
internal val AdNetworkAdapterConfig.placementId: String
    get() = adUnitId
