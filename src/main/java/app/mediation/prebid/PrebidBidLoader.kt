/*
 * Collects bids from several bid adapters and picks the best one. Each adapter's onLoaded or
 * onLoadFailed logs and then launches finishBid on a coroutine from dispatchers. finishBid adds
 * the holder to completedBids, adds valid successes to winningBids and reports the result to
 * callback. Once every holder in pendingBids is in completedBids, it cancels the timer and the
 * canceller. selectBestBid then reads winningBids. The three lists are nullable and never created
 * here, so until they are set the adds are skipped, and a null pendingBids means the completion
 * check never runs.
 */
package app.mediation.prebid

import ads.interstitial.adapters.CoroutineUtils
import ads.timer.WeakTargetTimer
import app.bid.contract.BidAdapterCallback
import app.bid.contract.BidAdapterHolder
import app.core.RequestProvider
import kotlinx.coroutines.launch
import mediation.interstitial.listener.AdapterCallbacks
import prebid.bidder.PrebidBidderConfig
import prebid.bidder.PrebidConfig

abstract class PrebidBidLoader : BidAdapterCallback {
    var timeout: WeakTargetTimer<PrebidBidLoader>? = null
    var callback: AdapterCallbacks? = null
    /**
     * Bids still awaited; finishBid checks them by identity against completedBids.
     */
    var pendingBids: ArrayList<BidAdapterHolder>? = null
    var completedBids: ArrayList<BidAdapterHolder>? = null
    /**
     * Only successful bids that pass CoroutineUtils.isBidValid; selectBestBid reads this list.
     */
    var winningBids: ArrayList<BidAdapterHolder>? = null
    var config: PrebidConfig? = null
    lateinit var dispatchers: RequestProvider
    /**
     * Cancelled by finishBid once all pending bids have completed.
     */
    var canceller: Cancellable? = null

    fun configure(config: PrebidConfig, callback: AdapterCallbacks) {
        "initiating loader with prebid config: $config"
        this.config = config
        this.callback = callback
    }

    /**
     * Returns null here; subclasses supply the holder for a bidder config.
     */
    open fun createBidAdapter(prebidBidderConfig: PrebidBidderConfig): BidAdapterHolder? {
        return null
    }

    override fun onLoaded(adapter: BidAdapterHolder) {
        dispatchers.createObservable().launch {
            adapter.adapter?.adView?.let {
                CoroutineUtils.logAdViewEvent(
                    it,
                    "BID response - ${adapter.info?.value?.toFloat()}"
                )
            }
            adapter.adapter?.info?.let {
                CoroutineUtils.logAdInfoEvent(
                    it,
                    "BID response - ${adapter.info?.value?.toFloat()}"
                )
            }
            adapter.adapter?.loadInfo?.let {
                CoroutineUtils.logLoadInfoEvent(
                    it,
                    "BID response - ${adapter.info?.value?.toFloat()}"
                )
            }
            finishBid(this@PrebidBidLoader, adapter, true)
        }
    }

    override fun onLoadFailed(adapter: BidAdapterHolder, message: String) {
        dispatchers.createObservable().launch {
            adapter.bannerAdapter?.let { CoroutineUtils.logBannerAdapterEvent(it, "BID response - No ads ($message)") }
            adapter.metrics?.let { CoroutineUtils.logMetricsEvent(it, "BID response - No ads ($message)") }
            adapter.status?.let { CoroutineUtils.logStatusEvent(it, "BID response - No ads ($message)") }

            finishBid(this@PrebidBidLoader, adapter, false)
        }
    }

    /**
     * Keeps valid bids at or above biddersFloor and returns the highest, or null when none remain.
     * Example: with a floor of 0.5 and bids of 0.4, 0.7 and 0.6, the 0.4 bid is dropped and the
     * 0.7 bid is returned; with no floor, 0.0 applies.
     */
    fun selectBestBid(): BidAdapterHolder? {
        val winners = winningBids
            ?.filter { CoroutineUtils.isBidValid(it) }
            ?.filter { holder ->
                val value = CoroutineUtils.requireBidInfo(holder).value.toDouble()
                val floor = config?.biddersFloor?.value?.toDouble() ?: 0.0
                value >= floor
            }
        // On equal values, maxByOrNull keeps the first one in list order.
        return winners?.maxByOrNull { it -> CoroutineUtils.requireBidInfo(it).value.toDouble() }
    }

    fun cancelTimeout() {
        timeout?.cancel()
        timeout = null
    }

    open fun reset() {}

    companion object {
        fun finishBid(loader: PrebidBidLoader, adapter: BidAdapterHolder, success: Boolean) {
            adapter.config
            // Failed bids count as completed too, so a failure still moves bidding toward
            // completion.
            loader.completedBids?.add(adapter)
            if (success && CoroutineUtils.isBidValid(adapter)) {
                loader.winningBids?.add(adapter)
            }
            // Every bid's result is reported, including successes that failed validation.
            loader.callback?.setAdapterResult(adapter.config, success, adapter.info)
            val pending = loader.pendingBids
            if (pending != null) {
                // Bidding is finished once every pending bid has completed
                val allCompleted = pending.all { bid ->
                    loader.completedBids?.any { it === bid } == true
                }
                if (allCompleted) {
                    loader.cancelTimeout()
                    loader.canceller?.cancel()
                }
            }
        }
    }
}
