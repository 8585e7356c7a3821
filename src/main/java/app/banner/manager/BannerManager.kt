/*
 * BannerManager runs one banner placement. It keeps the host view in a BannerContainer, builds a
 * foreground and background adapter pair plus an AdStateController with its timers, and routes
 * adapter events to analytics, the request tracker and the debug listener. createBanner and
 * showBanner attach hosts. hideBanner stores the config and either loads at once or parks the load
 * in pendingAction until onStateChanged reports a state above hideMode. The isLoading flag stops a
 * second load from rebuilding the pair. stop undoes the wiring on the same coroutine context the
 * load was launched on.
 */
package app.banner.manager

import ads.view.NameProvider
import ads.view.BannerController
import ads.view.AnalyticsSink
import ads.view.DebugListener
import ads.config.banner.BannerConfig
import app.ads.adapter.AdAdapter
import app.ads.adapter.AdListener2
import app.ads.adapter.trackFallbackEvent
import app.ads.adapter.trackPrebidEvent
import app.ads.core.AdapterMode
import app.ads.events.BannerHost
import app.ads.events.VisibilityListener
import app.ads.events.VisibilityState
import app.ads.loader.banner.PrebidBidBannerFactory
import app.ads.loader.banner.PrebidBannerFactory
import app.ads.loader.banner.RegularBannerFactory
import app.banner.manager.container.AdapterPair
import app.banner.manager.container.ActivityStateHandler
import app.banner.manager.container.BannerContainer
import app.banner.manager.container.ForegroundObserver
import app.banner.manager.container.RefreshListener
import app.core.RequestProvider
import javax.inject.Provider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import unnamed.TargetUpdateAction

/**
 * Acts as listener for the container, the adapters, the loader and the tracker, so most overrides
 * are callbacks that only act once hideBanner has built those objects.
 */
