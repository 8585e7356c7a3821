package app.ads.banner.loader

import ads.mediation.loader.core.BaseMediationLoader
import ads.timer.ViewController
import ads.waterfall.loader.WaterfallLoader
import app.ads.adapter.AdAdapter
import app.bid.prebid.PrebidBannerBidder
import app.bid.prebid.PrebidBidBannerAdapterFactory
import app.bid.waterfall.WaterfallBannerAdapterFactory
import app.mediation.prebid.PrebidAdLoader
import app.mediation.prebid.PrebidBidLoader
import javax.inject.Provider
import mediation.interstitial.listener.MediationLogger
import prebid.bidder.PrebidConfig
import prebid.waterfall.WaterfallConfig
import kotlin.properties.Delegates

class BannerAdProvider(
    private val bannerPrebidBidLoader: Provider<PrebidBidBannerAdapterFactory>,
    private val bannerPrebidAdLoader: Provider<PrebidBannerBidder>,
    private val bannerWaterfallLoader: Provider<WaterfallBannerAdapterFactory>
) : BaseMediationLoader() {

    /**
     * Start and stop need no work here.
     */
    override fun onStart() {
    }

    override fun onStop() {
    }

    override fun createAdLoader(
        prebidConfig: PrebidConfig,
        mediationLogger: MediationLogger
    ): PrebidAdLoader {
        // Each call takes a fresh instance from the provider and configures it before returning.
        return bannerPrebidAdLoader.get().apply {
            configure(prebidConfig, mediationLogger)
        }
    }

    override fun createBidLoader(
        prebidConfig: PrebidConfig,
        mediationLogger: MediationLogger
    ): PrebidBidLoader {
        return bannerPrebidBidLoader.get().apply {
            configure(prebidConfig, mediationLogger)
        }
    }

    override fun createWaterfallLoader(
        waterfallConfig: WaterfallConfig,
        mediationLogger: MediationLogger
    ): WaterfallLoader {
        return bannerWaterfallLoader.get().apply {
            configure(waterfallConfig, mediationLogger)
        }
    }

    /**
     * Each change is pushed to the prebid bidder and its adapter's view, the waterfall loader and
     * its adapter's view, and the current adapter. adLoader and waterfallLoader must be null or of
     * these types, or the cast throws.
     */
    @Suppress("unused")
    var rootViewController: ViewController? by Delegates.observable<ViewController?>(null) { _, _, new ->
        (adLoader as PrebidBannerBidder?)?.run {
            viewController = new
            bidBannerAdapterFactory?.adapter?.adView?.setAdListener(new)
        }

        (waterfallLoader as WaterfallBannerAdapterFactory?)?.run {
            viewController = new
            bidAdapter?.adView?.setAdListener(new)
        }

        currentAdapter()?.setAdListener(new)
    }

    /**
     * Null when there is no adapter or it has no view.
     */
    fun currentAdapter(): AdAdapter? = adapter?.adView
}
