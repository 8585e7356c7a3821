/*
 * Runs one interstitial ad slot. start builds a single waterfall adapter, hands it to an
 * InterstitialLoader and starts loading; showState decides whether a position may show an ad now;
 * showAd displays the ad and waits for it to close. Adapter errors and state changes go to the
 * loader, which reports back through LoaderListener, while ad events come here directly and
 * request timings pass through a RequestTracker. The started and showing flags, the loader and the
 * stored completion are shared by these paths, so start must run before anything can be shown, and
 * stop resets them all.
 */
package ads.interstitial.manager

import ads.view.ActiveStateProvider
import ads.view.AdLoadState
import ads.view.AdLoader2
import ads.view.Disposable2
import ads.view.EventLogger
import ads.view.Lifecycle2
import ads.view.TagProvider
import ads.view.TimeProvider
import ads.mediation.adapter.Adapter
import ads.mediation.adapter.AdapterEventListener
import ads.mediation.adapter.AdapterStateListener
import ads.mediation.adapter.tracking.logFallbackEvent
import ads.mediation.adapter.tracking.logPrebidEvent
import app.ads.core.AdapterMode
import app.core.RequestProvider
import app.prebid.adapter.factory.PrebidBidAdapterFactory
import app.prebid.adapter.factory.PrebidInterstitialAdapterFactory
import app.prebid.adapter.factory.PrebidRegularInterstitialAdapterFactory
import interstitial.InterstitialConfig
import javax.inject.Provider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

