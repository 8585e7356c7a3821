package app.analytics

import app.analytics.events.AdBannerPrebidNetworkResult
import app.analytics.events.CommonAdEvent
import app.analytics.events.CommonInterstitialEvent
import app.analytics.events.PurchasePremiumCompletedEvent
import app.billing.reporting.RevenueType
import app.domain.device.DeviceInfo
import app.domain.repository.AppSessionStore
import app.domain.repository.LocalConfigStore
import app.domain.usecase.HasPremiumUseCase
import app.infosystem.AbTestExtractor
import app.info.model.AnalyticsTracker
import app.info.model.PremiumTrigger
import app.info.model.StatsTracker
import app.info.model.SubscriptionPeriod
import app.info.model.YesNoChoice
import app.network2.NetworkMonitor
import app.reward.bonus.GameBonusInteractor
import app.startup.data.ClockRepository
import ads.config.network.AdFormat2

/**
 * Every dependency is lateinit, so all must be assigned before any tracker method runs; reading
 * one unset throws UninitializedPropertyAccessException.
 */
class Analytics : AnalyticsTracker {
    lateinit var analyticsManager: AnalyticsEventSink
    lateinit var fenriVex: StatsTracker
    lateinit var sourceProvider: FragmentStateHost
    lateinit var pictureSource: DeviceInfo
    lateinit var featureFlags: GameBonusInteractor
    lateinit var billingClient: AppSessionStore
    lateinit var logger: NetworkMonitor
    lateinit var bonusBucketFlow: HasPremiumUseCase
    lateinit var statsRepository: LocalConfigStore
    lateinit var adLoader: ClockRepository
    lateinit var abTestManager: AbTestExtractor

    override suspend fun onInterstitialLoaded(position: Int) {
        submitEvent("OP_Ad_Interstitial_Impression") {
            CommonAdEvent(
                name = "OP_Ad_Interstitial_Impression",
                device = pictureSource.toDeviceType(),
                orientation = pictureSource.getOrientation().toOrientation(),
                level = position,
            ).toAnalyticsEvent()
        }
    }

    override suspend fun trackAdView(revenue: Double, format: AdFormat2) {
        submitRevenue {
            analyticsManager.reportRevenue(
                revenue = revenue,
                currency = "USD",
                revenueType = when (format) {
                    AdFormat2.Banner -> RevenueType.BannerAdRevenue
                    AdFormat2.Interstitial -> RevenueType.InterstitialAdRevenue
                    AdFormat2.Rewarded -> RevenueType.RewardedVideoAdRevenue
                },
            )
            // The amount is recorded for every format before the format-specific tracker call
            // below.
            fenriVex.recordAmount(revenue)

            // Interstitial revenue calls onStart, which onInterstitialShown also calls, so one
            // shown and paid interstitial reaches onStart twice.
            when (format) {
                AdFormat2.Banner -> fenriVex.resetProgress()
                AdFormat2.Interstitial -> fenriVex.onStart()
                AdFormat2.Rewarded -> fenriVex.flushStats()
            }
        }
    }

    override suspend fun onInterstitialClicked(name: String, count: Int) {
        submitEvent("OP_Ad_Interstitial_Clicked") {
            CommonInterstitialEvent(
                name = "OP_Ad_Interstitial_Clicked",
                device = pictureSource.toDeviceType(),
                orientation = pictureSource.getOrientation().toOrientation(),
                type = name,
                level = count,
            ).toAnalyticsEvent()
        }
    }

    override suspend fun onInterstitialShown(name: String, count: Int) {
        // The tracker is started before the shown event is submitted.
        fenriVex.onStart()
        submitEvent("OP_Ad_Interstitial_Shown") {
            CommonInterstitialEvent(
                name = "OP_Ad_Interstitial_Shown",
                device = pictureSource.toDeviceType(),
                orientation = pictureSource.getOrientation().toOrientation(),
                type = name,
                level = count,
            ).toAnalyticsEvent()
        }
    }

    override suspend fun onTrackAdPrebidNetworkResult(
        format: AdFormat2,
        rewarded: Boolean,
        revenue: Double,
        slot: Int
    ) {
        // The same name goes to submitEvent and into the event body, so both always carry one of
        // these three names.
        val name = when (format) {
            AdFormat2.Banner -> "OP_Ad_Banner_Prebid_NetworkResult"
            AdFormat2.Interstitial -> "OP_Ad_Interstitial_Prebid_NetworkResult"
            AdFormat2.Rewarded -> "OP_Ad_RewardedVideo_Prebid_NetworkResult"
        }
        submitEvent(name) {
            AdBannerPrebidNetworkResult(
                name = name,
                device = pictureSource.toDeviceType(),
                orientation = pictureSource.getOrientation().toOrientation(),
                adUnitType = revenue.toLong(),
                bidderCode = slot,
                isWinningBidder = if (rewarded) YesNoChoice.YES else YesNoChoice.NO,
            ).toAnalyticsEvent()
        }
    }

    override suspend fun onPurchasePremiumCompleted(period: SubscriptionPeriod, trigger: PremiumTrigger?) {
        // Without a trigger the event leaves out source and screen and keeps only the io-scope
        // screen and the period.
        if (trigger != null) {
            submitEvent("Purchase_Premium_Completed") {
                PurchasePremiumCompletedEvent(
                    source = trigger,
                    screen = sourceProvider.getMainScope(),
                    horizontalScreen = sourceProvider.getIoScope(),
                    subscriptionType = period,
                ).toAnalyticsEvent()
            }
        } else {
            submitEvent("Purchase_Premium_Completed") {
                PurchasePremiumCompletedEvent(
                    horizontalScreen = sourceProvider.getIoScope(),
                    subscriptionType = period,
                ).toAnalyticsEvent()
            }
        }
        // Runs after the event is submitted, whether or not a trigger was given.
        period.onSubscriptionPurchased()
    }

    override suspend fun onNewsScreenOpened() {
        submitEvent("Screen_News_Opened") {
            // Both screen events take Source from the label of getMainScope().
            PropertiesEvent(
                name = "Screen_News_Opened",
                properties = mapOf(
                    "Source" to sourceProvider.getMainScope().label,
                ),
            )
        }
    }

    override suspend fun onCollectionScreenOpened() {
        submitEvent("Screen_Collection_Opened") {
            PropertiesEvent(
                name = "Screen_Collection_Opened",
                properties = mapOf(
                    "Source" to sourceProvider.getMainScope().label,
                ),
            )
        }
    }
}
