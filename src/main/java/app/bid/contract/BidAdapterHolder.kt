package app.bid.contract

import ads.config.network.AdNetworkAdapterConfig
import ads.prebid.banner.BannerAdapter
import app.result.UsDollar
import bidding.interstitial.adapter.InterstitialAdapter

/**
 * Holds the [BidAdapter] of a bidder
 */
interface BidAdapterHolder {

    /**
     * Config of the bidder's network adapter
     */
    val config: AdNetworkAdapterConfig

    /**
     * Network Adapter
     */
    val adapter: BidAdapter?

    /**
     * Price of the bidder's offer
     */
    val info: UsDollar?


    /**
     * Nullable, so callers must handle a holder that has no banner adapter.
     */
    val bannerAdapter: BannerAdapter?

    var callback: BidAdapterCallback?

    val status: app.adapter.bid.BidAdapter?

    val metrics: InterstitialAdapter?
    fun load()

    fun reset()

    fun stop()
}
