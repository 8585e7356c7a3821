/*
 * Gets a Smaato Unified Bidding banner bid. onLoaded2 requests a prebid for the configured ad unit
 * at a size chosen by device category, and onPrebidResult stores the UBBid or reports the error.
 * createAdLoader passes the stored bid and its price to the factory.
 */
package ads.prebid.banner

import ads.config.banner.DeviceCategory
import app.ads.adapter.AdAdapter
import app.ads.loader.banner.PrebidBannerFactory
import app.result.UsDollar
import com.smaato.sdk.ub.UBBannerSize
import com.smaato.sdk.ub.UBBid
import com.smaato.sdk.ub.UBBidRequestError
import com.smaato.sdk.ub.UnifiedBidding

class PrebidBannerAdapter (
    private val prebidAdBannerAdapterFactory: PrebidBannerFactory
): AbstractBannerAdapter(), PrebidAdapter, UnifiedBidding.PrebidListener {
    private var ubBid: UBBid? = null

    override fun getPrice(): UsDollar? {
        return ubBid?.let {
            UsDollar.usd(it.bidPrice)
        }
    }

    override fun createAdLoader(): AdAdapter? {
        ubBid?.let {
            return prebidAdBannerAdapterFactory.selectAdapter(
                config = config,
                price = getPrice(),
                response = it
            )
        }

        return null
    }

    override fun releaseResources() {
        ubBid = null
    }

    override fun onInitialized() {}

    /**
     * A null bid counts as failure even when error is null, in which case the message is "error".
     * A non-null bid is kept even if an error is also passed.
     */
    override fun onPrebidResult(bid: UBBid?, error: UBBidRequestError?) {
        if (bid == null)
            adapterListener?.onAdError(this, error?.error?.toString() ?: "error")
        else {
            ubBid = bid
            adapterListener?.onAdLoaded(this)
        }
    }

    override fun onLoaded2() {
        val id = config.adUnitId
        val adSize = when(bannerSize.getDeviceCategory()) {
            DeviceCategory.TV -> UBBannerSize.LEADERBOARD_728x90
            DeviceCategory.PHONE -> UBBannerSize.XX_LARGE_320x50
        }

        UnifiedBidding.prebidBanner(id, adSize, this)
    }
}
