/*
 * Loads the ad for a winning bid and reports one outcome per bid. onBidWon drops any previous bid,
 * builds a BidAdapter through createAdapter, registers itself as the adapter's listener, arms an
 * optional timer and calls load. The adapter answers through onLoaded or onLoadFailed, which log
 * and then launch finishLoad on a coroutine from dispatchers; the timer reaches finishLoad with
 * failure through AdLoaderTimeoutAction. finishLoad acts only while the adapter still belongs to
 * currentBid, so late or repeated answers are dropped. dispatchers is lateinit and must be set
 * before any adapter callback, or reading it throws.
 */
package app.mediation.prebid

import ads.interstitial.adapters.CoroutineUtils
import ads.timer.WeakTargetTimer
import app.bid.contract.BidAdapter
import app.bid.contract.BidAdapterHolder
import app.bid.contract.BidAdapterListener
import app.core.RequestProvider
import kotlinx.coroutines.launch
import mediation.interstitial.listener.AdapterCallbacks
import prebid.bidder.PrebidConfig

open class PrebidAdLoader : BidAdapterListener{
    /**
     * Bid whose ad is being loaded; finishLoad clears it after reporting, which makes every later
     * callback for that adapter a no-op.
     */
    var currentBid: BidAdapterHolder? = null
    lateinit var dispatchers: RequestProvider
    var config: PrebidConfig? = null
    var listener: AdLoadListener? = null
    var loaderCallback: AdapterCallbacks? = null
    /**
     * Kept so cancelTimeout can stop it; each winning bid replaces it.
     */
    var timeout: WeakTargetTimer<PrebidAdLoader>? = null
    var activeAdapter: BidAdapter? = null

    fun configure(config: PrebidConfig, loaderCallback: AdapterCallbacks) {
        "initiating loader with prebid config: $config"
        this.config = config
        this.loaderCallback = loaderCallback
    }

    /**
     * Returns null here, so onBidWon reports failure at once unless a subclass supplies an
     * adapter.
     */
    open fun createAdapter(bidAdapter: BidAdapterHolder): BidAdapter? {
        return null
    }

    override fun onLoadFailed(adapter: BidAdapter, message: String) {
        adapter.adView?.let { CoroutineUtils.logAdViewEvent(it, "FAILED AD response ($message)") }
        adapter.info?.let { CoroutineUtils.logAdInfoEvent(it, "FAILED AD response ($message)") }
        adapter.loadInfo?.let { CoroutineUtils.logLoadInfoEvent(it, "FAILED AD response ($message)") }

        // Completion runs inside a launched coroutine rather than directly in the adapter's
        // callback.
        dispatchers.createObservable().launch {
            finishLoad(this@PrebidAdLoader, adapter, false)
        }

        // The adapter is stopped here whether or not finishLoad later accepts it as the current
        // bid's adapter.
        adapter.stop()
    }

    override fun onLoaded(adapter: BidAdapter) {
        adapter.adView?.let { CoroutineUtils.logAdViewEvent(it, "AD response") }
        adapter.info?.let { CoroutineUtils.logAdInfoEvent(it, "AD response") }
        adapter.loadInfo?.let { CoroutineUtils.logLoadInfoEvent(it, "AD response") }

        dispatchers.createObservable().launch {
            finishLoad(this@PrebidAdLoader, adapter, true)
        }
    }

    fun onBidWon(bidAdapter: BidAdapterHolder) {
        // The previous bid's adapter is reset and released first, so its pending callbacks no
        // longer match currentBid in finishLoad.
        currentBid?.adapter?.reset()
        currentBid = null

        currentBid = bidAdapter

        val adapter = createAdapter(bidAdapter)
        if (adapter != null) {
            adapter.setListener(this)
            activeAdapter = adapter

            val msg = "BIDDER WINNER [${bidAdapter.config} - ${bidAdapter.info?.value?.toFloat()}]"
            bidAdapter.bannerAdapter?.let { CoroutineUtils.logBannerAdapterEvent(it, msg) }
            bidAdapter.metrics?.let { CoroutineUtils.logMetricsEvent(it, msg) }
            bidAdapter.status?.let { CoroutineUtils.logStatusEvent(it, msg) }

            bidAdapter.bannerAdapter?.let { CoroutineUtils.logBannerAdapterEvent(it, "end") }
            bidAdapter.metrics?.let { CoroutineUtils.logMetricsEvent(it, "end") }
            bidAdapter.status?.let { CoroutineUtils.logStatusEvent(it, "end") }

            loaderCallback?.markAdapterLoaded(adapter.config)
            // Any earlier timer is cancelled before a new one is armed, so only one timer runs at
            // a time.
            cancelTimeout()

            // A missing config or a biddersAdTimeout of 0 or less gives no timer, and the load
            // then ends only through adapter callbacks.
            val timeoutValue = config?.biddersAdTimeout ?: 0L
            if (timeoutValue > 0L) {
                timeout = WeakTargetTimer(timeoutValue, this, callback = AdLoaderTimeoutAction)
            }

            // Load starts after the timer is armed, so the timer covers the whole load.
            adapter.load()

            bidAdapter.bannerAdapter?.adLoader?.let { CoroutineUtils.logAdViewEvent(it, "Bid wins") }
            bidAdapter.metrics?.getAdapter()?.let { CoroutineUtils.logAdInfoEvent(it, "Bid wins") }
            bidAdapter.status?.ad?.let { CoroutineUtils.logLoadInfoEvent(it, "Bid wins") }

            bidAdapter.bannerAdapter?.adLoader?.let { CoroutineUtils.logAdViewEvent(it, "AD request") }
            bidAdapter.metrics?.getAdapter()?.let { CoroutineUtils.logAdInfoEvent(it, "AD request") }
            bidAdapter.status?.ad?.let { CoroutineUtils.logLoadInfoEvent(it, "AD request") }

        } else {
            // Without an adapter the failure is reported immediately, while currentBid stays set
            // to this holder.
            listener?.onAdLoadFailed(bidAdapter)
        }
    }

    fun cancelTimeout() {
        timeout?.cancel()
        timeout = null
    }

    /**
     * Detaching the listener means no outcome is reported after reset; currentBid is left as it
     * is.
     */
    open fun reset() {
        cancelTimeout()
        listener = null
        activeAdapter?.stop()
    }

    companion object {
        // Completes loading only if the adapter still belongs to the current bid
        fun finishLoad(loader: PrebidAdLoader, adapter: BidAdapter, success: Boolean) {
            adapter.config
            val bid = loader.currentBid
            if (bid != null && bid.adapter === adapter) {
                loader.cancelTimeout()
                loader.loaderCallback?.setAdapterFilled(adapter.config, success)
                if (success) {
                    loader.listener?.onAdLoadSucceeded(bid)
                } else {
                    loader.listener?.onAdLoadFailed(bid)
                }
                loader.currentBid?.adapter?.reset()
                loader.currentBid = null
            }
        }
    }
}
