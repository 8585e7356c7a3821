/*
 * Internal dependency contracts for the ads view layer. AdsContainer exposes four top-level
 * components, and ComponentProvider has one accessor per network adapter, bidder, banner or
 * rewarded type. ServiceLocator hands out shared services, and the small sink and listener
 * interfaces define the calls those services accept. Nothing here is implemented, so creation,
 * sharing and lifetime are left to whatever implements these interfaces.
 */
package ads.view

import ads.adapters.primary.runtime.api.AmazonBidder
import banner.adapter.AmazonBanner
import ads.mediation.adapter.interstitial.AmazonBidAdapter
import ads.banner.adapters.BannerClickable
import ads.banner.adapters.BannerExpandable
import ads.adapters.primary.runtime.impl.BannerRenderer
import ads.prebid.banner.FacebookAdapter
import ads.interstitial.adapters.FacebookAdapterContract
import ads.interstitial.adapters.InterstitialAdapterMarkerEight
import ads.interstitial.adapters.InterstitialAdapterMarkerEleven
import ads.interstitial.adapters.InterstitialAdapterMarkerTen
import ads.prebid.banner.PrebidAdapter
import app.ads.rewarded.RewardedVariantG
import app.ads.rewarded.RewardedVariantI
import ad.mediation.adapter.rewarded.UnsupportedRewardedContract
import ads.banner.adapters.YandexBannerHost
import ads.init.adapters.YandexContract
import ads.init.adapters.AdMobInitAdapter2
import ads.adapters.primary.setup.api.BannerUpdater
import ads.mediation.adapter.interstitial.FacebookBidAdapter
import app.ads.rewarded.InMobiRewardedMarker
import ads.init.adapters.InitAdapterMarkerA
import banner.adapter.SmaatoBanner
import ads.init.adapters.AppLovinInitAdapter
import ads.prebid.banner.BidMachineAdapter
import banner.adapter.BidMachineBanner
import app.ads.rewarded.MoPubRewardedMarker
import app.ads.nativebanner.NativeBannerAdApi
import bidding.interstitial.adapter.PrebidBidder
import ads.banner.adapters.BannerCollapsible
import ads.banner.adapters.BannerEventSink
import ads.banner.adapters.BannerReportable
import ads.banner.adapters.BannerTrackable
import ads.mediation.adapter.interstitial.BidMachineBidAdapter
import ads.init.adapters.BidMachineInitAdapter
import ads.init.adapters.FacebookInitAdapter
import ads.init.adapters.InitAdapterMarkerB
import ads.interstitial.adapters.InterstitialAdapterMarkerNine
import ads.interstitial.adapters.InterstitialAdapterMarkerThree
import ads.init.adapters.MoPubContract
import banner.adapter.PrebidBanner
import ads.interstitial.adapters.PublisherAdapterContract
import app.ads.rewarded.RewardedVariantP
import app.ads.rewarded.RewardedVariantQ
import ads.banner.adapters.BannerInteractive
import ads.init.adapters.InitAdapterMarkerC
import app.adapter.bid.PrebidBidAdapter
import app.adapter.bid.RewardedBidAdapter
import app.ads.rewarded.RewardedVariantO
import ads.interstitial.adapters.YandexAdapterContract
import ads.adapters.secondary.setup.impl.BannerGate
import ads.interstitial.adapters.InterstitialAdapterMarkerFour
import ads.banner.adapters.VerizonBannerHost
import ads.mediation.adapter.interstitial.VerizonBidAdapter
import ads.init.adapters.VerizonContract
import ads.init.adapters.AdColonyInitAdapter2
import ads.banner.adapters.BannerLoadable
import ads.banner.adapters.BannerRefreshable
import ads.banner.adapters.BannerSizeable
import bidding.interstitial.adapter.BidMachineBidder
import ad.mediation.adapter.rewarded.BidMachineRewardedContract
import ads.init.adapters.DummyInitAdapter
import app.adapter.bid.ExtendedBidAdapter
import app.ads.rewarded.FacebookRewardedMarker
import ads.init.adapters.InitAdapterMarkerD
import ads.init.adapters.InitAdapterMarkerE
import ads.interstitial.adapters.InterstitialAdapterMarkerFive
import ads.interstitial.adapters.InterstitialAdapterMarkerOne
import ads.mediation.adapter.interstitial.NoOpBidAdapter
import app.ads.rewarded.RewardedVariantH
import ad.mediation.adapter.rewarded.SmaatoRewardedContract
import ads.interstitial.adapters.VerizonAdapterContract
import ads.banner.adapters.AdBannerSource
import ads.init.adapters.AmazonInitAdapter
import ads.prebid.banner.DtbAdapter
import ads.prebid.banner.DummyAdapter
import banner.adapter.FacebookBanner
import ads.interstitial.adapters.InterstitialAdapterMarkerSeven
import ads.interstitial.adapters.InterstitialAdapterMarkerSix
import ads.interstitial.adapters.InterstitialAdapterMarkerTwo
import app.ads.rewarded.RewardedVariantR
import ads.init.adapters.UnityContract
import banner.adapter.VerizonBanner
import bidding.interstitial.adapter.WaterfallBidder
import app.ads.rewarded.AdMobRewardedMarker
import ads.banner.adapters.BannerCacheable
import ads.banner.adapters.BannerLifecycle
import ads.mediation.adapter.interstitial.SmaatoBidAdapter
import ads.banner.adapters.BannerDisplayable
import ads.prebid.banner.VerizonAdapter
import bidding.interstitial.adapter.VerizonBidder
import ads.config.network.AdNetwork
import ads.config.banner.BannerConfig
import interstitial.InterstitialConfig
import ads.config.network.AdFormat2
import prebid.bidder.PrebidSettings
import prebid.waterfall.Waterfall
import app.mediation.rewarded.RewardedVideoConfig
import action.log.ActionViewLog
import action.log.ActionClickLog
import event.log.MediationCycleLog
import ads.banner.layout.BannerContainer
import app.consent2.VendorConsentSource
import app.core.RequestProvider
import app.crypto.api.Crypto.Cipher

