/*
 * Gets an interstitial bid through an InterstitialLoader. onInitialized creates a loader and
 * prepares it for the config's ad unit, and onLoaded2 starts it with this object as its callbacks.
 * onAdLoaded keeps the AdResponse. The price is resolved from that response through the shared
 * BidPriceResolver, and the response goes to the factory when the adapter is built. Each result
 * drops the loader, so onInitialized must run again before the next onLoaded2.
 */
package bidding.interstitial.adapter

import ads.mediation.adapter.Adapter
import app.ads.bridge.AdError2
import app.ads.bridge.AdResponse
import app.ads.bridge.AdViewCallbacks
import app.ads.bridge.DtbAd
import app.ads.bridge.InterstitialLoader
import app.ads.bridge.InterstitialLoaderImpl
import app.bidding.pricing.BidPriceResolver
import app.prebid.adapter.factory.PrebidInterstitialAdapterFactory
import app.result.UsDollar

class LoaderInterstitialAdapter(
    private val adapterFactory: PrebidInterstitialAdapterFactory
) : AbstractInterstitialAdapter(), PrebidBidder, AdViewCallbacks {

    private var loader: InterstitialLoader? = null
    private var adResponse : AdResponse? = null

    override fun getPrice(): UsDollar? {
        val data = adResponse
        return if (data != null) {
            BidPriceResolver.instance.resolvePrice(data)
        } else {
            null
        }
    }

    override fun onAdLoaded(adResponse: AdResponse) {
        loader = null // released
        this.adResponse = adResponse
        listener?.onAdLoaded(this)
    }

    override fun onAdFailed(error: AdError2) {
        loader = null // released
        listener?.onAdFailed(this, error.message)
    }

    override fun createAdapter(): Adapter? {
        val data = adResponse
        // Resolves the price the same way as getPrice, and gives null when there is no response.
        val price = if (data != null) {
            BidPriceResolver.instance.resolvePrice(data)
        } else {
            null
        }
        return adapterFactory.createAdapter(config, price, adResponse)
    }

    override fun clearResponse() {
        loader = null
        adResponse = null
    }

    override fun onLoaded2() {
        val data: InterstitialLoader? = loader
        if (data != null) {
            data.load(this)
        } else {
            listener?.onAdFailed(this, "no ad loader")
        }
    }

    override fun onInitialized() {
        val data = InterstitialLoaderImpl()
        loader = data
        // config is lateinit, so this throws if loadAdapter has not set it yet.
        data.prepare(DtbAd.Request(config.adUnitId))
    }
}
