/*
 * Presents an InterstitialAdapter bid as a BidAdapterHolder. It makes itself the bid's listener at
 * construction and passes load success or failure to the current BidAdapterCallback, but only for
 * events from its own wrapped bid. The ad adapter is built lazily from the bid's adapter property
 * on the first getAdapter call. Banner accessors always return null.
 */
package mediation.interstitial.adapter

import ads.config.network.AdNetworkAdapterConfig
import ads.prebid.banner.BannerAdapter
import app.bid.contract.BidAdapter
import app.bid.contract.BidAdapterCallback
import app.bid.contract.BidAdapterHolder
import app.core.RequestProvider
import app.result.UsDollar
import bidding.interstitial.adapter.AdapterListener
import bidding.interstitial.adapter.InterstitialAdapter
import bidding.rewarded.adapter.RewardedAdapter

internal class BidAdapterWrapper(
    private val dispatchers: RequestProvider,
    private val wrappedAdapter: InterstitialAdapter
) : BidAdapterHolder, AdapterListener {

    private var listener: BidAdapterCallback? = null
    /**
     * Evaluated once: if the bid's adapter is null on first access, that null is cached and every
     * later getAdapter call returns null.
     */
    private val lazyAdapter = lazy {
        wrappedAdapter.adapter?.let {
            InterstitialAdAdapterWrapper(dispatchers, it)
        }
    }

    init {
        wrappedAdapter.listener = this
    }

    override val config: AdNetworkAdapterConfig
        get() = wrappedAdapter.config

    override val price: UsDollar
        get() = wrappedAdapter.price

    override fun onAdLoaded(adapter: InterstitialAdapter) {
        // The identity check drops callbacks for any other adapter that shares this listener.
        if (adapter === wrappedAdapter) {
            listener?.onLoaded(this)
        }
    }

    override fun onAdFailed(adapter: InterstitialAdapter, message: String) {
        if (adapter === wrappedAdapter) {
            listener?.onLoadFailed(this, message)
        }
    }

    override fun setListener(listener: BidAdapterCallback?) {
        this.listener = listener
    }

    override fun getAdapter(): BidAdapter? = lazyAdapter.value

    override fun getBid(): InterstitialAdapter = wrappedAdapter

    override fun getBannerAdapter(): BannerAdapter? = null

    override fun getBannerBid(): RewardedAdapter? = null

    override fun load() {
        wrappedAdapter.load()
    }

    override fun reset() {
        // Reassigns this wrapper as the bid's listener, undoing any listener set on it since init.
        wrappedAdapter.listener = this
    }

    override fun stop() {
        // The callback is cleared before stopping, so events raised during or after stop are not
        // forwarded.
        listener = null
        wrappedAdapter.stop()
    }
}
