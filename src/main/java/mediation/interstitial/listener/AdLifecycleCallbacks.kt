package mediation.interstitial.listener

import ads.config.network.AdNetworkAdapterConfig
import app.result.UsDollar

/**
 * Ad-level events: fetch timing, rendering with its bid flag and price, and failure.
 */
interface AdLifecycleCallbacks {

    fun computeFetchDuration()

    fun recordFetchStart()

    fun onAdRendered(adConfig: AdNetworkAdapterConfig, isBid: Boolean, price: UsDollar)

    fun onAdFailed(adConfig: AdNetworkAdapterConfig)
}