/**
 * Internal visibility keeps this contract and all its nested interfaces inside the module; the
 * four root accessors take no arguments.
 */
internal interface AdsContainer {
    fun adManager(): AdManager
    fun presenter(): AdPresenter
    fun bannerController(): BannerController
    fun adLoader(): AdLoader2

    /**
     * Every accessor takes no arguments, and whether a call returns a new or a shared object is up
     * to the implementer.
     */
    interface ComponentProvider {
        /**
         * Init adapters for named networks come from ads.init.adapters; the lettered markers A to
         * E further down come from the same package.
         */
        fun appLovinInitAdapter(): AppLovinInitAdapter
        fun amazonInitAdapter(): AmazonInitAdapter
        fun bidMachineInitAdapter(): BidMachineInitAdapter
        fun adColonyInitAdapter2(): AdColonyInitAdapter2
        fun facebookInitAdapter(): FacebookInitAdapter
        fun adMobInitAdapter2(): AdMobInitAdapter2
        /**
         * Bid adapters from ads.mediation.adapter.interstitial and app.adapter.bid are listed
         * together here, mixed with a few init and interstitial contracts.
         */
        fun amazonBidAdapter(): AmazonBidAdapter
        fun verizonBidAdapter(): VerizonBidAdapter
        fun smaatoBidAdapter(): SmaatoBidAdapter
        fun bidMachineBidAdapter(): BidMachineBidAdapter
        fun rewardedBidAdapter(): RewardedBidAdapter
        fun facebookBidAdapter(): FacebookBidAdapter
        fun dummyInitAdapter(): DummyInitAdapter
        fun publisherAdapterContract(): PublisherAdapterContract
        fun extendedBidAdapter(): ExtendedBidAdapter
        fun noOpBidAdapter(): NoOpBidAdapter
        fun prebidBidAdapter(): PrebidBidAdapter
        fun verizonAdapterContract(): VerizonAdapterContract
        /**
         * These two rewarded contracts come from ad.mediation.adapter.rewarded, the same package
         * as unsupportedRewardedContract below.
         */
        fun bidMachineRewardedContract(): BidMachineRewardedContract
        fun smaatoRewardedContract(): SmaatoRewardedContract
        fun moPubContract(): MoPubContract
        /**
         * Banner-side prebid adapters from ads.prebid.banner.
         */
        fun dummyAdapter(): DummyAdapter
        fun verizonAdapter(): VerizonAdapter
        fun yandexAdapterContract(): YandexAdapterContract
        fun facebookAdapter(): FacebookAdapter
        fun dtbAdapter(): DtbAdapter
        fun bidMachineAdapter(): BidMachineAdapter
        fun prebidAdapter(): PrebidAdapter
        fun facebookAdapterContract(): FacebookAdapterContract
        /**
         * Eleven interstitial marker accessors, numbered One to Eleven, all from
         * ads.interstitial.adapters.
         */
        fun interstitialAdapterMarkerOne(): InterstitialAdapterMarkerOne
        fun interstitialAdapterMarkerTwo(): InterstitialAdapterMarkerTwo
        fun interstitialAdapterMarkerThree(): InterstitialAdapterMarkerThree
        fun interstitialAdapterMarkerFour(): InterstitialAdapterMarkerFour
        fun interstitialAdapterMarkerFive(): InterstitialAdapterMarkerFive
        fun interstitialAdapterMarkerSix(): InterstitialAdapterMarkerSix
        fun interstitialAdapterMarkerSeven(): InterstitialAdapterMarkerSeven
        fun interstitialAdapterMarkerEight(): InterstitialAdapterMarkerEight
        fun interstitialAdapterMarkerNine(): InterstitialAdapterMarkerNine
        fun interstitialAdapterMarkerTen(): InterstitialAdapterMarkerTen
        fun interstitialAdapterMarkerEleven(): InterstitialAdapterMarkerEleven
        /**
         * Five lettered init markers, A to E.
         */
        fun initMarkerA(): InitAdapterMarkerA
        fun initMarkerB(): InitAdapterMarkerB
        fun initMarkerC(): InitAdapterMarkerC
        fun initMarkerD(): InitAdapterMarkerD
        fun initMarkerE(): InitAdapterMarkerE
        /**
         * Network contracts from ads.init.adapters; moPubContract above comes from the same
         * package.
         */
        fun unityContract(): UnityContract
        fun yandexContract(): YandexContract
        fun verizonContract(): VerizonContract
        /**
         * Banner implementations from banner.adapter, plus NativeBannerAdApi from
         * app.ads.nativebanner.
         */
        fun amazonBanner(): AmazonBanner
        fun bidMachineBanner(): BidMachineBanner
        fun facebookBanner(): FacebookBanner
        fun nativeBannerAdApi(): NativeBannerAdApi
        fun prebidBanner(): PrebidBanner
        fun smaatoBanner(): SmaatoBanner
        fun verizonBanner(): VerizonBanner
        /**
         * Bidders: amazonBidder comes from the primary runtime api package, and the other four
         * come from bidding.interstitial.adapter.
         */
        fun amazonBidder(): AmazonBidder
        fun verizonBidder(): VerizonBidder
        fun bidMachineBidder(): BidMachineBidder
        fun prebidBidder(): PrebidBidder
        fun waterfallBidder(): WaterfallBidder
        /**
         * Rewarded markers and lettered variants from app.ads.rewarded.
         */
        fun adMobRewardedMarker(): AdMobRewardedMarker
        fun rewardedVariantI(): RewardedVariantI
        fun rewardedVariantP(): RewardedVariantP
        fun inMobiRewardedMarker(): InMobiRewardedMarker
        fun rewardedVariantO(): RewardedVariantO
        fun rewardedVariantG(): RewardedVariantG
        fun rewardedVariantR(): RewardedVariantR
        fun rewardedVariantQ(): RewardedVariantQ
        fun rewardedVariantH(): RewardedVariantH
        fun moPubRewardedMarker(): MoPubRewardedMarker
        fun unsupportedRewardedContract(): UnsupportedRewardedContract
        fun facebookRewardedMarker(): FacebookRewardedMarker
        /**
         * Banner capability interfaces from ads.banner.adapters, including the Yandex and Verizon
         * banner hosts.
         */
        fun bannerCacheable(): BannerCacheable
        fun bannerSizeable(): BannerSizeable
        fun bannerExpandable(): BannerExpandable
        fun adBannerSource(): AdBannerSource
        fun bannerCollapsible(): BannerCollapsible
        fun bannerRefreshable(): BannerRefreshable
        fun yandexBannerHost(): YandexBannerHost
        fun verizonBannerHost(): VerizonBannerHost
        fun bannerReportable(): BannerReportable
        fun bannerTrackable(): BannerTrackable
        fun bannerClickable(): BannerClickable
        fun bannerDisplayable(): BannerDisplayable
        fun bannerEventSink(): BannerEventSink
        fun bannerLoadable(): BannerLoadable
        fun bannerLifecycle(): BannerLifecycle
        fun bannerInteractive(): BannerInteractive
        /**
         * Banner renderer, updater and gate come from the primary runtime, primary setup and
         * secondary setup packages.
         */
        fun bannerRenderer(): BannerRenderer
        fun bannerUpdater(): BannerUpdater
        fun bannerGate(): BannerGate
    }

