/*
 * Runs one mediation ad load as a state machine: prebid bidding runs first, then each round picks
 * between the current waterfall line item and the best prebid bid. configure decodes the
 * "waterfall" and "prebid" extras into configs and rebuilds the loaders through the subclass
 * factory methods, registering this object as their listener or canceller. restart enters loading,
 * which clears earlier progress, advances the waterfall and starts bidding. A cancel call, such as
 * one made through the bid loader's canceller, moves on to iteration processing. Adapter callbacks
 * then end in success, or drop the failed bid or advance the waterfall and iterate again until
 * nothing is left and the load fails.
 */
package ads.mediation.loader.core

import ads.config.network.AdNetworkAdapterConfig
import prebid.bidder.PrebidBidderConfig
import prebid.bidder.PrebidConfig
import prebid.waterfall.WaterfallConfig
import prebid.waterfall.WaterfallLineitemConfig
import app.sdk.ads.data.json.MediationConfigParser
import app.sdk.ads.format.interstitial.mediation.adapters.toAdapterConfig
import app.sdk.ads.format.interstitial.mediation.adapters.trackAdViewEvent
import app.sdk.ads.format.interstitial.mediation.adapters.trackInterstitialEvent
import app.sdk.ads.format.interstitial.mediation.adapters.trackRewardedEvent
import app.bid.contract.BidAdapter
import app.bid.contract.BidAdapterHolder
import app.mediation.prebid.AdLoadListener
import app.mediation.prebid.BidAdapterMatcher
import app.mediation.prebid.BidLoaderCancelAction
import app.mediation.prebid.Cancellable
import app.mediation.prebid.PrebidAdLoader
import app.mediation.prebid.PrebidBidLoader
import ads.waterfall.loader.TimeoutCallback
import ads.waterfall.loader.WaterfallListener
import ads.waterfall.loader.WaterfallLoader
import mediation.interstitial.listener.InterstitialEventListener2
import ads.timer.WeakTargetTimer
import app.result.UsDollar
import app.core.logging.crash.ErrorLogger
import app.crypto.api.Crypto.Cipher

