/*
 * Loads and shows MoPub rewarded videos for the app, loading only while the attached activity is
 * resumed and a config is present. init turns the ads-enabled and subscription state into a Config
 * that it publishes on configStates. scheduleLoad reads that Config and the resumed flag, then
 * either waits out the back-off after a failure, starts a load, or re-arms the timeout check of a
 * load in flight. Listener callbacks update the shared timestamps and call scheduleLoad again.
 * show plays a cached video or calls the fallback. No load can start until attach has registered
 * the lifecycle observer, onResume has run and init has published a Config.
 */
package com.garvolor.ads2.rewarded

import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import app.core.ads.AdIdProvider
import app.core.ads.AdsRepository
import app.core.ads.domain.api.AdAnalytics
import app.core.ads.domain.api.AdTrigger
import app.core.ads.domain.api.AdvertisingManager
import app.core.ads.domain.api.RewardedAdApi
import app.core.ads.domain.api.SubscriptionRepository
import app.core.logs.Logs
import app.core.main.ui.ShowFallback
import com.mopub.common.MoPubReward
import com.mopub.mobileads.MoPubErrorCode
import com.mopub.mobileads.MoPubRewardedVideoListener
import com.mopub.mobileads.MoPubRewardedVideos
import com.garvolor.ads2.data.response.IRewardedVideoConfigResponseModel
import java.util.concurrent.TimeUnit
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.channels.ConflatedBroadcastChannel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.launch

