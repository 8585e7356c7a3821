/*
 * Supplies the banner-specific loaders for the base mediation loader. Each factory method takes an
 * instance from its injected Provider and configures it with the given config and logger. The
 * start and finish hooks do nothing here. Assigning rootViewController pushes the new banner
 * source into the ad loader, the waterfall loader and the current adapter's view, so they share
 * one listener.
 */
package app.ads.banner.loader

import ads.mediation.loader.core.BaseMediationLoader
import ads.timer.BannerSource
import ads.waterfall.loader.WaterfallLoader
import app.ads.adapter.AdAdapter
import app.bid.prebid.PrebidBannerBidder
import app.bid.prebid.PrebidBidBannerAdapterFactory
import app.bid.waterfall.WaterfallBannerAdapterFactory
import app.mediation.prebid.PrebidAdLoader
import app.mediation.prebid.PrebidBidLoader
import javax.inject.Provider
import mediation.interstitial.listener.InterstitialEventListener2
import prebid.bidder.PrebidConfig
import prebid.waterfall.WaterfallConfig
import kotlin.properties.Delegates

class BannerAdProvider(
    private val bannerPrebidBidLoader: Provider<PrebidBidBannerAdapterFactory>,
    private val bannerPrebidAdLoader: Provider<PrebidBannerBidder>,
    private val bannerWaterfallLoader: Provider<WaterfallBannerAdapterFactory>
) : BaseMediationLoader<PrebidBidBannerAdapterFactory, PrebidBannerBidder, WaterfallBannerAdapterFactory>() {

    override fun onLoadingStarted() {
    }

    override fun onLoadingFinished() {
    }

    override fun createAdLoader(
        prebidConfig: PrebidConfig,
        mediationLogger: InterstitialEventListener2
    ): PrebidBannerBidder {
        // The Provider is asked on every call, and the instance it returns is configured before
        // the base loader gets it.
        return bannerPrebidAdLoader.get().apply {
            configure(prebidConfig, mediationLogger)
        }
    }

    override fun createBidLoader(
        prebidConfig: PrebidConfig,
        mediationLogger: InterstitialEventListener2
    ): PrebidBidBannerAdapterFactory {
        return bannerPrebidBidLoader.get().apply {
            configure(prebidConfig, mediationLogger)
        }
    }

    override fun createWaterfallLoader(
        waterfallConfig: WaterfallConfig,
        mediationLogger: InterstitialEventListener2
    ): WaterfallBannerAdapterFactory {
        return bannerWaterfallLoader.get().apply {
            init(waterfallConfig, mediationLogger)
        }
    }

    @Suppress("unused")
    var rootViewController: BannerSource? by Delegates.observable<BannerSource?>(null) { _, _, new ->
        (adLoader as PrebidBannerBidder?)?.run {
            viewController = new
            currentBid?.adapter?.adView?.setAdListener(new)
        }

        (waterfallLoader as WaterfallBannerAdapterFactory?)?.run {
            viewController = new
            currentAdapter?.adView?.setAdListener(new)
        }

        // Covers the adapter that the base loader currently holds, in addition to the loaders' own
        // current ones.
        currentAdapter()?.setAdListener(new)
    }

    /**
     * Null when the base loader has no adapter or that adapter has no view.
     */
    fun currentAdapter(): AdAdapter? = adapter?.adView
}