internal class InterstitialManagerDomain(
    private val dispatchers: RequestProvider,
    private val dateTimeRepository: TimeProvider,
    private val waterfallInterstitialAdapterFactory: PrebidRegularInterstitialAdapterFactory,
    private val prebidBidInterstitialAdapterFactory: PrebidBidAdapterFactory,
    private val prebidAdInterstitialAdapterFactory: PrebidInterstitialAdapterFactory,
    private val interstitialLoaderProvider: Provider<InterstitialLoader>,
    private val interstitialRequestTrackerProvider: Provider<RequestTracker>,
    private val delegate: Lifecycle2,
    private val statisticsDelegate: EventLogger,
    private val activityStateRepository: ActiveStateProvider,
) : AdLoader2, RequestListener, AdapterEventListener, LoaderListener, TagProvider {

    private var started = false
    private var showing = false

    /**
     * Time of the last onAdapterReady call; showState blocks showing until minReloadDelay has
     * passed since then.
     */
    private var lastFailureTime: Long? = null
    private var minReloadDelay = 0L
    private var currentLoader: InterstitialLoader? = null
    private var allowedPositions = arrayListOf<String>()
    private var requestTracker: RequestTracker? = null

    override var currentPosition: String? = null
    private var showCompletion: ((String?) -> Unit)? = null

    /**
     * Activity-state subscription made by showAd; it is disposed when the ad ends or the manager
     * stops.
     */
    private var pendingJob: Disposable2? = null


    override fun onLoadFinished(adapter: Adapter) {
        statisticsDelegate.logLoadFinished(adapter.config.adNetworkId)
        requestTracker?.finishRequestFor(adapter, true)
    }

    /**
     * Called by the loader after the adapter finishes showing; clears showing so showState can
     * report other states again.
     */
    override fun onAdapterDismissed(adapter: Adapter) {
        showing = false
        pendingJob?.dispose()
    }

    override fun start(config: InterstitialConfig) {
        // The body runs on the main dispatcher, where started is checked and set, so only the
        // first start takes effect until stop clears it.
        dispatchers.createObservable().launch(Dispatchers.Main) {
            if (started) return@launch

            started = true

            val timestamp = config.processingConfig.sdkInitTimeout

            // Every adapter factory gets the same SDK init timeout from the config.
            waterfallInterstitialAdapterFactory.timestamp = timestamp
            prebidBidInterstitialAdapterFactory.timestamp = timestamp
            prebidAdInterstitialAdapterFactory.timestamp = timestamp

            requestTracker = interstitialRequestTrackerProvider.get().also { it.listener = this@InterstitialManagerDomain }
            minReloadDelay = config.processingConfig.minShowDelay
            allowedPositions = ArrayList(config.allowedPositions)

            pendingJob?.dispose()

            // If no adapter can be built, started stays true without a loader, so showState can
            // end at NoLoader.
            when (val adapter = waterfallInterstitialAdapterFactory.createAdapter(config.adapterConfig, null)) {
                null -> return@launch
                else -> {
                    adapter.eventListener = this@InterstitialManagerDomain
                    val loader = interstitialLoaderProvider.get()
                    val reloadIntervalMs = config.processingConfig.reloadDelay

                    // The adapter and interval must be set before startLoad, which reaches
                    // adapter.load through the lateinit field.
                    loader.adapter = adapter
                    loader.reloadIntervalMs = reloadIntervalMs
                    // Error and state callbacks go to the loader; ad events go to this class.
                    adapter.errorListener = loader
                    adapter.stateListener = loader
                    currentLoader = loader
                    loader.listener = this@InterstitialManagerDomain
                    loader.startLoad()
                }
            }
        }
    }

    override fun stop() {
        // Blocks the calling thread until cleanup has run in the context from createCompletable.
        runBlocking {
            withContext(dispatchers.createCompletable()) {
                currentLoader?.run {
                    // Listeners are detached before adapter.stop so nothing the adapter reports
                    // while stopping reaches the loader or this class.
                    listener = null
                    adapter.eventListener = null
                    adapter.errorListener = null
                    adapter.stateListener = null
                    adapter.stop()

                    cancelTimer()
                }
                currentLoader = null
                requestTracker?.listener = null
                requestTracker = null
                started = false
                showing = false

                pendingJob?.dispose()
            }
        }
    }


    override fun showState(position: String): AdLoadState {
        // Checks run in a fixed order and the first match wins: Closed, Ready while an ad is on
        // screen, Shown for a position not in allowedPositions, a delay, NoLoader, Loading, and
        // Idle only when nothing blocks a show.
        if (!started) return AdLoadState.Closed
        if (showing) return AdLoadState.Ready

        if (!allowedPositions.contains(position)) {
            return AdLoadState.Shown
        }

        val lastFailureTime = lastFailureTime
        if (lastFailureTime != null) {
            // With minReloadDelay 30000 and the last ready call at 100000, a check at 110000 gives
            // 10000 < 30000, so DelayFromPreviousAd(10000) is returned.
            val pastFromLastFailure = dateTimeRepository.now() - lastFailureTime
            if (pastFromLastFailure < minReloadDelay) {
                return AdLoadState.DelayFromPreviousAd(pastFromLastFailure)
            }
        }

        val loader = currentLoader ?: return AdLoadState.NoLoader
        // Loading covers a load in progress, a loader not yet ready, or an adapter that reports
        // itself not ready.
        return if (loader.loading
            || !loader.ready
            || !loader.adapter.isReady()
        ) {
            AdLoadState.Loading
        } else {
            AdLoadState.Idle
        }
    }

    override fun showAd(position: String, completion: (String?) -> Unit): AdLoadState {
        val state = showState(position)
        val loader = currentLoader
        // Any state other than Idle is returned unchanged and nothing is shown.
        return if (state != AdLoadState.Idle || loader == null) {
            state
        } else {
            showing = true
            currentPosition = position
            showCompletion = completion
            loader.adapter.show()
            // Only fallback and prebid adapters log the show; standard ones do not.
            when (loader.adapter.adapterProcessingType) {
                AdapterMode.FallbackMode -> loader.adapter.logFallbackEvent("show ad")
                AdapterMode.PrebidMode -> loader.adapter.logPrebidEvent("show ad")
                AdapterMode.StandardMode -> Unit // ignore
            }

            // Set on INACTIVE; the next ACTIVE after it ends the ad.
            var stateSaved = false

            // A pause followed by a resume while the ad is showing closes the ad
            pendingJob = activityStateRepository.observeState { state ->
                when (state) {
                    ActiveStateProvider.State.ACTIVE -> {
                        if (stateSaved) {
                            currentLoader?.run {
                                stateSaved = false
                                // Treats the ad as closed. onAdapterReady records the time and
                                // runs the completion, and the loader's onAdapterFinished clears
                                // showing through onAdapterDismissed and starts the next load.
                                this@InterstitialManagerDomain.onAdapterReady(adapter)
                                adapter.stateListener?.onAdapterFinished(adapter)
                                pendingJob?.dispose()
                            }
                        }
                    }
                    ActiveStateProvider.State.INACTIVE -> stateSaved = true
                }
            }

            // Idle is returned as the result of a successful show.
            AdLoadState.Idle
        }
    }

    override fun onLoadError(adapter: Adapter) {
        statisticsDelegate.logLoadError(adapter.config.adNetworkId)
        requestTracker?.finishRequestFor(adapter, false)
    }

    override fun onLoadRequested(adapter: Adapter) {
        statisticsDelegate.logLoadRequested(adapter.config.adNetworkId)
        requestTracker?.run {
            // Requests are matched by identity; an earlier pending request for the same adapter is
            // finished as not loaded before the new one is queued.
            pendingRequests.firstOrNull { request ->
                request.adapter === adapter
            }?.let { request ->
                val message = "$adapter is already loading"
                finishRequest(request, false)
            }
            pendingRequests.addLast(
                PendingRequest(
                    adapter,
                )
            )
        }
    }

    override fun onAdapterReady(adapter: Adapter) {
        // Stops the activity observer and records the time used by the delay check. It then
        // invokes the stored completion once with the shown position and drops it.
        pendingJob?.dispose()
        lastFailureTime = dateTimeRepository.now()
        delegate.onReady()
        showCompletion?.invoke(currentPosition)
        showCompletion = null
    }

    /**
     * Called back by requestTracker, whose listener is set to this class in start.
     */
    override fun onRequestFinished(adapter: Adapter, requestTimeMs: Long, loaded: Boolean) {
        statisticsDelegate.logRequestFinished(adapter.config.adNetworkId, loaded, requestTimeMs)
    }

    /**
     * Logs a click with the current position, plus a mode-tagged event when the adapter is
     * fallback or prebid.
     */
    override fun onAdapterFailed(adapter: Adapter) {
        currentLoader?.adapter?.run {
            when (adapterProcessingType) {
                AdapterMode.FallbackMode -> logFallbackEvent("click")
                AdapterMode.PrebidMode -> logPrebidEvent("click")
                AdapterMode.StandardMode -> Unit // ignore
            }
        }
        statisticsDelegate.logClick(adapter.config.adNetworkId, currentPosition)
    }

    override fun onAdapterShown(adapter: Adapter) = delegate.onShown()

    /**
     * Expiry is logged with the position last shown.
     */
    override fun onAdapterExpired(adapter: Adapter) {
        statisticsDelegate.logExpired(adapter.config.adNetworkId, currentPosition)
        delegate.onExpired()
    }
}
