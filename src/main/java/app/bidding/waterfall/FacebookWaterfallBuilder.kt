/*
 * Builds a fixed-price waterfall plus an auction holding one Facebook bidder for the requested
 * format. Prices from the config's extras become bidless entries named by rank. The ad format and
 * the device category choose the bid format. Test mode is set both on the bid context and through
 * AdSettings.
 */
package app.bidding.waterfall

import android.content.Context
import ads.config.banner.AdSizeResolver
import ads.config.banner.DeviceType
import app.ads.config.network.AdFormat2
import ads.config.network.AdNetworkAdapterConfig
import app.ads.bid.BidFormat
import app.ads.bid.waterfall.Waterfall
import app.auction.AuctionResult
import bidding.Bidder
import ads.facebook.bidding.FacebookBidder
import com.facebook.ads.AdSettings
import java.util.LinkedList

class FacebookWaterfallBuilder(context: Context, val bannerSize: AdSizeResolver) {

    fun buildBidResponse(
        adType: AdFormat2,
        config: AdNetworkAdapterConfig,
        facebookBidToken: String,
        testMode: Boolean,
    ): Pair<Waterfall, AuctionResult> {
        val waterfall = WaterfallCollection()

        val prices = config.extra?.get("waterfall_prices")
        if (prices != null) {
            val splits = prices.split(",")
            val p = splits.map { it.toDouble()}.sortedDescending()

            p.forEachIndexed { index, price ->
                val entryName = "LN#$index"
                val newEntry = FBBKWaterfallEntryImpl(null, _cpmCents = price, _entryName = entryName)
                waterfall.addEntry(newEntry)
            }
        }
        
        val fbAdType = when (adType) {
            AdFormat2.FULLSCREEN -> BidFormat.INTERSTITIAL
            AdFormat2.BANNER -> when (bannerSize.deviceCategory) {
                DeviceType.TABLET -> BidFormat.BANNER_HEIGHT_90
                DeviceType.PHONE -> BidFormat.BANNER_HEIGHT_50
            }
            AdFormat2.INTERSTITIAL -> BidFormat.REWARDED_VIDEO
        }

        val bidContext = FacebookBidder.BidContext(config.appId, config.adUnitId, fbAdType, facebookBidToken)
        bidContext.testMode = testMode
        val facebookBidder = FacebookBidder(bidContext, null)
        // This is a static AdSettings call, so the test-mode setting is not limited to this bid
        // context.
        AdSettings.setTestMode(testMode)

        val bidders = LinkedList<Bidder>()
        bidders.add(facebookBidder)
        return Pair(waterfall, AuctionResult(bidders, "", null))
    }
}
