/*
 * Gets a BidMachine header-bidding banner bid. onInitialized builds a BannerRequest sized for the
 * device with this class as its listener, onLoaded2 sends it, and the request callbacks store the
 * AuctionResult and report to adapterListener. createAdLoader hands the stored request to the
 * factory, with the price taken from the auction result.
 */
package ads.prebid.banner

import ads.config.banner.DeviceCategory
import android.content.Context
import app.ads.adapter.AdAdapter
import app.ads.loader.banner.PrebidBannerFactory
import app.result.UsDollar
import io.bidmachine.AdRequest
import io.bidmachine.PriceFloorParams
import io.bidmachine.TargetingParams
import io.bidmachine.banner.BannerRequest
import io.bidmachine.banner.BannerSize
import io.bidmachine.models.AuctionResult
import io.bidmachine.utils.BMError

class BidMachineBannerAdapter (
    private val context: Context,
    private val prebidAdBannerAdapterFactory: PrebidBannerFactory
): AbstractBannerAdapter(), BidMachineAdapter, AdRequest.AdRequestListener<BannerRequest> {
    private var bannerRequest: BannerRequest? = null
    private var auctionResult: AuctionResult? = null

    override fun getPrice(): UsDollar? {
        return auctionResult?.let {
            UsDollar.usd(it.price)
        }
    }

    override fun createAdLoader(): AdAdapter? {
        bannerRequest?.let {
            return prebidAdBannerAdapterFactory.selectAdapter(
                config = config,
                price = getPrice(),
                response = it
            )
        }

        return null
    }

    override fun releaseResources() {
        bannerRequest?.removeListener(this)
        bannerRequest = null
    }

    /**
     * Clears any previous auction result, so getPrice returns null until the new request succeeds.
     * A TV gets 728x90 and a phone gets 320x50.
     */
    override fun onInitialized() {
        auctionResult = null

        val builder = BannerRequest.Builder()
            .enableHeaderBidding()

        val bidMachineSize = when (bannerSize.getDeviceCategory()) {
            DeviceCategory.TV -> BannerSize.Size_728x90
            DeviceCategory.PHONE -> BannerSize.Size_320x50
        }

        bannerRequest = builder
            .setSize(bidMachineSize)
            .setTargetingParams(TargetingParams())
            .setPriceFloorParams(PriceFloorParams())
            .setListener(this)
            .build()
    }

    override fun onRequestSuccess(request: BannerRequest, auctionResult: AuctionResult) {
        this.auctionResult = auctionResult
        adapterListener?.onAdLoaded(this)
    }

    override fun onRequestFailed(request: BannerRequest, error: BMError) {
        adapterListener?.onAdError(this, error.message)
    }

    /**
     * Expiry drops both the result and the request, and no listener call is made. Afterwards
     * getPrice and createAdLoader return null, and onLoaded2 sends nothing until onInitialized
     * builds a new request.
     */
    override fun onRequestExpired(request: BannerRequest) {
        auctionResult = null
        bannerRequest = null
    }

    override fun onLoaded2() {
        bannerRequest?.request(context)
    }
}
