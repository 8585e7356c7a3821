/*
 * Gets a Facebook bidding banner bid. onInitialized builds a pair from the bidder token, kept as
 * auction and auctionLoader. onLoaded2 calls a on the loader with the auction and this object as
 * callback, and h reads the result and stores the Facebook bid. getPrice treats the bid price as
 * cents, and createAdLoader passes the stored bid to the factory.
 */
package ads.prebid.banner

import ads.init.adapters.FacebookInitAdapter
import ads.init.adapters.FacebookInitAdapterImpl
import app.ads.adapter.AdAdapter
import ads.config.network.AdFormat2
import ads.view.Availability
import app.ads.loader.banner.PrebidBannerFactory
import app.bidding.waterfall.FacebookWaterfallBuilder
import app.bidding.waterfall.WaterfallCollection
import app.result.UsDollar

class FacebookBannerAdapter (
    private val facebookInitAdapter: FacebookInitAdapter,
    private val devSettings: Availability,
    private val auctionBuilder: FacebookWaterfallBuilder,              // Builds waterfall and loader
    private val prebidAdBannerAdapterFactory: PrebidBannerFactory
): AbstractBannerAdapter(), FacebookAdapter, g.j.w.a.c {
    private var auction: g.j.w.i.a? = null
    private var auctionLoader: g.j.w.a.a? = null
    private var bid: g.j.w.e.a? = null

    override fun getPrice(): UsDollar? {
        return bid?.let {
            UsDollar.usd(cents = it.price)
        }
    }

    override fun createAdLoader(): AdAdapter? {
        bid?.let {
            return prebidAdBannerAdapterFactory.selectAdapter(
                config = config,
                price = getPrice(),
                response = it
            )
        }

        return null
    }

    override fun releaseResources() {
        auction = null
        auctionLoader = null
    }

    /**
     * Nothing is built when the init adapter is not a FacebookInitAdapterImpl or has no bidder
     * token. In that case values from an earlier call stay in place, and if none exist onLoaded2
     * reports "no auction or waterfall".
     */
    override fun onInitialized() {
        val config = config

        if (facebookInitAdapter is FacebookInitAdapterImpl) {
            val token = facebookInitAdapter.bidderToken ?: return
            val result = auctionBuilder.buildBidResponse(
                adItem = AdFormat2.banner,
                config = config,
                prebidToken = token,
                isDebugMode = devSettings.isAvailable()
            )
            auction = result.first
            auctionLoader = result.second
        }
    }

    override fun onLoaded2() {
        if (auctionLoader == null || auction == null) {
            adapterListener?.onAdError(this, "no auction or waterfall")
            return
        }

        auctionLoader!!.a(auction!!, this)
    }

    /**
     * Any result that is not a WaterfallCollection (null included), or a collection without a
     * Facebook bid, is reported as "no bid". An earlier bid is left in place.
     */
    override fun h(result: g.j.w.i.a?) {
        when (result) {
            is WaterfallCollection -> {
                val response = result.findFacebookBid()

                if (response != null) {
                    bid = response
                    adapterListener?.onAdLoaded(this)
                } else {
                    adapterListener?.onAdError(this, "no bid")
                }
            }

            else -> adapterListener?.onAdError(this, "no bid")
        }
    }
}