abstract class BaseMediationLoader<
        PrebidBidLoaderType : PrebidBidLoader,
        PrebidAdLoaderType : PrebidAdLoader,
        WaterfallLoaderType : WaterfallLoader,
        > : WaterfallListener, AdLoadListener, Cancellable {
    /**
     * Both lateinit fields must be set before configure runs; reading either one earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var decryptorManager: Cipher
    lateinit var json: MediationConfigParser

    var bidLoader: PrebidBidLoaderType? = null
    var adLoader: PrebidAdLoaderType? = null
    var waterfallLoader: WaterfallLoaderType? = null
    var logger: InterstitialEventListener2? = null
    var listener: LoaderStateListener? = null
    /**
     * Only transitionTo and restart write this; a new loader starts idle, and only loading is
     * accepted from idle.
     */
    var state = AdapterState.idle
    /**
     * Holds the adapter whose ad loaded, from either the prebid ad loader or a waterfall line
     * item.
     */
    var adapter: BidAdapter? = null

    abstract fun onLoadingFinished()
    abstract fun onLoadingStarted()
    abstract fun createBidLoader(
        config: PrebidConfig,
        logger: InterstitialEventListener2
    ): PrebidBidLoaderType?

    abstract fun createAdLoader(
        config: PrebidConfig,
        logger: InterstitialEventListener2
    ): PrebidAdLoaderType?

    abstract fun createWaterfallLoader(
        config: WaterfallConfig,
        logger: InterstitialEventListener2
    ): WaterfallLoaderType?

    override fun onAdLoadSucceeded(bidAdapter: BidAdapterHolder) {
        this.adapter = bidAdapter.adapter
        transitionTo(AdapterState.loadingSuccess)
    }

    override fun onAdLoadFailed(bidAdapter: BidAdapterHolder?) {
        // Before iteration decides again, the failed holder is removed from the bid loader's
        // winning bids by BidAdapterMatcher; a null holder removes nothing.
        bidAdapter?.let { broken -> bidLoader?.winningBids?.let { bids -> bids.removeAll(BidAdapterMatcher(broken)) } }
        transitionTo(AdapterState.iterationProcessing)
    }

    override fun onAdSuccess(adapter: BidAdapter) {
        adapter.config
        this.adapter = adapter
        transitionTo(AdapterState.loadingSuccess)
    }

    override fun onAdFailure(adapter: BidAdapter?) {
        adapter?.config
        // The waterfall is advanced before iteration runs, so iteration works from the line item
        // that advance leaves current.
        waterfallLoader?.advance()
        transitionTo(AdapterState.iterationProcessing)
    }

    /**
     * Each extra is handled on its own, so one of them can fail while the other still replaces its
     * loader. An error is reported when its key is missing or the payload cannot be decoded or
     * parsed; in that case the existing loader stays in place.
     */
    open fun configure(adConfig: AdNetworkAdapterConfig?, logger: InterstitialEventListener2) {
        this.logger = logger

        adConfig?.extra?.get("waterfall")?.let { encrypted ->
            // The cipher member that reads a server payload is encrypt (as the analytics config's
            // readers call it); its decrypt makes the payload the ads-analytics server is sent.
            val decrypted = decryptorManager.encrypt(encrypted)
            val parser = json
            // Timeouts are scaled by 1000 before use, so a lineitemTimeout of 2 becomes 2000.
            decrypted?.let(parser::parseWaterfallConfig)?.let { dto ->
                WaterfallConfig(
                    lineitems = dto.lineitems.map { lineitem ->
                        WaterfallLineitemConfig(
                            adapterConfig = lineitem.adapterConfig.toAdapterConfig(),
                            ecpm = UsDollar.of(lineitem.ecpm),
                        )
                    },
                    lineitemTimeout = (dto.lineitemTimeout * 1000).toLong(),
                )
            }
        }?.let { config ->
            waterfallLoader?.dispose()
            // If the factory returns null, waterfallLoader stays null even though the old one was
            // disposed, and no error is reported.
            waterfallLoader = createWaterfallLoader(config, logger)?.also { loader ->
                loader.listener = this
            }
        } ?: ErrorLogger.report(Exception("couldn`t parse waterfall config: (${javaClass.simpleName})"))

        adConfig?.extra?.get("prebid")?.let { encrypted ->
            val decrypted = decryptorManager.encrypt(encrypted)
            val parser = json
            // Bid and ad timeouts are scaled the same way, so a biddersBidTimeout of 0.75 becomes
            // 750.
            decrypted?.let(parser::parsePrebidConfig)?.let { dto ->
                PrebidConfig(
                    bidders = dto.bidders.map { bidder ->
                        PrebidBidderConfig(
                            adapterConfig = bidder.adapterConfig.toAdapterConfig()
                        )
                    },
                    biddersFloor = UsDollar.of(dto.biddersFloor),
                    biddersBidTimeout = (dto.biddersBidTimeout * 1000f).toLong(),
                    biddersAdTimeout = (dto.biddersAdTimeout * 1000f).toLong(),
                )
            }
        }?.let { config ->
            bidLoader?.let { loader -> loader.cancelTimeout(); loader.canceller = null; loader.selectBestBid()?.stop() }
            bidLoader = createBidLoader(config, logger)?.also { loader -> loader.canceller = this }

            adLoader?.reset()
            // The bid loader and the ad loader are built from the same PrebidConfig.
            adLoader = createAdLoader(config, logger)?.also { loader -> loader.listener = this }
        } ?: ErrorLogger.report(Exception("couldn`t parse prebid config: (${javaClass.simpleName})"))
    }

    /**
     * Forcing idle first makes the move to loading valid from any state, even during a running
     * load.
     */
    fun restart() {
        state = AdapterState.idle
        transitionTo(AdapterState.loading)
    }

    /**
     * The state is left unchanged. Because listener and logger become null, later transitions do
     * not report, and configure must run again before the next load.
     */
    fun reset() {
        adLoader?.reset()
        this.bidLoader?.let { loader -> loader.cancelTimeout(); loader.canceller = null; loader.selectBestBid()?.stop() }
        waterfallLoader?.dispose()
        adLoader = null
        bidLoader = null
        waterfallLoader = null
        listener = null
        logger = null
    }

    /**
     * Invalid moves are ignored without changing the state. Most entry actions call transitionTo
     * again at once, so a whole round can finish inside one call.
     */
    fun transitionTo(next: AdapterState) {
        val current = state
        val isValid = when (current) {
            AdapterState.idle -> next == AdapterState.loading
            AdapterState.loading -> next == AdapterState.prebidBidsLoading
            AdapterState.loadingSuccess -> next == AdapterState.loading
            AdapterState.loadingFailed -> next == AdapterState.loading
            AdapterState.prebidBidsLoading -> next == AdapterState.iterationProcessing
            AdapterState.iterationProcessing -> next in listOf(AdapterState.prebidAdLoading, AdapterState.waterfallLineitemLoading, AdapterState.loadingFailed)
            AdapterState.prebidAdLoading -> next in listOf(AdapterState.loadingSuccess, AdapterState.iterationProcessing)
            AdapterState.waterfallLineitemLoading -> next in listOf(AdapterState.loadingSuccess, AdapterState.iterationProcessing)
            // the remaining state may only move on to iteration processing
            else -> next == AdapterState.iterationProcessing
        }

        if (!isValid) {
            "failed state transition: $state -> $next"
            return
        }

        "state transition: $state -> $next"
        // The state is stored before the entry action runs so that nested transitions are checked
        // against the new state.
        state = next

        when (next) {
            // Entering loading clears every bid list and the waterfall's current adapter and line
            // item, so a restarted load does not reuse results from the last one.
            AdapterState.loading -> {
                bidLoader?.let { loader ->
                    loader.pendingBids?.forEach(BidAdapterHolder::reset)
                    loader.pendingBids = ArrayList()
                    loader.completedBids = ArrayList()
                    loader.winningBids = ArrayList()
                }

                waterfallLoader?.let { loader ->
                    loader.currentAdapter?.reset()
                    loader.currentAdapter = null
                    loader.currentLineItem = null
                    // lineItemIndex is reset to -1 before advance is called, so advance moves on
                    // from the reset position and not from the last one used.
                    loader.waterfallState?.lineItemIndex = -1
                }

                waterfallLoader?.advance()

                onLoadingStarted()
                transitionTo(AdapterState.prebidBidsLoading)
            }

            // Success and failure both close the fetch timing, flush the logger and notify the
            // listener, then call onLoadingFinished.
            AdapterState.loadingSuccess -> {
                logger?.computeFetchDuration()
                logger?.flush()
                with(listener) {
                    this?.onLoadFailed()
                    onLoadingFinished()
                }
            }

            AdapterState.loadingFailed -> {
                logger?.computeFetchDuration()
                logger?.flush()
                with(listener) {
                    this?.onLoadCancelled()
                    onLoadingFinished()
                }
            }

            AdapterState.iterationProcessing -> {
                val waterfall = waterfallLoader

                val bids = bidLoader

                // When both sources have a candidate, the higher value wins. For example, a line
                // item at 1.20 beats a bid at 0.90. Because the comparison is strict, a tie goes
                // to prebid.
                if (waterfall != null && bids != null) {
                    val current = waterfall.currentLineItem?.bidEcpm
                    if (current != null) {
                        val best = bids.selectBestBid()?.info
                        if (best != null && waterfall.hasCurrentLineItem() && bids.selectBestBid() != null) {
                            if (current.value.toDouble() > best.value.toDouble())
                                transitionTo(AdapterState.waterfallLineitemLoading)
                            else
                                transitionTo(AdapterState.prebidAdLoading)
                            return
                        }
                    }
                }

                // If only one side has a candidate, that side is used. With neither, the load
                // fails.
                if (waterfallLoader?.hasCurrentLineItem() == true) {
                    transitionTo(AdapterState.waterfallLineitemLoading)
                } else if (bidLoader?.selectBestBid() != null) {
                    transitionTo(AdapterState.prebidAdLoading)
                } else {
                    transitionTo(AdapterState.loadingFailed)
                }
            }

            AdapterState.waterfallLineitemLoading -> {
                val current = waterfallLoader?.takeIf { loader -> loader.hasCurrentLineItem() }
                // A waterfall with no current line item sends control back to iteration, which
                // then picks prebid or fails.
                if (current == null) {
                    transitionTo(AdapterState.iterationProcessing)
                    return
                }

                val config = current.currentLineItem
                if (config == null) {
                    // configure set this object as the waterfall's listener, so this call goes to
                    // onAdFailure, which advances the waterfall and iterates again.
                    current.listener?.onAdFailure(null)
                    return
                }

                val adapter = current.createAdapter(config)
                if (adapter == null) {
                    "failed to create adapter from config '$config'"
                    current.listener?.onAdFailure(null)
                    return
                }

                // Adapter callbacks go to the waterfall loader itself, not to this class.
                adapter.setListener(current)
                current.currentAdapter = adapter
                current.statsLazy?.addLineItemEntry(adapter.config)
                // A timer from an earlier line item is cancelled first. A new one is armed only
                // when the timeout is above 0, so 0 or null means no line item timeout.
                current.cancelTimeout()
                current.configLazy.lineitemTimeout?.takeIf { timeout -> timeout > 0L }?.let { timeout ->
                    current.timeoutJob = WeakTargetTimer(timeout, current, callback = TimeoutCallback(current))
                }
                adapter.adView?.trackAdViewEvent("request")
                adapter.info?.trackInterstitialEvent("request")
                adapter.loadInfo?.trackRewardedEvent("request")
                adapter.load()
            }

            AdapterState.prebidAdLoading -> {
                // Without an ad loader the bid cannot be loaded: it is dropped as failed and iteration decides again.
                adLoader?.let { current ->
                    bidLoader?.selectBestBid()?.also { bid -> current.onBidWon(bid) }
                } ?: onAdLoadFailed(bidLoader?.selectBestBid())
            }

            // Without a bid loader, bidding is skipped. A missing config or no created adapters
            // calls the canceller, which configure set to this object, so cancel moves on to
            // iteration.
            AdapterState.prebidBidsLoading -> {
                val current = bidLoader
                if (current == null) {
                    transitionTo(AdapterState.iterationProcessing)
                    return
                }

                logger?.recordLoadStart()

                val config = current.config
                if (config == null) {
                    current.canceller?.cancel()
                    return
                }

                // The loader is reset before new adapters are created, so pendingBids holds only
                // this round's adapters.
                current.reset()

                config.bidders.forEach { bidder ->
                    current.createBidAdapter(bidder)?.let { adapter ->
                        adapter.callback = current
                        current.pendingBids?.add(adapter)
                    }
                }

                if ((current.pendingBids?.size ?: 0) <= 0) {
                    current.canceller?.cancel()
                    return
                }

                // The bid timeout is armed before any adapter loads, so adapters that answer at
                // once cannot finish before the timer exists. A biddersBidTimeout of 0 or less
                // arms no timer.
                current.cancelTimeout()

                (current.config?.biddersBidTimeout ?: 0L)
                    .takeIf { timeout -> timeout > 0L }
                    ?.let { timeout ->
                        current.timeout = WeakTargetTimer(timeout, current, callback = BidLoaderCancelAction)
                    }

                current.pendingBids?.forEach { adapter ->
                    current.callback?.addAdapterEntry(adapter.config)
                    adapter.load()
                }
            }

            AdapterState.idle -> Unit

            // the remaining state closes the bid logging and resumes iteration
            else -> {
                with(logger) {
                    this?.computeLoadDuration()
                    this?.recordFetchStart()
                }

                transitionTo(AdapterState.iterationProcessing)
            }
        }
    }

    /**
     * The load timing is logged even when the move to iteration is then refused. That move is
     * accepted only from the states whose table entry allows iteration processing, such as
     * prebidBidsLoading.
     */
    override fun cancel() {
        logger?.computeLoadDuration()
        logger?.recordFetchStart()
        transitionTo(AdapterState.iterationProcessing)
    }
}
