package mediation.interstitial.listener

import ads.config.network.AdNetworkAdapterConfig
import app.result.UsDollar

/**
 * Waterfall-side stats of a mediation cycle, as the stats tracker keeps them: fetch timing and
 * each line item's request and result.
 */
interface AdLifecycleCallbacks {

    fun computeFetchDuration()

    fun recordFetchStart()

    fun addLineItemEntry(adapterConfig: AdNetworkAdapterConfig)

    fun setLineItemResult(adapterConfig: AdNetworkAdapterConfig, sandbox: Boolean, price: UsDollar?)
}