    /**
     * Shared services. Several method names differ from their return types, so go by the type:
     * getEventBus returns a RequestProvider, getStorage a VendorConsentSource, getCache a Cipher,
     * getNetwork an AdEventListener2, getTimers an EventLogger and getPreferences a
     * LifecycleListener.
     */
    interface ServiceLocator {
        fun getEventBus(): RequestProvider
        fun getStorage(): VendorConsentSource
        fun getCache(): Cipher
        /**
         * The returned AdRegistry resolves Waterfall and PrebidSettings by id.
         */
        fun getRegistry(): AdRegistry
        fun getDeviceTypeProvider(): DeviceTypeProvider
        fun getAvailability(): Availability
        /**
         * ReusableTimer's constructor takes this same TimeProvider type and uses its now() to
         * stamp scheduledAt.
         */
        fun getClock(): TimeProvider
        /**
         * The returned LogSink takes Int event codes.
         */
        fun getLogger(): LogSink
        fun getNetwork(): AdEventListener2
        fun getDebug(): DebugListener
        fun getTimers(): EventLogger
        fun getLifecycle(): Lifecycle2
        fun getFlags(): FlagSink
        fun getActiveState(): ActiveStateProvider
        /**
         * The returned AnalyticsSink takes Int codes.
         */
        fun getMetrics(): AnalyticsSink
        fun getPreferences(): LifecycleListener
    }

