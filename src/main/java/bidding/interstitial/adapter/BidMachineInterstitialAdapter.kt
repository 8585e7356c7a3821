/*
 * Gets a BidMachine interstitial bid. onInitialized builds a fresh InterstitialRequest with this
 * object as its listener, and onLoaded2 sends it with the context. onRequestSuccess keeps the
 * AuctionResult, whose price becomes the bid price. createAdapter passes the request, not the
 * result, to the factory. Expiry drops both the request and the result, so onLoaded2 reports "no
 * ad loader" until onInitialized runs again.
 */
package bidding.interstitial.adapter

import ads.mediation.adapter.Adapter
import android.content.Context
import app.prebid.adapter.factory.PrebidInterstitialAdapterFactory
import app.result.UsDollar
import io.bidmachine.AdRequest
import io.bidmachine.interstitial.InterstitialRequest
import io.bidmachine.models.AuctionResult
import io.bidmachine.utils.BMError

class BidMachineInterstitialAdapter(
    private val context: Context,
    private val adapterFactory: PrebidInterstitialAdapterFactory
) : AbstractInterstitialAdapter(), BidMachineBidder, AdRequest.AdRequestListener<InterstitialRequest> {

    private var interstitialRequest: InterstitialRequest? = null
    private var auctionResult: AuctionResult? = null

    override fun getPrice(): UsDollar? {
        val result = auctionResult
        return if (result != null) {
            UsDollar.of(result.price)
        } else {
            null
        }
    }

    override fun createAdapter(): Adapter? {
        // The request and the price can both be null here, for example after expiry or before any
        // success.
        return adapterFactory.createAdapter(config, getPrice(), interstitialRequest)
    }

    /**
     * Only the result is cleared, and the request built in onInitialized is kept.
     */
    override fun clearResponse() {
        auctionResult = null
    }

    override fun onRequestExpired(data: InterstitialRequest) {
        auctionResult = null
        interstitialRequest = null
    }

    override fun onRequestFailed(data: InterstitialRequest, error: BMError) {
        listener?.onAdFailed(this, error.message)
    }

    override fun onRequestSuccess(data: InterstitialRequest, auctionResult: AuctionResult) {
        this.auctionResult = auctionResult
        listener?.onAdLoaded(this)
    }

    override fun onLoaded2() {
        val data = interstitialRequest
        if (data != null) {
            data.request(this.context)
        } else {
            listener?.onAdFailed(this, "no ad loader")
        }
    }

    override fun onInitialized() {
        auctionResult = null
        interstitialRequest = InterstitialRequest.Builder().setListener(this).build()
    }
}
