/*
 * Runs a bid auction once the init adapter supplies a bidder token. onInitialized builds the
 * auctionResult input and the waterfall Auction, and onLoaded2 starts that auction with this
 * object as its callback. onAuctionResult keeps the Facebook bid found in the result. That bid
 * sets the price and is passed to the factory to build the mediation adapter. clearResponse drops
 * all three fields.
 */
package bidding.interstitial.adapter

import ads.init.adapters.FacebookInitAdapter
import ads.init.adapters.FacebookInitAdapterImpl
import ads.mediation.adapter.Adapter
import app.ads.bid.AdBid
import ads.config.network.AdFormat2
import app.bidding.waterfall.FacebookWaterfallBuilder
import app.bidding.waterfall.WaterfallCollection
import app.prebid.adapter.factory.PrebidInterstitialAdapterFactory
import app.result.UsDollar
import ads.view.Availability
import auction.Auction
import auction.AuctionCallback
import waterfall.Waterfall

class AuctionInterstitialAdapter(
    private val devSettings: Availability,
    private val auctionBuilder: FacebookWaterfallBuilder,
    private val facebookInitAdapter: FacebookInitAdapter,
    private val adapterFactory: PrebidInterstitialAdapterFactory
) : AbstractInterstitialAdapter(), WaterfallBidder, AuctionCallback {

    private var auctionResult: Waterfall? = null
    private var waterfall: Auction? = null
    private var bid: AdBid? = null

    override fun onAuctionResult(input: Waterfall?) {
        // A result that is not a WaterfallCollection, or that has no Facebook bid, is reported as
        // "no bid", and any earlier bid is left as it was.
        val entry = input as? WaterfallCollection
        val entryresponse = entry?.findFacebookBid()
        if (entryresponse != null) {
            bid = entryresponse
            listener?.onAdLoaded(this)
        } else {
            listener?.onAdFailed(this, "no bid")
        }
    }

    override fun getPrice(): UsDollar? {
        return bid?.let {
            // The bid price is passed as cents, so a price of 150 is read as 150 cents.
            UsDollar.of(cents = it.price)
        }
    }

    override fun createAdapter(): Adapter? {
        return bid?.let {
            adapterFactory.createAdapter(config, getPrice(), it)
        }
    }

    override fun clearResponse() {
        auctionResult = null
        waterfall = null
        bid = null
    }

    override fun onLoaded2() {
        val radapters = waterfall
        val data = auctionResult
        // Both fields are set only by onInitialized when a bidder token exists, so loading fails
        // here if there is no token.
        if (radapters != null && data != null) {
            radapters.start(data, this)
        } else {
            listener?.onAdFailed(this, "no auction or waterfall")
        }
    }

    override fun onInitialized() {
        // The token is read only from FacebookInitAdapterImpl. Any other implementation, or a null
        // token, leaves auctionResult and waterfall unchanged.
        val entry = facebookInitAdapter as? FacebookInitAdapterImpl
        val entryresponse = entry?.bidderToken
        if (entryresponse != null) {
            val r = auctionBuilder.buildBidResponse(AdFormat2.interstitial, config, entryresponse, devSettings.isTestMode)
            auctionResult = r.first
            waterfall = r.second
        }
    }
}