    /**
     * Events, steps, failures and results are plain Int codes; trackTimed adds a Boolean flag and
     * a Long parameter.
     */
    interface AnalyticsSink {
        fun trackEvent(event: Int)
        fun trackStep(event: Int)
        fun trackFail(error: Int)
        fun trackDone(result: Int)
        fun trackTimed(event: Int, active: Boolean, param: Long)
    }

    /**
     * Logging is keyed by Int event codes. Both message parameters are nullable String, so an
     * implementation must accept null messages.
     */
    interface LogSink {
        fun logEvent(event: Int, message: String?)
        fun logCode(event: Int)
        /**
         * Same shape as AnalyticsSink.trackTimed: a code, a Boolean and a Long.
         */
        fun logTimed(event: Int, state: Boolean, param: Long)
        fun logError(event: Int)
        fun logWarning(event: Int, message: String?)
        fun logState(event: Int)
    }

    /**
     * Single-method sink for one Boolean selection; ServiceLocator.getFlags returns it.
     */
    interface FlagSink {
        fun setFlag(selected: Boolean)
    }

    /**
     * Three no-argument callbacks; ServiceLocator.getPreferences returns this type.
     */
    interface LifecycleListener {
        fun onCreated()
        fun onForeground()
        fun onBackground()
    }

    /**
     * Show, hide and clear hooks with no arguments; ServiceLocator.getDebug returns this type.
     */
    interface DebugListener {
        fun onDebugShow()
        fun onDebugHide()
        fun onDebugClear()
    }

    /**
     * Each callback is tagged with the AdFormat2 it concerns; ServiceLocator.getNetwork returns
     * this type.
     */
    interface AdEventListener2 {
        fun onMediationCycle(format: AdFormat2, log: MediationCycleLog)
        fun onActionView(format: AdFormat2, log: ActionViewLog)
        /**
         * Only this callback takes a nullable log, so handlers must allow a click with no
         * ActionClickLog.
         */
        fun onActionClick(format: AdFormat2, log: ActionClickLog?)
    }

    /**
     * Both lookups return non-null types, so an implementation has to produce a value or throw for
     * an id it does not know.
     */
    interface AdRegistry {
        fun getWaterfall(id: String): Waterfall
        fun getPrebidSettings(id: String): PrebidSettings
    }

}
