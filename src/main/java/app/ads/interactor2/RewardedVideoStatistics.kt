package app.ads.interactor2

import ads.view.FlagSink
import ads.view.LifecycleListener
import ads.view.LogSink
import com.garvolor.vbplugin.domain.core.apis.ICoreAdsApiOutput

/**
 * The rewarded video manager's statistics, availability and lifecycle sinks: statistics go to the
 * rewarded video events of [ProductsContract] (the app's AdvertisingInteractor), availability to the
 * app's ads output. The adapters report an opened video as dismissed, so that is its show.
 */
class RewardedVideoStatistics(
    private val products: ProductsContract,
    private val adsOutput: ICoreAdsApiOutput,
) : LogSink, FlagSink, LifecycleListener {
    override fun logLoadStarted(adNetworkId: Int) = products.rewardedVideoRequest(adNetworkId)
    override fun logAdapterReady(adNetworkId: Int) = products.onRewardedVideoLoaded()
    override fun logLoadFailed(adNetworkId: Int) = products.onRewardedVideoError(adNetworkId)
    override fun logRequestCompleted(adNetworkId: Int, loaded: Boolean, requestTimeMs: Long) =
        products.rewardedVideoResponse(adNetworkId, loaded, requestTimeMs)
    override fun logClick(adNetworkId: Int, name: String?) = products.rewardedVideoClick(adNetworkId, name)
    override fun logDismiss(adNetworkId: Int, name: String?) = products.rewardedVideoShown(adNetworkId, name)

    override fun setAvailable(available: Boolean) = adsOutput.rewardedAvailabilityChanged(available)

    /** The opened video is reported by [logDismiss], which names its network. */
    override fun onAdStarted() = Unit
    override fun onAdDismissed() = Unit
    override fun onAdCompleted() = products.onRewardedVideoHidden()
}
