/*
 * Gets a rewarded bid from BidMachine. onInitialized builds a RewardedRequest with this adapter as
 * its listener, and onLoaded sends that request. A successful auction result is stored, supplies
 * the price and is reported to the listener. The stored request and result then go to the selector
 * that creates the ad.
 */
package app.adapter.bid

import ad.mediation.adapter.Adapter
import android.content.Context
import app.ads.prebid.rewarded.PrebidRewardedAdapterSelector
import app.result.UsDollar
import io.bidmachine.AdRequest
import io.bidmachine.models.AuctionResult
import io.bidmachine.rewarded.RewardedRequest
import io.bidmachine.utils.BMError

class BidMachineRewardedAdapter(
    private val context: Context,
    private val factory: PrebidRewardedAdapterSelector
) : AbstractBidAdapter(),
    RewardedBidAdapter,
    AdRequest.AdRequestListener<RewardedRequest> {
    private var auctionResult: AuctionResult? = null
    private var rewardedRequest: RewardedRequest? = null

    override fun createAdapter(): Adapter? {
        return factory.selectAdapter(config, price, rewardedRequest)
    }

    override val price: UsDollar?
        get() {
            return auctionResult?.let { UsDollar.of(it.price) }
        }

    override fun onInitialized() {
        auctionResult = null
        rewardedRequest = RewardedRequest.Builder().setListener(this).build()
    }

    override fun onLoaded() {
        // If the request was never built or has expired, the listener gets an error and no request
        // is sent.
        rewardedRequest?.let { it.request(context) } ?: listener?.onError(this, "no ad loader")
    }

    override fun reset() {
        auctionResult = null
    }

    override fun onRequestFailed(request: RewardedRequest, error: BMError) {
        listener?.onError(this, error.message)
    }

    override fun onRequestSuccess(request: RewardedRequest, auctionResult: AuctionResult) {
        this.auctionResult = auctionResult
        listener?.onLoaded(this)
    }

    /**
     * Clears both the result and the request, so price becomes null and every later onLoaded
     * reports an error until onInitialized runs again.
     */
    override fun onRequestExpired(request: RewardedRequest) {
        auctionResult = null
        rewardedRequest = null
    }
}
