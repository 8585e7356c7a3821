/*
 * Presents a rewarded video bid adapter as a BidAdapterHolder. On construction it registers itself
 * as the wrapped adapter's listener. It forwards load, stop, config and price queries to that
 * adapter and relays the adapter's loaded and error events to the BidAdapterCallback set through
 * setCallback. The ad adapter it exposes is built once, on first request, by wrapping the wrapped
 * adapter's own adapter in RewardedVideoAdAdapterWrapper.
 */
package mediation.rewardedvideo.wrapper

import ads.config.network.AdNetworkAdapterConfig
import ads.prebid.banner.BannerAdapter
import app.adapter.bid.RewardedVideoBidAdapter
import app.adapter.bid.RewardedVideoBidAdapterListener
import app.bid.contract.BidAdapter
import app.bid.contract.BidAdapterCallback
import app.bid.contract.BidAdapterHolder
import app.core.RequestProvider
import app.result.UsDollar
import bidding.interstitial.adapter.InterstitialAdapter

/**
 * Use bid adapter as rewarded video adapter
 */
class PrebidRewardedVideoAdapterWrapper(
    private val dispatchers: RequestProvider,
    private val wrappedAdapter: RewardedVideoBidAdapter
) : BidAdapterHolder, RewardedVideoBidAdapterListener {
    /**
     * Built on the first getAdapter call and reused afterwards; if the wrapped adapter has no
     * adapter at that moment, the cached value stays null.
     */
    private val lazyAdapter by lazy {
        wrappedAdapter.getAdapter()?.let {
            RewardedVideoAdAdapterWrapper(dispatchers, it)
        }
    }
    private var listener: BidAdapterCallback? = null

    override fun getConfig(): AdNetworkAdapterConfig {
        return wrappedAdapter.getConfig()
    }

    override fun getAdapter(): BidAdapter? {
        return lazyAdapter
    }

    override fun getBannerAdapter(): BannerAdapter? {
        return null
    }

    override fun getStatus(): RewardedVideoBidAdapter? {
        return wrappedAdapter
    }

    override fun getInfo(): UsDollar {
        return wrappedAdapter.getPrice()
    }

    override fun getMetrics(): InterstitialAdapter? {
        return null
    }

    /**
     * Events from any other adapter instance are ignored, so only the wrapped adapter's results
     * reach the callback.
     */
    override fun onError(adapter: RewardedVideoBidAdapter, message: String) {
        if (adapter == wrappedAdapter) {
            listener?.onLoadFailed(this, message)
        }
    }

    override fun onLoaded(adapter: RewardedVideoBidAdapter) {
        if (adapter == wrappedAdapter) {
            listener?.onLoaded(this@PrebidRewardedVideoAdapterWrapper)
        }
    }

    override fun setCallback(listener: BidAdapterCallback?) {
        this.listener = listener
    }

    override fun load() {
        wrappedAdapter.load()
    }

    /**
     * Reset only detaches this wrapper from the wrapped adapter's events; the callback set through
     * setCallback stays in place.
     */
    override fun reset() {
        wrappedAdapter.setListener(null)
    }

    /**
     * The callback is cleared before the wrapped adapter stops, so any event it emits while
     * stopping is dropped.
     */
    override fun stop() {
        listener = null
        wrappedAdapter.stop()
    }

    /**
     * Registering here means events are received from construction until reset removes the
     * listener.
     */
    init {
        wrappedAdapter.setListener(this)
    }
}
