/*
 * Contract for a bidder's network adapter: it exposes its config and ad view, takes a listener for
 * load results, and is driven by load, stop and reset.
 */
package app.bid.contract

import ads.config.network.AdNetworkAdapterConfig
import app.ads.adapter.AdAdapter

interface BidAdapter {

    val config: AdNetworkAdapterConfig

    val adView: AdAdapter?

    val info: ads.mediation.adapter.Adapter? get() = null

    val loadInfo: ad.mediation.adapter.Adapter? get() = null

    fun setListener(listener: BidAdapterListener?)

    fun load()

    fun stop()

    fun reset()

}
