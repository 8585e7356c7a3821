package ads.prebid.banner

import app.ads.adapter.AdAdapter
import ads.config.network.AdNetworkAdapterConfig
import app.result.UsDollar

/**
 * Contract for a header-bidding banner adapter: it fetches a bid, reports it to
 * its [adapterListener] and exposes the [adLoader] that renders the won bid.
 */
interface BannerAdapter {
    /**
     * Set by prepareAd; reading it earlier fails in AbstractBannerAdapter.
     */
    val config: AdNetworkAdapterConfig
    var adapterListener: AdapterListener?
    val adLoader: AdAdapter?

    fun getPrice(): UsDollar?
    fun prepareAd(config: AdNetworkAdapterConfig, timeout: Long): BannerAdapter?

    fun load()
    /**
     * After stop no further result reaches the listener, because the listener is cleared first.
     */
    fun stop()
}
