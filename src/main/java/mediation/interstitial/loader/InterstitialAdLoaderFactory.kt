/*
 * Supplies the mediation base class with interstitial prebid ad loaders, prebid bid loaders and
 * waterfall loaders. Each comes from its injected Provider. Each loader is configured with the
 * given config and event listener before it is handed back, so the caller receives it ready to
 * use. The iteration hooks are empty overrides.
 */
package mediation.interstitial.loader

import ads.mediation.adapter.Adapter
import ads.mediation.loader.core.BaseMediationLoader
import ads.waterfall.loader.WaterfallLoader
import app.bid.contract.prebid.BasePrebidAdLoader
import app.bid.contract.prebid.BasePrebidBidLoader
import mediation.interstitial.listener.InterstitialEventListener2
import mediation.interstitial.prebid.PrebidAdLoader
import mediation.interstitial.prebid.PrebidBidLoader
import mediation.waterfall.interstitial.WaterfallInterstitialAdapter
import prebid.bidder.PrebidConfig
import prebid.waterfall.WaterfallConfig

internal class InterstitialAdLoaderFactory(
    private val interstitialPrebidBidLoader: javax.inject.Provider<PrebidBidLoader>,
    private val interstitialPrebidAdLoader: javax.inject.Provider<PrebidAdLoader>,
    private val interstitialWaterfallLoader: javax.inject.Provider<WaterfallInterstitialAdapter>,
) : BaseMediationLoader() {

    override fun createAdLoader(
        prebidConfig: PrebidConfig,
        mediationLogger: InterstitialEventListener2
    ): BasePrebidAdLoader {
        // Whether this is a new instance depends on the provider's scope. Either way, it is
        // reconfigured with this call's config and logger.
        val loader = interstitialPrebidAdLoader.get()
        loader.configure(prebidConfig, mediationLogger)
        return loader
    }

    override fun createBidLoader(
        prebidConfig: PrebidConfig,
        mediationLogger: InterstitialEventListener2
    ): BasePrebidBidLoader {
        val loader = interstitialPrebidBidLoader.get()
        loader.configure(prebidConfig, mediationLogger)
        return loader
    }

    override fun createWaterfallLoader(
        waterfallConfig: WaterfallConfig,
        mediationLogger: InterstitialEventListener2
    ): WaterfallLoader {
        // Waterfall loaders are set up through init instead of configure, with the waterfall
        // config and the same logger.
        val loader = interstitialWaterfallLoader.get()
        loader.init(waterfallConfig, mediationLogger)
        return loader
    }

    /**
     * Yields the info of the base class's current adapter, or null when the base holds none.
     */
    val currentAdapterConfig: Adapter?
        get() = adapter?.info

    /**
     * No per-iteration setup is done here.
     */
    override fun startIteration() {

    }

    override fun clearLoaders() {

    }
}
