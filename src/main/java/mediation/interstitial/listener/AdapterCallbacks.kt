package mediation.interstitial.listener

import ads.config.network.AdNetworkAdapterConfig
import app.result.UsDollar

/**
 * Bidder-side stats of a mediation cycle, as the stats tracker keeps them: load timing, each
 * bidder's request and result, and the won bid's ad load and fill.
 */
interface AdapterCallbacks {

    fun recordLoadStart()

    fun computeLoadDuration()

    fun addAdapterEntry(adapterConfig: AdNetworkAdapterConfig)

    fun setAdapterResult(adapterConfig: AdNetworkAdapterConfig, sandbox: Boolean, price: UsDollar?)

    fun markAdapterLoaded(adapterConfig: AdNetworkAdapterConfig)

    fun setAdapterFilled(adapterConfig: AdNetworkAdapterConfig, cached: Boolean)
}
