/*
 * Steps through an ad waterfall one line item at a time. init stores the config and stats sink and
 * creates a fresh WaterfallState, and advance moves to the next line item. Adapter callbacks
 * funnel into handleAdapterResult through a launched coroutine, where only the adapter held in
 * currentAdapter may report. Its result cancels the timeout, goes to the stats sink and then
 * reaches the listener.
 */
package ads.waterfall.loader

import ads.interstitial.adapters.logBidResult
import ads.timer.ReusableTimer
import ads.timer.WeakTargetTimer
import app.core.RequestProvider
import app.bid.contract.BidAdapter
import app.bid.contract.BidAdapterListener
import javax.inject.Provider
import kotlinx.coroutines.launch
import mediation.interstitial.listener.AdLifecycleCallbacks
import prebid.waterfall.WaterfallConfig
import prebid.waterfall.WaterfallLineitemConfig

open class WaterfallLoader : BidAdapterListener {

    lateinit var eventBus: Provider<ReusableTimer>
    internal lateinit var config: WaterfallConfig
    internal val configLazy by lazy { config }
    private var statsSink: AdLifecycleCallbacks? = null
    /**
     * Captures statsSink at first read, so a read before init keeps null and later init calls are
     * not seen here.
     */
    internal val statsLazy by lazy { statsSink }
    lateinit var dispatchers: RequestProvider
    var listener: WaterfallListener? = null
    internal var waterfallState: WaterfallState? = null
    var currentLineItem: WaterfallLineitemConfig? = null
    var currentAdapter: BidAdapter? = null
    var timeoutJob: WeakTargetTimer<WaterfallLoader>? = null

    override fun onLoadFailed(
        adapter: BidAdapter,
        message: String,
    ) {
        adapter.apply {
            adView?.logBidResult("no ad ($message)")
            info?.logBidResult("no ad ($message)")
            loadInfo?.logBidResult("no ad ($message)")
        }

        // The result is handled in a coroutine, and the adapter is stopped right after launching
        // without waiting for it.
        dispatchers.createObservable().launch {
            handleAdapterResult(adapter = adapter, isSuccess = false)
        }

        adapter.stop()
    }

    override fun onLoaded(adapter: BidAdapter) {
        adapter.apply {
            adView?.logBidResult("ad")
            info?.logBidResult("ad")
            loadInfo?.logBidResult("ad")
        }

        dispatchers.createObservable().launch {
            handleAdapterResult(adapter = adapter, isSuccess = true)
        }
    }

    /**
     * The base version makes no adapter; subclasses override it per line item.
     */
    internal open fun createAdapter(lineitemConfig: WaterfallLineitemConfig): BidAdapter? = null

    internal fun handleAdapterResult(
        adapter: BidAdapter,
        isSuccess: Boolean,
    ) {
        val config = adapter.config

        // The identity check drops late results from adapters that advance has already replaced or
        // cleared.
        if (adapter === currentAdapter) {
            cancelTimeout()

            // isSuccess goes into the second argument and the line item's floor eCPM into the
            // third.
            statsLazy?.setLineItemResult(
                config,
                isSuccess,
                currentLineItem?.floorEcpm,
            )
            if (isSuccess) {
                listener?.onAdSuccess(adapter)
            } else {
                listener?.onAdFailure(adapter)
            }
        }
    }

    fun advance() {
        currentAdapter?.reset()
        currentAdapter = null
        currentLineItem = null
        currentLineItem =
            waterfallState?.let {
                // The index starts at -1, so the first advance selects line item 0; past the end
                // getOrNull yields null and hasCurrentLineItem turns false.
                it.lineItemIndex++
                it.waterfallConfig.lineitems.getOrNull(it.lineItemIndex)
            }
    }

    fun hasCurrentLineItem(): Boolean {
        return currentLineItem != null
    }

    fun init(
        config: WaterfallConfig,
        statsSink: AdLifecycleCallbacks?,
    ) {
        this.config = config
        this.statsSink = statsSink
        "initiating loader with waterfall config: $config"
        // A new state per init restarts the index at -1.
        this.waterfallState = WaterfallState(config)
    }

    open fun dispose() {
        cancelTimeout()
        listener = null
        // currentAdapter is stopped but kept, unlike advance, which resets and clears it.
        currentAdapter?.stop()
    }

    internal fun cancelTimeout() {
        timeoutJob?.cancel()
        timeoutJob = null
    }
}
