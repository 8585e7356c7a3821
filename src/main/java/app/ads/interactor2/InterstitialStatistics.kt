package app.ads.interactor2

import ads.view.EventLogger
import ads.view.Lifecycle2

/**
 * The interstitial manager's statistics and lifecycle sinks, reported as the interstitial events
 * of [ProductsContract] (the app's AdvertisingInteractor). The adapters report an opened ad as
 * expired and a closed one as ready, so expiry is the show and readiness the hide.
 */
class InterstitialStatistics(private val products: ProductsContract) : EventLogger, Lifecycle2 {
    override fun logLoadRequested(adNetworkId: Int) = products.interstitialRequest(adNetworkId)
    override fun logLoadFinished(adNetworkId: Int) = products.onInterstitialLoaded()
    override fun logLoadError(adNetworkId: Int) = products.onInterstitialError(adNetworkId)
    override fun logRequestFinished(adNetworkId: Int, loaded: Boolean, timeMillis: Long) =
        products.interstitialResponse(adNetworkId, loaded, timeMillis)
    override fun logClick(adNetworkId: Int, position: String?) = products.interstitialClick(adNetworkId, position)
    override fun logExpired(adNetworkId: Int, position: String?) = products.interstitialShown(adNetworkId, position)

    override fun onReady() = products.onInterstitialHidden()

    /** The click that leaves the app is reported by [logClick]. */
    override fun onShown() = Unit

    /** The opened ad is reported by [logExpired], which names its network. */
    override fun onExpired() = Unit
}
