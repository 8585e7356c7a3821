package mediation.interstitial.listener

import ads.config.network.AdNetworkAdapterConfig
import app.result.UsDollar

/**
 * Callbacks for individual network adapters: load and show events, load timing, and bid readiness
 * or expiry with its price.
 */
interface AdapterCallbacks {

    fun onAdLoaded(adConfig: AdNetworkAdapterConfig)

    fun onAdShown(adConfig: AdNetworkAdapterConfig)

    fun recordLoadStart()

    fun computeLoadDuration()

    fun onBidReady(adConfig: AdNetworkAdapterConfig, isBid: Boolean, price: UsDollar)

    fun onBidExpired(adConfig: AdNetworkAdapterConfig, isBid: Boolean)
}
