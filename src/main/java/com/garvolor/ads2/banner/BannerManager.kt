/*
 * Drives banner ads from remote config. init merges ad-network readiness, the config channel and
 * the subscription state into one conflated config value. initBanner creates a view and controller
 * for each key and reconfigures that controller whenever the value changes. The banners map and
 * bannerListState are shared state: every add or removal republishes the whole list. Until init
 * offers a value, each banner's collector waits without configuring anything.
 */
package com.garvolor.ads2.banner

import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.garvolor.ads2.data.response.IBannerConfigResponseModel
import core.app.ads.AdConfigRepository
import core.app.ads.AdIdProvider
import core.app.ads.ImageAnalytics
import core.app.ads.LocalExtrasProvider
import core.app.ads.internal.BannerContainer
import core.app.ads.internal.BannerControllerImpl
import core.app.ads.internal.BannerView
import core.app.ads.internal.Scheduler
import core.app.ads.internal.TimeUtils
import core.app.ads.domain.api.AdvertisingManager
import core.app.ads.domain.api.BannerAnalytics
import core.app.ads.domain.api.BannerSource
import core.app.ads.domain.api.SubscriptionRepository
import core.app.config.AppBuildConfig
import app.logging.Logger
import f.d.b.a.a
import java.util.HashMap
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.channels.BroadcastChannel
import kotlinx.coroutines.channels.ConflatedBroadcastChannel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class BannerManager(
    private val repository: AdConfigRepository,
    private val advertisingManager: AdvertisingManager,
    private val subscriptionRepository: SubscriptionRepository,
    private val adIdProvider: AdIdProvider,
    private val adAnalytics: BannerAnalytics,
    private val imageAnalytics: ImageAnalytics,
    private val buildConfig: AppBuildConfig,
    private val timeUtils: TimeUtils,
    private val scheduler: Scheduler,
    private val localExtrasProvider: LocalExtrasProvider
) : BannerSource {

    /**
     * Pairs the banner section of the response with a loading timeout that initBanner treats as
     * seconds and converts to milliseconds.
     */
    private data class Config(
        val responseModel: IBannerConfigResponseModel?,
        val loadingTimeout: Long
    )

    /**
     * Conflated, so each collector in initBanner starts from the latest config only; null means no
     * banner should be configured.
     */
    private var configState = ConflatedBroadcastChannel<Config?>()
    private val banners = HashMap<BannerSource.BannerKey, BannerSource.BannerData>()
    private val bannerListState = ConflatedBroadcastChannel<List<BannerSource.BannerData>>()

    /**
     * Suspends for as long as the readiness channel stays open. When readiness turns false,
     * flatMapLatest drops the config subscription and emits null instead, which clears every
     * banner. The last distinctUntilChanged drops an equal config and subscription pair, such as a
     * repeat subscription emission with the same isSubscribed value.
     */
    override suspend fun init() {
        advertisingManager.readyChannel()
            .asFlow()
            .distinctUntilChanged()
            .flatMapLatest { isAdNetworkReady ->
                if (isAdNetworkReady) {
                    repository.configChannel().asFlow()
                } else {
                    flow { emit(null) }
                }
            }
            .map { it.toConfig() }
            .flatMapLatest { first ->
                subscriptionRepository.subscriptionFlow().map { first to it.isSubscribed() }
            }
            .distinctUntilChanged()
            .collect {
                // a subscribed user gets no banner config
                configState.offer(if (!it.second) it.first else null)
            }
    }

    /**
     * Returns null when the result is null, has no banner section, or its
     * adapterConfig.adNetworkId is not 2. The message call runs only when data exists but
     * bannerConfig is missing.
     */
    private fun AdConfigRepository.Result?.toConfig(): Config? {
        if (this?.responseModel?.data != null && this.responseModel?.data?.bannerConfig == null) {
            a.C0("BannerManager no config!", Logger)
        }
        if (this == null) return null
        return responseModel
            ?.data
            ?.bannerConfig
            ?.takeIf { it.adapterConfig.adNetworkId == 2 }
            ?.let { Config(it, loadingTimeout) }
    }

    override fun bannerListFlow(): BroadcastChannel<List<BannerSource.BannerData>> =
        bannerListState

    override suspend fun initBanner(
        activity: AppCompatActivity,
        container: ViewGroup,
        key: BannerSource.BannerKey,
        bannerWidth: Int,
        bannerHeight: Int
    ) {
        // The new view gets the caller's width and height as fixed layout params.
        val bannerView = BannerView(activity)
        bannerView.layoutParams = ViewGroup.LayoutParams(bannerWidth, bannerHeight)

        // A banner already registered under this key has its view taken out of the container and
        // its controller cleared before the new one is added.
        banners[key]
            ?.let { container.removeView(it.view.get()); it.controller.clear() }

        container.addView(bannerView)
        // forceLayout and requestLayout together make the container measure again with the added
        // view.
        container.forceLayout()
        container.requestLayout()

        val controller: BannerSource.BannerController = BannerControllerImpl(
            bannerView,
            adAnalytics,
            imageAnalytics,
            buildConfig,
            timeUtils,
            scheduler,
            localExtrasProvider
        )

        val bannerData = BannerSource.BannerData(
            key,
            BannerContainer(container, bannerView),
            controller
        )
        // Replacing the entry before publishing keeps one entry per key in the list listeners see.
        banners[key] = bannerData
        bannerListState.offer(banners.values.toList())

        // Assigned inside coroutineScope below. If onDestroy runs first, it finds null and has
        // nothing to cancel.
        var job: Job? = null

        activity.lifecycle.addObserver(object : LifecycleObserver {

            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            fun onDestroy() {
                job?.cancel()
                // The identity check stops a destroyed activity from removing a newer banner
                // registered later under the same key.
                if (banners[key] === bannerData) banners.remove(key)
                controller.clear()
                activity.lifecycle.removeObserver(this)
                bannerListState.offer(banners.values.toList())
            }
        })

        // Keeps initBanner suspended until the collector ends, either through onDestroy cancelling
        // the job or through cancellation of the caller's scope.
        coroutineScope {
            job = launch {
                // Each distinct config first clears the controller, so a null config, or one
                // without a response model, leaves the banner empty.
                configState.asFlow().distinctUntilChanged().collect { config ->
                    Logger.log("BannerManager", "CLEAR")
                    controller.clear()
                    val responseModel = config?.responseModel
                    if (config != null && responseModel != null) {
                        val adCode = adIdProvider.getAdId(responseModel)

                        // The response intervals are in seconds; for example, showInterval 30
                        // becomes 30000 ms.
                        controller.configure(
                            showInterval = TimeUnit.SECONDS.toMillis(responseModel.processingConfig.showInterval),
                            preloadInterval = TimeUnit.SECONDS.toMillis(responseModel.processingConfig.preloadInterval),
                            reloadDelay = TimeUnit.SECONDS.toMillis(responseModel.processingConfig.reloadDelay),
                            loadingTimeout = TimeUnit.SECONDS.toMillis(config.loadingTimeout),
                            adCode = adCode
                        )
                    }
                }
            }
        }
    }
}
