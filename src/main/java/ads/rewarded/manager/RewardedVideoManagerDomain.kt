/*
 * Manages one rewarded ad. load builds a request tracker and a loader around the waterfall
 * adapter, show presents the ready ad, and stop tears everything down. Loader callbacks feed
 * statistics, the availability flag and the tracker, while adapter callbacks drive the host
 * lifecycle delegate and the completion callback. The launched and showing flags gate load and
 * show. pendingJob holds the activity-state observation started by show, and rewardName and
 * rewardGranted are captured per show and passed to the completion callback.
 */
package ads.rewarded.manager

import ad.mediation.adapter.Adapter
import ad.mediation.adapter.AdapterStateListener
import ads.interstitial.adapters.CoroutineUtils
import ads.view.ActiveStateProvider
import ads.view.AdManager
import ads.view.Disposable2
import ads.view.FlagSink
import ads.view.KeyProvider
import ads.view.LifecycleListener
import ads.view.LogSink
import ads.view.ShowResult
import app.ads.core.AdapterMode
import app.ads.prebid.rewarded.PrebidBidRewardedAdapterProviders
import app.ads.prebid.rewarded.PrebidRewardedAdapterSelector
import app.ads.prebid.rewarded.RegularRewardedAdapterProviders
import app.core.RequestProvider
import app.mediation.rewarded.RewardedVideoConfig
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