internal class BannerManager(
    val containerWrapper: BannerContainer,
    private val waterfallFactory: RegularBannerFactory,
    private val prebidBidFactory: PrebidBidBannerFactory,
    private val prebidAdFactory: PrebidBannerFactory,
    private val dispatchers: RequestProvider,
    private val loaderProvider: Provider<AdStateController>,
    private val trackerProvider: Provider<AdRequestTracker>,
    private val delegate: DebugListener,
    private val statisticsDelegate: AnalyticsSink,
) : BannerController, RefreshListener, AdapterListener, AdListener2,
    RequestResultListener, NameProvider, VisibilityListener {

    /**
     * Deferred load closure, set only by hideBanner. onStateChanged runs it at most once and then
     * clears it.
     */
    private var pendingAction: (() -> Any)? = null
    /**
     * Set to true when a load starts, so a repeated hideBanner call reaches the launch but builds
     * nothing new.
     */
    private var isLoading: Boolean = false
    /**
     * Read at the time the load runs, not when hideBanner is called, so a newer config passed
     * before a deferred load fires is the one that gets used.
     */
    private var config: BannerConfig? = null
    private var adapters: AdapterPair? = null
    var bannerLoader: AdStateController? = null
    private var adapterTracker: AdRequestTracker? = null

    init {
        // Registering in init makes this manager a container listener before any host or config
        // exists.
        containerWrapper.addListener(this)
    }

    override val placementName: String
        get() = containerWrapper.withBanner { it.getBannerPosition().value } ?: ""

    /**
     * Sends "show ad" tracking only for fallback and prebid adapters, and only while the host is
     * visible. The metadata listener is set on the host whatever its visibility. Without a loader,
     * the timer restart is skipped.
     */
    override fun onAdapterLoading(adapter: AdAdapter) {
        containerWrapper.withBanner { h ->
            if (h.isVisible()) {
                when (adapter.adapterProcessingType) {
                    AdapterMode.FallbackMode -> (adapter.trackFallbackEvent("show ad"))
                    AdapterMode.PrebidMode -> (adapter.trackPrebidEvent("show ad"))
                    AdapterMode.StandardMode -> {}
                }
            }
            h.setListener(adapter.getAdMetadata())
        }

        statisticsDelegate.bannerImpression(adapter.config.adNetworkId)
        bannerLoader?.let { loader ->
            loader.resetTimers()
            loader.bannerTimer.start()
            loader.pausableTimer.start()
        }
    }

    override fun onAdapterLoaded(adapter: AdAdapter) {
        adapterTracker?.completeRequest(adapter, true)
    }

    /**
     * Counts a request, then replaces any pending entry for the same adapter instance (compared by
     * identity). This path therefore leaves at most one pending entry per adapter.
     */
    override fun onAdapterCompleted(adapter: AdAdapter) {
        statisticsDelegate.bannerRequest(adapter.config.adNetworkId)
        adapterTracker?.let { tracker ->
            val existing =
                tracker.requests.firstOrNull { it.adapter === adapter }
            if (existing != null) {
                "$adapter is already loading".apply {
                }
                tracker.removeRequest(existing, false)
            }
            tracker.requests.add(tracker.PendingRequest(adapter))
        }
    }

    /**
     * Stores the host in the container and hands back a ForegroundObserver bound to both.
     */
    override fun createBanner(bannerContainer: BannerHost): BannerController.BannerListener2 {
        containerWrapper.setBanner(bannerContainer)
        return ForegroundObserver(containerWrapper, bannerContainer)
    }

    override fun onAdLoaded(adapter: AdAdapter) {
        // Only the foreground adapter of the current pair reaches the debug listener. Events from
        // the background adapter are ignored here.
        if (adapter === adapters?.foreground) {
            delegate.onBannerLoaded()
        }
    }

    override fun onRequestComplete(adapter: AdAdapter, timeMs: Long, success: Boolean) {
        statisticsDelegate.bannerResponse(adapter.config.adNetworkId, success, timeMs)
    }

    override fun onActivityStateChanged() {
        // Re-dispatches the pair to the current host, or to the previous one when none is current.
        adapters?.dispatch(containerWrapper.banner ?: containerWrapper.previousBanner)
        // The new host takes the current state at once: one that replaces a host in the same
        // state sees no state change and would stay hidden.
        onStateChanged(containerWrapper.state, containerWrapper.state)
        // Repeats the show tracking for the foreground adapter. With no adapters, a null listener
        // is set, which clears the host's metadata.
        containerWrapper.withBanner { h ->
            val adapter = adapters?.foreground
            if (h.isVisible() && adapter != null) {
                when (adapter.adapterProcessingType) {
                    AdapterMode.FallbackMode -> (adapter.trackFallbackEvent("show ad"))
                    AdapterMode.PrebidMode -> (adapter.trackPrebidEvent("show ad"))
                    AdapterMode.StandardMode -> {}
                }
            }
            h.setListener(adapter?.getAdMetadata())
        }
    }

    override fun showBanner(bannerContainer: BannerHost) {
        // The old previous host loses its listener before the new host replaces it. The new host
        // becomes the current banner only if no current banner is set yet.
        val prev = containerWrapper.previousBanner
        prev?.setListener(null)
        containerWrapper.previousBanner = bannerContainer
        if (containerWrapper.banner == null) {
            containerWrapper.banner = bannerContainer
        }
        containerWrapper.updateState()
    }

    override fun hideBanner(config: BannerConfig) {
        this.config = config
        // The load runs as a coroutine on the context from createCompletable.
        val loadBanner = {
            dispatchers.createObservable().launch(dispatchers.createCompletable()) {
                if (!isLoading) {
                    this@BannerManager.config?.let { conf ->
                        containerWrapper.refreshListener = this@BannerManager
                        // The old visibility monitor is disposed before a new one is made, so only
                        // one observer feeds ActivityStateHandler.
                        containerWrapper.visibilityMonitor?.dispose()
                        containerWrapper.visibilityMonitor =
                            containerWrapper.activityStateRepository.observeState(ActivityStateHandler(containerWrapper))
                        isLoading = true
                        val processing = conf.processingConfig
                        // All three factories get the same sdkInitTimeout.
                        val timeout = processing.sdkInitTimeout
                        waterfallFactory.timestamp = timeout
                        prebidBidFactory.timestamp = timeout
                        prebidAdFactory.timestamp = timeout
                        val configK = conf.adapterConfig
                        // Two separate selectAdapter calls with the same config give the two
                        // adapters. If either call returns null, the launch ends before any pair
                        // or loader is made.
                        val foreground =
                            waterfallFactory.selectAdapter(configK, null)
                                ?: return@launch
                        val background =
                            waterfallFactory.selectAdapter(configK, null)
                                ?: return@launch
                        AdapterPair(foreground, background).also { pair ->
                            val targetHost = containerWrapper.banner ?: containerWrapper.previousBanner
                            // The pair is dispatched to the current host, falling back to the
                            // previous host, just as onActivityStateChanged does.
                            pair.dispatch(targetHost)
                            pair.foreground.setLifecycleListener(this@BannerManager)
                            pair.background.setLifecycleListener(this@BannerManager)
                            adapters = pair
                        }

                        loaderProvider.get().also { loader ->
                            loader.config = processing
                            loader.adapters = adapters!!
                            // Fires preloadInterval before the show interval ends, clamped at
                            // zero. For example, showInterval 30000 and preloadInterval 5000 give
                            // 25000, while a preloadInterval of 40000 gives 0.
                            loader.bannerTimer.configure(
                                maxOf(
                                    0L,
                                    processing.showInterval - processing.preloadInterval
                                ),
                                name = "BannerLoader::loadTimer",
                            )
                            // The timeout timer is fixed at 60000 and does not depend on the
                            // config.
                            loader.interstitialTimer.configure(
                                60_000,
                                name = "BannerLoader::timeoutTimer",
                            )
                            loader.rewardedTimer.configure(
                                processing.reloadDelay,
                                name = "BannerLoader::reloadTimer",
                            )
                            // The switch timer fires after the full showInterval.
                            loader.pausableTimer.configure(
                                processing.showInterval,
                                name = "BannerLoader::switchTimer",
                            )
                            loader.adapters!!.apply {
                                foreground.setErrorListener(loader)
                                background.setErrorListener(loader)
                            }
                            // Each timer calls back into the loader with its own
                            // TargetUpdateAction, so the loader can tell which timer fired.
                            loader.bannerTimer.setCallback(loader, TargetUpdateAction.redrawPending)
                            loader.interstitialTimer.setCallback(
                                loader,
                                TargetUpdateAction.redrawAfterReset
                            )
                            loader.rewardedTimer.setCallback(loader, TargetUpdateAction.redrawSecondary)
                            loader.pausableTimer.setCallback(loader, TargetUpdateAction.redrawTertiary)
                            loader.loadStep.schedule(loader, TargetUpdateAction.reloadAdapters, null)
                            // The switch step is scheduled with loadStep as its third argument,
                            // while loadStep itself gets null.
                            loader.switchStep.schedule(
                                loader,
                                TargetUpdateAction.resetAdapters,
                                loader.loadStep,
                            )
                            loader.listener = this@BannerManager
                            bannerLoader = loader
                        }
                        // The loader joins the container's listeners only after it is fully
                        // configured. stop removes it again.
                        containerWrapper.addListener(bannerLoader!!)
                        adapterTracker = trackerProvider.get().also { it.listener = this@BannerManager }
                        bannerLoader!!.apply {
                            resetTimers()
                            bannerTimer.start()
                            pausableTimer.start()
                            cancelTimers()
                        }
                    }
                }
            }
        }
        // The load is deferred when postponePreloadUntilVisible is set and the container state is
        // at or below hideMode. A state equal to hideMode defers, and a higher state loads now.
        // This matches the strict greater-than check in onStateChanged that releases the deferred
        // load.
        val processing = config.processingConfig
        if (processing.postponePreloadUntilVisible &&
            processing.hideMode.compareTo(containerWrapper.state) >= 0
        ) {
            pendingAction = loadBanner
        } else {
            loadBanner()
        }
    }

    /**
     * Called by the container, and also by onActivityStateChanged with the same state twice. Does
     * nothing while config is null, for example after stop.
     */
    override fun onStateChanged(previousState: VisibilityState?, currentState: VisibilityState) {
        val cfg = config
        if (cfg != null) {
            if (currentState > cfg.processingConfig.hideMode) {
                // The closure only launches a coroutine, so it returns at once and is cleared
                // right away, which keeps it from running twice.
                pendingAction?.invoke()
                pendingAction = null
            }
            // hideIfOverlapped takes priority over hideIfAppInactive. If neither is set, the limit
            // is none.
            val targetMode = cfg.processingConfig.let {
                if (it.hideIfOverlapped) {
                    VisibilityState.overlapped
                } else if (it.hideIfAppInactive) {
                    VisibilityState.appInactive
                } else {
                    VisibilityState.none
                }
            }
            // The host is active only while the current state does not exceed the chosen limit.
            containerWrapper.withBanner { it.setActive(currentState <= targetMode) }
        }
    }

    /**
     * Marks the tracked request as finished without success.
     */
    override fun onAdapterFailed(adapter: AdAdapter) {
        statisticsDelegate.bannerError(adapter.config.adNetworkId)
        adapterTracker?.completeRequest(adapter, false)
    }

    /**
     * Records a click statistic. When onClickSwitchToNext is set, processAdClick is launched on
     * the main dispatcher, and the click tracking below runs without waiting for it.
     */
    override fun onAdFailed(adapter: AdAdapter) {
        statisticsDelegate.bannerClick(adapter.config.adNetworkId)
        config?.let {
            with(it.processingConfig) {
                if (onClickSwitchToNext) {
                    dispatchers.createObservable().launch(Dispatchers.Main) {
                        processAdClick(this@BannerManager, this@with)
                    }
                }
            }
        }
        when (adapter.adapterProcessingType) {
            AdapterMode.FallbackMode -> {
                adapter.trackFallbackEvent("click")
            }
            AdapterMode.PrebidMode -> {
                adapter.trackPrebidEvent("click")
            }
            AdapterMode.StandardMode -> {}
        }
    }

    override fun stop() {
        // Blocks the caller until the teardown has finished on the same context the load was
        // launched on.
        runBlocking {
            withContext(dispatchers.createCompletable()) {
                containerWrapper.apply {
                    visibilityMonitor?.dispose()
                    state = VisibilityState.appInactive
                    refreshListener = null
                    config = null
                    pendingAction = null
                    withBanner { it.setListener(null) }
                    // The adapters are stopped before the host is detached from them and before
                    // their lifecycle listeners are removed.
                    adapters?.apply {
                        foreground.stop()
                        background.stop()
                    }
                    adapters?.dispatch(null)
                    adapters?.apply {
                        foreground.setLifecycleListener(null)
                        background.setLifecycleListener(null)
                    }
                    adapters = null
                    bannerLoader?.apply {
                        resetTimers()
                        adapters?.foreground?.setErrorListener(null)
                        adapters?.background?.setErrorListener(null)
                        listener = null
                    }
                    bannerLoader?.listener = null
                    // The loader is removed from the container's listeners so that later container
                    // events do not reach a loader that has been torn down.
                    bannerLoader?.let { removeListener(it) }
                    bannerLoader = null
                    adapterTracker?.listener = null
                    adapterTracker = null
                    isLoading = false
                }
            }
        }
    }

    override fun onAdClicked(adapter: AdAdapter) {
        // Only clicks on the foreground adapter are reported to the debug listener.
        if (adapter === adapters?.foreground) {
            delegate.onBannerClicked()
        }
    }

    override fun onAdClosed(adapter: AdAdapter) {
        // As with clicks, only a close on the foreground adapter is reported as the banner being
        // hidden.
        if (adapter === adapters?.foreground) {
            delegate.onBannerHidden()
        }
    }
}
