/*
 * Turns a raw ad configuration into typed banner, interstitial and rewarded video configs and
 * starts the matching controllers. onAdShown converts each section, turning second values into
 * milliseconds, and passes the result to onAdClosed. onAdClosed sets the debug flag and then
 * starts each present section through its controller. The no-ads predicate is read once per
 * onAdClosed call and blocks only interstitials and banners. stop stops the three controllers in
 * turn.
 */
package app.ads

import ads.config.AdConfig
import ads.config.AdConfigs
import ads.config.AdapterConfig
import ads.config.banner.BannerConfig
import ads.config.banner.BannerProcessingConfig
import interstitial.InterstitialConfig
import interstitial.InterstitialProcessingConfig
import ads.config.network.AdNetworkAdapterConfig
import app.mediation.rewarded.RewardedVideoConfig
import app.mediation.rewarded.RewardedVideoProcessingConfig
import ads.timer.DebugFlags
import ads.view.AdLoader2
import ads.view.AdManager
import ads.view.AdPresenter
import ads.view.BannerController

class AdsManager(
    val banner: BannerController,
    val interstitial: AdLoader2,
    val rewardedVideo: AdManager,
    /** True once no ads are bought: interstitials and banners are then started no more. */
    private val intersAndBannersDisabled: () -> Boolean,
) : AdPresenter {

    /**
     * Each seconds value becomes whole milliseconds by multiplying by 1000 and truncating, so 2.5
     * gives 2500 and 0.0004 gives 0.
     */
    override fun onAdShown(adConfig: AdConfigs, enabled: Boolean) {
        // Inside run, the labelled return makes the whole banner section null instead of leaving
        // the function.
        val bannerConfig = adConfig.bannerConfig?.run {
            // A section missing its processing or adapter config is taken as absent.
            val processingConfig = processingConfig ?: return@run null
            val adapterConfig = adapterConfig ?: return@run null
            BannerConfig(
                processingConfig = BannerProcessingConfig(
                    processingConfig.showInterval.times(1000f).toLong(),
                    processingConfig.preloadInterval.times(1000f).toLong(),
                    processingConfig.reloadDelay.times(1000f).toLong(),
                    processingConfig.shownTimeCountsOnlyIfVisible,
                    processingConfig.postponePreloadUntilVisible,
                    processingConfig.hideIfAppInactive,
                    processingConfig.hideIfOverlapped,
                    processingConfig.onClickSwitchToNext,
                    processingConfig.onClickRemoveCurrent,
                    processingConfig.sdkInitTimeout.times(1000f).toLong()
                ),
                adapterConfig = toAdapterConfig(adapterConfig)
            )
        }
        // A null allowedPositions list becomes empty, and null entries inside it are dropped.
        val interstitialConfig = adConfig.interstitialConfig?.run {
            // A section missing its processing or adapter config is taken as absent.
            val processingConfig = processingConfig ?: return@run null
            val adapterConfig = adapterConfig ?: return@run null
            InterstitialConfig(
                processingConfig = InterstitialProcessingConfig(
                    processingConfig.minShowDelay.times(1000f).toLong(),
                    processingConfig.reloadDelay.times(1000f).toLong(),
                    processingConfig.sdkInitTimeout.times(1000f).toLong(),
                ),
                adapterConfig = toAdapterConfig(adapterConfig),
                allowedPositions = allowedPositions.orEmpty().filterNotNull()
            )
        }
        // The rewarded video section is converted directly, without the presence checks used for
        // banner and interstitial.
        val rewardedVideoConfig = adConfig.rewardedVideoConfig?.run {
            RewardedVideoConfig(
                processingConfig = RewardedVideoProcessingConfig(
                    processingConfig.reloadDelay.times(1000f).toLong(),
                    processingConfig.sdkInitTimeout.times(1000f).toLong(),
                ),
                adapterConfig = toAdapterConfig(adapterConfig)
            )
        }

        // Both entry points share one start path: converted configs go through onAdClosed just
        // like configs passed in directly.
        onAdClosed(
            AdConfig(
                bannerConfig = bannerConfig,
                interstitialConfig = interstitialConfig,
                rewardedVideoConfig = rewardedVideoConfig
            ),
            enabled
        )
    }

    override fun onAdClosed(adConfig: AdConfig, enabled: Boolean) {
        // The debug flag is set first, before any controller is started.
        DebugFlags.enabled = enabled

        // Interstitial, then banner, then rewarded video. Each runs only if its section is
        // present; with no ads bought only the rewarded video runs.
        val noAds = intersAndBannersDisabled()
        // Because noAds was read once above, the interstitial and banner decisions use the same
        // answer within one call.
        adConfig.interstitialConfig?.takeUnless { noAds }?.let { interstitialConfig ->
            interstitial.start(
                interstitialConfig
            )
        }
        // The banner section is passed to hideBanner on the banner controller.
        adConfig.bannerConfig?.takeUnless { noAds }?.let { config ->
            banner.hideBanner(config)
        }
        adConfig.rewardedVideoConfig?.let { config ->
            rewardedVideo.load(config)
        }
    }

    /**
     * The network id and extra are passed through as they are, while null appId and adUnitId
     * become empty strings.
     */
    fun toAdapterConfig(adapterConfig: AdapterConfig): AdNetworkAdapterConfig {
        return AdNetworkAdapterConfig(
            adapterConfig.adNetworkId,
            adapterConfig.appId.orEmpty(),
            adapterConfig.adUnitId.orEmpty(),
            adapterConfig.extra
        )
    }

    /**
     * Stops banner, then interstitial, then rewarded video, whether or not each was started.
     */
    override fun stop() {
        banner.stop()
        interstitial.stop()
        rewardedVideo.stop()
    }
}