class RewardedVideoManagerDomain constructor(
    private val dispatcherProvider: RequestProvider,
    private val rewardedVideoRequestTrackerProvider: javax.inject.Provider<AdapterRequestTracker>,
    private val waterfallRewardedVideoAdapterFactory: RegularRewardedAdapterProviders,
    private val prebidBidRewardedVideoAdapterFactory: PrebidBidRewardedAdapterProviders,
    private val prebidAdRewardedVideoAdapterFactory: PrebidRewardedAdapterSelector,
    private val rewardedVideoLoaderProvider: javax.inject.Provider<RewardedVideoLoader>,
    private val delegate: LifecycleListener,
    private val statisticsDelegate: LogSink,
    private val availabilityDelegate: FlagSink,
    private val activityStateRepository: ActiveStateProvider
) : AdManager,
    RequestListener,
    AdapterStateListener,
    LoaderListener,
    KeyProvider {

    internal var pendingJob: Disposable2? = null
    private var requestTracker: AdapterRequestTracker? = null
    /**
     * Set by show and invoked at most once, in onAdapterCompleted, after which it is cleared.
     */
    private var completion: ((String, Boolean) -> Unit)? = null
    private var launched = false
    private var showing = false
    /**
     * Reset to false on each show. Only onAdapterLoaded sets it to true, so completion reports
     * false unless that callback arrived.
     */
    private var rewardGranted = false
    internal var loader: RewardedVideoLoader? = null
    override var rewardName: String? = null

    override fun onRequestCompleted(adapter: Adapter, requestTimeMs: Long, loaded: Boolean) {
        statisticsDelegate.logRequestCompleted(
            adNetworkId = adapter.adapterConfig.adNetworkId,
            loaded = loaded,
            requestTimeMs = requestTimeMs
        )
    }

    override fun onLoadStarted(adapter: Adapter) {
        statisticsDelegate.logLoadStarted(
            adNetworkId = adapter.adapterConfig.adNetworkId,
        )
        requestTracker?.onAdapterStarted(adapter)
    }

    override fun onAdapterReady(adapter: Adapter) {
        statisticsDelegate.logAdapterReady(
            adNetworkId = adapter.adapterConfig.adNetworkId,
        )
        // Marks an ad as available. onLoadCompleted clears this once the ad has been shown.
        availabilityDelegate.setAvailable(true)
        requestTracker?.onAdapterFinished(adapter, true)
    }

    override fun onLoadFailed(adapter: Adapter) {
        statisticsDelegate.logLoadFailed(
            adNetworkId = adapter.adapterConfig.adNetworkId,
        )
        requestTracker?.onAdapterFinished(adapter, false)
    }

    override fun onAdapterStarted(adapter: Adapter) {
        delegate.onAdStarted()
    }
    override fun onAdapterImpression(adapter: Adapter) {
        val currentAdapter = loader?.adapter
        when (currentAdapter?.adapterProcessingType) {
            AdapterMode.FallbackMode -> CoroutineUtils.logFallbackEvent(currentAdapter, "click")
            AdapterMode.PrebidMode -> CoroutineUtils.logPrebidEvent(currentAdapter, "click")
            else -> {}
        }

        statisticsDelegate.logClick(
            adNetworkId = adapter.adapterConfig.adNetworkId,
            name = rewardName
        )
    }

    override fun onAdapterDismissed(adapter: Adapter) {
        statisticsDelegate.logDismiss(
            adNetworkId = adapter.adapterConfig.adNetworkId,
            name = rewardName
        )
        delegate.onAdDismissed()
    }

    override fun onAdapterCompleted(adapter: Adapter) {
        pendingJob?.dispose()
        delegate.onAdCompleted()
        completion?.let { it(rewardName.orEmpty(), rewardGranted) }
        completion = null
    }

    override fun onLoadCompleted(adapter: Adapter) {
        // The loader calls this when the ad is shown. It releases the showing gate so the next
        // show can proceed once a reload finishes.
        showing = false
        availabilityDelegate.setAvailable(false)
        pendingJob?.dispose()
    }

    override fun onAdapterLoaded(adapter: Adapter) {
        rewardGranted = true
    }

    override fun show(
        reward: String,
        completion: (String, Boolean) -> Unit
    ): ShowResult {
        // The checks run in order. After stop, launched is false, so NotLaunched is returned
        // before any loader check.
        if (!launched) return ShowResult.NotLaunched

        if (showing) return ShowResult.AlreadyShowing

        // With no loader, the elvis branch returns NoAdapterForNetwork, for example when the
        // waterfall factory returned no adapter. Otherwise the result is NoAd unless three
        // conditions hold: no reload is in flight, the loader is marked ready, and the adapter
        // itself reports ready.
        loader?.let { loader ->
            if (loader.loadRequested || !loader.adapterReady || !loader.adapter.isReady()) {
                return ShowResult.NoAd
            }

            showing = true
            rewardName = reward
            this.completion = completion
            // Cleared before show() so that a reward from an earlier show cannot carry into this
            // completion.
            rewardGranted = false

            with(loader.adapter) {
                show()

                when(adapterProcessingType) {
                    AdapterMode.FallbackMode -> CoroutineUtils.logFallbackEvent(this, "show ad")
                    AdapterMode.PrebidMode -> CoroutineUtils.logPrebidEvent(this, "show ad")
                    else -> {}
                }
            }

            // The handler receives this manager and a fresh boolean holder. Its disposable is kept
            // so that completion, a shown ad, load or stop can end the observation.
            pendingJob = activityStateRepository.observeState(
                SessionStateHandler(this, Ref.BooleanRef())
            )
            return ShowResult.Success
        } ?: return ShowResult.NoAdapterForNetwork
    }

    override fun stop() {
        // runBlocking makes the caller wait until teardown has run in the createCompletable()
        // context.
        runBlocking {
            withContext(dispatcherProvider.createCompletable()) {
                // Listeners are detached first, so the adapter no longer holds this manager or the
                // loader as listeners when stop() runs on it.
                loader?.listener = null
                loader?.adapter?.setStateListener(null)
                loader?.apply {
                    listener = null
                    adapter.setErrorListener(null)
                    adapter.setEventListener(null)
                    adapter.stop()
                    cancelReloadTimer()
                }

                loader = null
                requestTracker?.listener = null
                requestTracker = null
                // Resetting launched lets a later load build a new tracker and loader.
                launched = false
                showing = false

                pendingJob?.dispose()
            }
        }

    }

    override fun load(config: RewardedVideoConfig) {
        // The work runs asynchronously. Because of the launched check, only the first load after
        // construction or after stop does anything, and later configs are ignored.
        dispatcherProvider.createObservable().launch(dispatcherProvider.createCompletable()) {
            if (!launched) {
                launched = true

                // All three factories receive the SDK init timeout, although only the waterfall
                // factory creates an adapter here.
                waterfallRewardedVideoAdapterFactory.timestamp = config.processingConfig.sdkInitTimeout
                prebidBidRewardedVideoAdapterFactory.timestamp = config.processingConfig.sdkInitTimeout
                prebidAdRewardedVideoAdapterFactory.timestamp = config.processingConfig.sdkInitTimeout

                requestTracker = rewardedVideoRequestTrackerProvider.get().apply {
                    listener = this@RewardedVideoManagerDomain
                }

                pendingJob?.dispose()

                waterfallRewardedVideoAdapterFactory.createAdapter(config = config.adapterConfig, extra = null)?.let {
                    it.setStateListener(this@RewardedVideoManagerDomain)
                    // The loader becomes the adapter's error and event listener, while this
                    // manager is the adapter's state listener and the loader's listener.
                    val newLoader = rewardedVideoLoaderProvider.get().apply {
                        adapter = it
                        reloadDelay = config.processingConfig.reloadDelay
                        adapter.setErrorListener(this)
                        adapter.setEventListener(this)
                    }
                    loader = newLoader
                    newLoader.listener = this@RewardedVideoManagerDomain
                    // requestLoad runs last, after the adapter and listeners are in place, because
                    // it immediately calls adapter.load().
                    newLoader.requestLoad()
                }
            }
        }
    }
}
