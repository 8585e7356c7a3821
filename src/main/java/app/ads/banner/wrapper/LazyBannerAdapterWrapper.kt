/*
 * Holds a BannerAdapter for bidding, relaying its load and error events to a BidAdapterCallback
 * and exposing its config and price. The BidAdapter view is built around the adapter's adLoader
 * the first time adapter is read. status and metrics always return null here.
 */
package app.ads.banner.wrapper

import ads.config.network.AdNetworkAdapterConfig
import ads.prebid.banner.AdapterListener
import ads.prebid.banner.BannerAdapter
import app.bid.contract.BidAdapter
import app.bid.contract.BidAdapterCallback
import app.bid.contract.BidAdapterHolder
import app.core.RequestProvider
import app.result.UsDollar
import bidding.interstitial.adapter.InterstitialAdapter

class LazyBannerAdapterWrapper(
    private val dispatchers: RequestProvider,
    private val wrappedAdapter: BannerAdapter
) : BidAdapterHolder, AdapterListener {

    private var listener: BidAdapterCallback? = null

    /**
     * Evaluated once: if adLoader is null at that first read, null is cached, and adapter stays
     * null even if adLoader is set later.
     */
    private val lazyWrapper = lazy {
        wrappedAdapter.adLoader?.let {
            BannerAdapterWrapper(dispatchers, it)
        }
    }

    init {
        // Set in init so events reach this holder from construction on; reset removes it.
        wrappedAdapter.adapterListener = this
    }

    override val config: AdNetworkAdapterConfig
        get() = wrappedAdapter.config
    override val adapter: BidAdapter?
        get() = lazyWrapper.value
    override val info: UsDollar?
        get() = wrappedAdapter.getPrice()


    override fun onAdError(adapter: BannerAdapter, message: String) {
        // Only events from the wrapped adapter are passed on, on the caller's thread and without a
        // coroutine.
        if (adapter === wrappedAdapter) {
            listener?.onLoadFailed(this@LazyBannerAdapterWrapper, message)
        }
    }

    override val bannerAdapter: BannerAdapter get() = wrappedAdapter


    override fun onAdLoaded(adapter: BannerAdapter) {
        if (adapter === wrappedAdapter) {
            listener?.onLoaded(this@LazyBannerAdapterWrapper)
        }
    }

    /**
     * Shares its field with stop(), which clears it.
     */
    override var callback: BidAdapterCallback?
        get() = listener
        set(callback) {
        listener = callback
    }

    override val status: app.adapter.bid.BidAdapter?
        get() = null

    override val metrics: InterstitialAdapter?
        get() = null

    override fun load() {
        wrappedAdapter.load()
    }

    override fun reset() {
        wrappedAdapter.adapterListener = null
    }

    override fun stop() {
        listener = null
        wrappedAdapter.stop()
    }


}
