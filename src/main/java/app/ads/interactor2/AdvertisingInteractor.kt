package app.ads.interactor2

import action.log.ActionClickLog
import action.log.ActionViewLog
import app.fenrivex.api.FenriVex
import app.core.RequestProvider
import app.domain.repository.SessionData
import app.info.model.AdOrigin
import app.info.model.AnalyticsTracker
import app.result.UsDollar
import ads.config.network.AdFormat2
import event.log.ImpressionEvent
import event.log.ImpressionLog
import event.log.MediationCycleLog
import kotlinx.coroutines.launch
import kotlin.math.max
import kotlin.math.round

/**
 * Implements ProductsContract by turning ad callbacks into analytics calls and by sending view,
 * click and mediation-cycle logs through FenriVex commands run in the background. Each analytics
 * call runs in a coroutine launched on the scope from createObservable, with the context from
 * createMaybe; the launched jobs are not kept, so callers never wait for tracking.
 */
internal class AdvertisingInteractor(
    private val fenriVexCommandFactory: FenriVex.CommandFactory,
    private val appSessionRepository: SessionData,
    private val analyticsManager: AnalyticsTracker,
    private val dispatchers: RequestProvider
) : ProductsContract {

    /**
     * Consent changes are ignored here; nothing in this class reads a consent flag.
     */
    override fun onConsentChanged(consent: Boolean) = Unit

    // No banner request event exists in the analytics; the request is not reported.
    override fun bannerRequest(id: Int) = Unit

    /**
     * The response's success flag and its duration in milliseconds are passed through unchanged.
     */
    override fun bannerResponse(id: Int, success: Boolean, timeMillis: Long) {
        dispatchers.createObservable().launch(dispatchers.createMaybe()) {
            analyticsManager.trackSettings(id, success, timeMillis)
        }
    }
    override fun bannerImpression(id: Int) {
        dispatchers.createObservable().launch(dispatchers.createMaybe()) {
            analyticsManager.trackCount(id)
            // flush is called in the same coroutine right after trackCount, so it always follows
            // that call.
            analyticsManager.flush()
        }
    }
    override fun bannerClick(id: Int) {
        dispatchers.createObservable().launch(dispatchers.createMaybe()) {
            analyticsManager.trackScore(id)
        }
    }

    override fun bannerError(id: Int) {
        dispatchers.createObservable().launch(dispatchers.createMaybe()) {
            analyticsManager.trackCoinsSpent(id)
        }
    }

    /**
     * These banner state callbacks report nothing.
     */
    override fun onBannerLoaded() = Unit
    override fun onBannerClicked() = Unit
    override fun onBannerHidden() = Unit

    override fun interstitialRequest(id: Int) {
        dispatchers.createObservable().launch(dispatchers.createMaybe()) {
            analyticsManager.trackLevel(id)
        }
    }

    override fun interstitialResponse(id: Int, success: Boolean, timeMillis: Long) {
        dispatchers.createObservable().launch(dispatchers.createMaybe()) {
            analyticsManager.trackProgress(id, success, timeMillis)
        }
    }

    override fun interstitialShown(id: Int, label: String?) {
        // A null label skips tracking and no coroutine is launched. rewardedVideoShown and
        // rewardedVideoClick launch first and check the label inside, with the same result:
        // nothing is tracked.
        label?.let {
            dispatchers.createObservable().launch(dispatchers.createMaybe()) {
                analyticsManager.trackBucketUsed(it, id)
            }
        }
    }
    override fun interstitialImpression(id: Int) {
        dispatchers.createObservable().launch(dispatchers.createMaybe()) {
            analyticsManager.trackBannerShown(id)
        }
    }

    override fun interstitialClick(id: Int, label: String?) {
        label?.let {
            dispatchers.createObservable().launch(dispatchers.createMaybe()) {
                analyticsManager.trackHintUsed(it, id)
            }
        }
    }

    /**
     * Interstitial error, hide and load callbacks report nothing.
     */
    override fun onInterstitialError(id: Int) = Unit
    override fun onInterstitialHidden() = Unit
    override fun onInterstitialLoaded() = Unit

    override fun rewardedVideoRequest(id: Int) {
        dispatchers.createObservable().launch(dispatchers.createMaybe()) {
            analyticsManager.trackPictureCompleted(id)
        }
    }

    override fun rewardedVideoResponse(id: Int, success: Boolean, timeMillis: Long) {
        dispatchers.createObservable().launch(dispatchers.createMaybe()) {
            analyticsManager.trackGameResult(id, success, timeMillis)
        }
    }

    override fun rewardedVideoShown(id: Int, label: String?) {
        dispatchers.createObservable().launch(dispatchers.createMaybe()) {
            label?.let {
                analyticsManager.trackLevelStart(it, id)
            }
        }
    }

    override fun rewardedVideoImpression(id: Int) {
        dispatchers.createObservable().launch(dispatchers.createMaybe()) {
            analyticsManager.trackSkip(id)
        }
    }

    override fun rewardedVideoClick(id: Int, label: String?) {
        dispatchers.createObservable().launch(dispatchers.createMaybe()) {
            label?.let {
                analyticsManager.trackItem(it, id)
            }
        }
    }
    /**
     * Rewarded video load, error, reward and hide callbacks report nothing.
     */
    override fun onRewardedVideoLoaded() = Unit
    override fun onRewardedVideoError(id: Int) = Unit
    override fun onRewardedVideoReward(id: Int) = Unit
    override fun onRewardedVideoHidden() = Unit

    /**
     * Every view log goes to FenriVex whatever its format; only interstitial and rewarded video
     * also record revenue from the log's CPM here.
     */
    override fun trackAdResult(adType: AdFormat2, log: ActionViewLog) {
        fenriVexCommandFactory.createView(adType, log).executeInBackground()

        // Banners are left out because their revenue comes from the mediation cycle in
        // adMediationCycleComplete.
        if (adType in arrayOf(AdFormat2.interstitial, AdFormat2.rewardedVideo)) {
            trackAdView(adType, log.cpm)
        }
    }

    override fun adMediationCycleComplete(adType: AdFormat2, log: MediationCycleLog) {
        fenriVexCommandFactory.createMediationCycle(adType, log).executeInBackground()
        dispatchers.createObservable().launch(dispatchers.createMaybe()) {
            // A null prebid or an empty bidder list leaves these at 0.0 and false, and
            // trackAdRevenue is still called with them.
            var maxBidTimeout = 0.0
            var anySandbox = false

            // Each timeout is converted to whole seconds with round, which rounds ties to even:
            // 2500 ms gives 2.0, 3500 ms gives 4.0 and 1499 ms gives 1.0. The largest rounded
            // value across all bidders is kept.
            log.prebid?.bidders?.forEach { bidder ->
                val timeout = round(bidder.timeoutMillis / 1000.toDouble())
                maxBidTimeout = max(maxBidTimeout, timeout)
                // Becomes true once any bidder is in sandbox, and each bidder is also tracked on
                // its own.
                anySandbox = anySandbox || bidder.sandbox

                analyticsManager.trackAdRewarded(adType, bidder.sandbox, timeout, bidder.adapterConfig.adNetworkId)
            }

            analyticsManager.trackAdRevenue(adType, anySandbox, maxBidTimeout)
        }

        // First cached bid or matching line item, reduced to its adapter config and CPM
        val rewardedImpression = mutableListOf<ImpressionEvent>().apply {
            // Cached bidders are added before sandbox line items, so firstOrNull prefers a cached
            // bidder. If neither source yields an entry, the result is null and no banner revenue
            // is tracked.
            log.prebid?.bidders?.filter { it.cached }?.let { addAll(it) }
            log.waterfall?.lineitems?.filter { it.sandbox }?.let { addAll(it) }
        }.firstOrNull()?.let { ImpressionLog(it.adapterConfig, it.cpm) }
        // Only banners here; interstitial and rewarded video revenue is tracked in [trackAdResult]
        if (adType == AdFormat2.banner && rewardedImpression != null) {
            trackAdView(adType, rewardedImpression.cpm)
        }
    }

    /**
     * Clicks go only to FenriVex; no analytics call is made.
     */
    override fun logAdEvent(adType: AdFormat2, log: ActionClickLog) {
        fenriVexCommandFactory.createClick(adType, log).executeInBackground()
    }

    /**
     * The session reason is set synchronously, unlike the analytics calls.
     */
    override fun activateBanner() {
        appSessionRepository.setReason(AdOrigin.BANNER)
    }

    override fun activateInterstitial() {
        appSessionRepository.setReason(AdOrigin.INTERSTITIAL)
    }

    override fun activateRewardedVideo() {
        appSessionRepository.setReason(AdOrigin.REWARDED_VIDEO)
    }

    /**
     * CPM is a price per thousand impressions, so the revenue for one impression is CPM divided by
     * 1000: a CPM of 2.5 yields 0.0025.
     */
    private fun trackAdView(adType: AdFormat2, cpm: UsDollar) {
        dispatchers.createObservable().launch(dispatchers.createMaybe()) {
            val revenue = cpm.value.toDouble() / 1000
            analyticsManager.trackRevenue(revenue, adType)
        }
    }
}