internal class RewardedManager(
    private val adsRepository: AdsRepository,
    private val advertisingManager: AdvertisingManager,
    private val subscriptionRepository: SubscriptionRepository,
    private val adAnalytics: AdAnalytics,
    private val adIdProvider: AdIdProvider
) : RewardedAdApi, LifecycleObserver {
    companion object {
        /**
         * Five minutes: a loaded video that has gone unused this long is force-reloaded by the
         * flow in init.
         */
        private val timeoutMillis = TimeUnit.MINUTES.toMillis(5)
        private const val zero = 0
    }

    data class Config(
        val responseModel: IRewardedVideoConfigResponseModel,
        val loadingTimeout: Long
    )

    /**
     * Set by handleShow and cleared on close or playback error, so later events with no show
     * pending only log a warning.
     */
    private var callback: Callback? = null
    /**
     * Only handleShow sets this and nothing clears it, so analytics events report the most
     * recently shown trigger.
     */
    private var pendingTrigger: AdTrigger? = null
    /**
     * Conflated, so it holds only the latest Config; valueOrNull stays null until init emits one.
     */
    private val configStates = ConflatedBroadcastChannel<Config>()
    /**
     * Each success offers a value here, which restarts the expiry delay in init.
     */
    private val loadedChannel = ConflatedBroadcastChannel<Unit>()

    /**
     * elapsedRealtime of the last load failure, reset to 0 when a load starts; the back-off in
     * scheduleLoad is measured from it.
     */
    private var lastFailedAt = 0L
    /**
     * 0 means no load in flight; otherwise it is the elapsedRealtime at which the current load
     * began.
     */
    private var loadStartedAt = 0L
    private var resumed = false

    private val handler: Handler = Handler(Looper.getMainLooper())

    /**
     * Non-forced, so a run from the handler still respects the failure back-off and an existing
     * cached video.
     */
    private val reloadTask = Runnable { scheduleLoad(false) }

    private val videoListener = object : MoPubRewardedVideoListener {
        override fun onRewardedVideoClicked(adUnitId: String) {
            callback?.onClicked() ?: Logs.warn("onRewardedVideoPlaybackError | callback not found")
            pendingTrigger?.let { adAnalytics.onTriggerClicked(it) } ?: Logs.warn("onRewardedVideoCompleted | trigger not found")
        }

        override fun onRewardedVideoClosed(adUnitId: String) {
            callback?.onClosed() ?: Logs.warn("onRewardedVideoClosed | callback not found")
            callback = null
            scheduleLoad(force = false)
        }

        override fun onRewardedVideoCompleted(adUnitIds: Set<String>, reward: MoPubReward) {
            callback?.onCompleted() ?: Logs.warn("onRewardedVideoCompleted | callback not found")
            // The callback is kept here; it is cleared only when the video closes.
            scheduleLoad(force = false)
            pendingTrigger?.let { adAnalytics.onRewardGranted(it) } ?: Logs.warn("onRewardedVideoCompleted | trigger not found")
        }

        override fun onRewardedVideoLoadFailure(adUnitId: String, errorCode: MoPubErrorCode) {
            Logs.log("failure: $errorCode", "RewardedManager")
            // Records the failure time so the next scheduleLoad waits for reloadDelay before
            // trying again.
            lastFailedAt = SystemClock.elapsedRealtime()
            loadStartedAt = zero.toLong()
            scheduleLoad(force = false)
        }

        override fun onRewardedVideoLoadSuccess(adUnitId: String) {
            Logs.log("loaded", "RewardedManager")
            loadStartedAt = zero.toLong()
            adAnalytics.onLoaded()
            loadedChannel.offer(Unit)
        }

        override fun onRewardedVideoPlaybackError(adUnitId: String, errorCode: MoPubErrorCode) {
            callback?.onError() ?: Logs.warn("onRewardedVideoPlaybackError | callback not found")
            callback = null
            // Forced, so the load skips the back-off and replaces whatever is cached.
            scheduleLoad(force = true)
            Logs.recordException(Exception("onRewardedVideoPlaybackError | adUnitId: $adUnitId, code: $errorCode"))
        }

        override fun onRewardedVideoStarted(adUnitId: String) {
        }
    }

    override suspend fun attach(activity: AppCompatActivity) {
        activity.lifecycle.addObserver(this)
    }

    override suspend fun init() {
        // Reloads a loaded video once it has been kept for timeoutMillis.
        GlobalScope.launch(coroutineContext) {
            loadedChannel.asFlow()
                .mapLatest { delay(timeoutMillis) }
                .collect { scheduleLoad(force = true) }
        }
        // Suspends for as long as observeEnabled emits. The filter drops disabled or subscribed
        // states, so the last Config stays in configStates, and distinctUntilChanged skips equal
        // Configs by data-class equality.
        advertisingManager.observeEnabled().asFlow()
            .mapLatest { enabled -> enabled && subscriptionRepository.notSubscribed() }
            .filter { it }
            .mapLatest { adsRepository.rewardedVideoConfig() to adsRepository.adsConfig().loadingTimeout }
            .map { (responseModel, loadingTimeout) -> Config(responseModel, loadingTimeout) }
            .distinctUntilChanged()
            .collect { configStates.offer(it) }
    }

    /**
     * Public entry point, passed straight through to scheduleLoad.
     */
    override fun requestLoad(force: Boolean) = scheduleLoad(force)

    override fun show(trigger: AdTrigger, callback: Callback) {
        adAnalytics.onShowRequested(trigger)
        val configState = configStates.valueOrNull
        if (configState != null) {
            var requestLoad = true
            // With a cached video it shows the video and requests a non-forced load. Otherwise the
            // caller gets the fallback and a forced load starts.
            if (MoPubRewardedVideos.hasRewardedVideo(adUnitIdFor(configState.responseModel))) {
                handleShow(trigger, callback, configState)
                requestLoad = false
            } else {
                (callback as ShowFallback).fallback()
            }
            scheduleLoad(force = requestLoad)
        } else {
            (callback as ShowFallback).fallback()
            Logs.warn("RewardedManager no configState!")
        }
    }

    private fun adUnitIdFor(config: IRewardedVideoConfigResponseModel): String {
        return adIdProvider.idFor(adUnit = config)
    }

    /**
     * Stores the callback and trigger before showing, so the listener events that follow can reach
     * them.
     */
    private fun handleShow(
        trigger: AdTrigger,
        callback: Callback,
        configState: RewardedManager.Config
    ) {
        this.callback = callback
        this.pendingTrigger = trigger
        MoPubRewardedVideos.showRewardedVideo(adUnitIdFor(configState.responseModel))
    }

    private fun scheduleLoad(force: Boolean) {
        // While paused this acts as if there were no config, which clears all pending reload
        // posts.
        val configState = configStates.valueOrNull.takeIf { resumed }
        if (configState != null) {
            val reloadDelay = TimeUnit.SECONDS.toMillis(configState.responseModel.processingConfig.reloadDelay)
            // Example: reloadDelay 30 s, last failure 10 s ago, so timeToDelay is 20000 ms and the
            // load is posted for later unless it is forced.
            val timeToDelay = reloadDelay - (SystemClock.elapsedRealtime() - lastFailedAt)
            if (timeToDelay > 0 && !force) {
                Logs.log("schedule loading: ${timeToDelay / 1000}", "RewardedManager")
                handler.postDelayed(reloadTask, timeToDelay)
            } else {
                // Example: loadingTimeout 15 s, load started 20 s ago, so timeout is true and
                // inFlight is false, and a new load starts.
                val timeout = loadStartedAt > 0 && SystemClock.elapsedRealtime() - loadStartedAt >= TimeUnit.SECONDS.toMillis(configState.loadingTimeout)
                val inFlight = loadStartedAt > 0 && !timeout
                // An already cached video, or a load still in flight, is kept unless the load is
                // forced or the in-flight load has exceeded loadingTimeout.
                if ((!inFlight && !MoPubRewardedVideos.hasRewardedVideo(adUnitIdFor(configState.responseModel))) || force || timeout) {
                    Logs.log("loading", "RewardedManager")
                    lastFailedAt = 0L
                    // Marks the load as in flight; success or failure resets it to 0.
                    loadStartedAt = SystemClock.elapsedRealtime()
                    MoPubRewardedVideos.setRewardedVideoListener(videoListener)
                    MoPubRewardedVideos.loadRewardedVideo(adUnitIdFor(configState.responseModel))
                    // Re-checks after loadingTimeout so that a load which never calls back is
                    // detected as timed out.
                    handler.postDelayed(reloadTask, TimeUnit.SECONDS.toMillis(configState.loadingTimeout))
                    adAnalytics.onLoadStarted()
                    if (timeout) {
                        Logs.recordException(Exception("Rewarded loading timeout: ${configState.loadingTimeout}"))
                        Logs.recordMessage("Rewarded loading timeout: ${configState.loadingTimeout}")
                    }
                } else if (inFlight) {
                    handler.removeCallbacks(reloadTask)
                    // Re-arms the check for the time left. Example: 15 s timeout, started 5 s ago,
                    // so it posts at 10000 ms.
                    handler.postDelayed(reloadTask, TimeUnit.SECONDS.toMillis(configState.loadingTimeout) - (SystemClock.elapsedRealtime() - loadStartedAt))
                }
            }
        } else {
            handler.removeCallbacksAndMessages(null)
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() {
        resumed = false
    }

    /**
     * Resuming re-enables loading and immediately tries a non-forced load.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        resumed = true
        scheduleLoad(false)
    }
}
