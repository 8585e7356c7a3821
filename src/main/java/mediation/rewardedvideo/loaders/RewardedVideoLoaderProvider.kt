/*
 * Builds the three loaders that rewarded video mediation uses: a prebid bid loader, a prebid ad
 * loader and a waterfall loader. Each create method takes an instance from its injected Provider
 * and configures it with the given config and mediation logger before returning it, so the caller
 * gets a loader that is ready to use. The clear and iteration hooks of BaseMediationLoader do
 * nothing here.
 */
package mediation.rewardedvideo.loaders

import ad.mediation.adapter.Adapter
import ads.mediation.loader.core.BaseMediationLoader
import ads.mediation.waterfall.factory.WaterfallAdapterFactory
import ads.waterfall.loader.WaterfallLoader
import app.mediation.prebid.PrebidAdLoader
import app.mediation.prebid.PrebidBidLoader
import javax.inject.Provider
import mediation.interstitial.listener.InterstitialEventListener2
import mediation.rewardedvideo.prebid.PrebidBidRewardedVideoLoader
import mediation.rewardedvideo.prebid.PrebidRewardedVideoAdLoader
import prebid.bidder.PrebidConfig
import prebid.waterfall.WaterfallConfig

/**
 * Creates the prebid and waterfall loaders for rewarded video mediation
 */
class RewardedVideoLoaderProvider(
    private val rewardedVideoPrebidBidLoader: Provider<PrebidBidRewardedVideoLoader>,
    private val rewardedVideoPrebidAdLoader: Provider<PrebidRewardedVideoAdLoader>,
    private val rewardedVideoWaterfallLoader: Provider<WaterfallAdapterFactory>
) : BaseMediationLoader() {

    /**
     * Neither hook touches the loaders handed out earlier, so clearing or starting an iteration
     * leaves them as they are.
     */
    override fun clearLoaders() {}
    override fun startIteration() {}

    /**
     * Null when the inherited adapter is null; otherwise whatever that adapter's rewarded video
     * lookup returns.
     */
    val currentAdapter: Adapter?
        get() = adapter?.getRewardedVideoAdapter()


    override fun createAdLoader(
        prebidConfig: PrebidConfig,
        mediationLogger: InterstitialEventListener2
    ): PrebidAdLoader {
        return rewardedVideoPrebidAdLoader.get().apply {
            configure(prebidConfig, mediationLogger)
        }
    }

    override fun createBidLoader(
        prebidConfig: PrebidConfig,
        mediationLogger: InterstitialEventListener2
    ): PrebidBidLoader {
        return rewardedVideoPrebidBidLoader.get().apply {
            configure(prebidConfig, mediationLogger)
        }
    }

    override fun createWaterfallLoader(
        waterfallConfig: WaterfallConfig,
        mediationLogger: InterstitialEventListener2
    ): WaterfallLoader {
        // Unlike the two prebid loaders, the waterfall factory is set up through init rather than
        // configure.
        return rewardedVideoWaterfallLoader.get().apply {
            init(waterfallConfig, mediationLogger)
        }
    }
}
