/*
 * Gets a banner bid through the bridge types imported here and wraps the response, together with a
 * freshly built request, for the factory. onInitialized stores a new a1 in loader and calls its a
 * with a request for the configured ad unit. onLoaded2 calls b with this object. The callbacks f
 * and g clear loader, then either store the response and report a load or report the error.
 */
package ads.prebid.banner

import app.ads.adapter.AdAdapter
import app.ads.loader.banner.PrebidBannerFactory
import app.bidding.pricing.BidPriceResolver
import app.result.UsDollar
import banner.adapter.AmazonPrebidAdBannerParams
import app.ads.bridge.a1
import app.ads.bridge.b1
import app.ads.bridge.c1
import app.ads.bridge.j0
import app.ads.bridge.l0
import app.ads.bridge.p0
import app.ads.bridge.u0

class DtbBannerAdapter (
    private val prebidAdBannerAdapterFactory: PrebidBannerFactory
): AbstractBannerAdapter(), DtbAdapter, p0 {
    private var adResponse: b1? = null
    private var loader: u0? = null

    override fun getPrice(): UsDollar? {
        return adResponse?.let { BidPriceResolver.getInstance().resolvePrice(it) }
    }

    /**
     * The price is resolved again from the stored response, and a new request is built on each
     * call, so an interstitial-sized ad size throws here just as it does in onInitialized.
     */
    override fun createAdLoader(): AdAdapter? {
        val response = adResponse ?: return null

        return prebidAdBannerAdapterFactory.selectAdapter(
            config = config,
            price = BidPriceResolver.getInstance().resolvePrice(response),
            response = AmazonPrebidAdBannerParams(
                response = response,
                adRequest = buildAdRequest(config.adUnitId)
            )
        )
    }

    override fun releaseResources() {
        loader?.stop(); loader = null
    }

    override fun onInitialized() {
        loader = a1()
        loader?.a(buildAdRequest(config.adUnitId))
    }

    override fun f(adResponse: b1) {
        loader = null

        this.adResponse = adResponse
        adapterListener?.onAdLoaded(this)
    }

    override fun g(error: j0) {
        loader = null

        adapterListener?.onAdError(this, error.b)
    }

    /**
     * A null loader, whether before onInitialized or after f, g or releaseResources cleared it, is
     * reported as an error rather than ignored.
     */
    override fun onLoaded2() {
        loader?.b(this) ?: run {
            adapterListener?.onAdError(this, "no ad loader")
        }
    }

    private fun buildAdRequest(
        adUnit: String
    ): c1 {
        val adSize = bannerSize.getAdSize()
        val deviceWidth = adSize.width
        val deviceHeight = adSize.height

        val request = c1(deviceWidth, deviceHeight, l0.DISPLAY, adUnit, null)

        // 9999 marks an interstitial size
        require(
            !(deviceWidth == 9999 ||
                deviceHeight == 9999)
        ) { "Invalid size passed, Please use DTBInterstitialAdSize for interstitial ads." }

        return request
    }
}
