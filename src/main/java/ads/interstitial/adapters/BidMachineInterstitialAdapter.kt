/*
 * Adapts the BidMachine interstitial to the adapter contract in two stages: the auction result for
 * an InterstitialRequest arrives through onRequestSuccess, which then loads the request held in
 * interstitialRequest into the InterstitialAd created by onInitialized. The adapter listens both
 * to the request and to the ad, forwarding request and load failures and load success to
 * errorListener and display events to eventListener and stateListener. interstitialRequest is a
 * public property that this class only reads.
 */
package ads.interstitial.adapters

import ads.mediation.adapter.AbstractAdapter
import ads.mediation.adapter.Adapter
import android.content.Context
import io.bidmachine.AdRequest
import io.bidmachine.interstitial.InterstitialAd
import io.bidmachine.interstitial.InterstitialListener
import io.bidmachine.interstitial.InterstitialRequest
import io.bidmachine.models.AuctionResult
import io.bidmachine.utils.BMError

open class BidMachineInterstitialAdapter constructor(private val context: Context) : AbstractAdapter(),
    Adapter, InterstitialListener, AdRequest.AdRequestListener<InterstitialRequest> {

    private var interstitialAd: InterstitialAd? = null
    /**
     * Must be non-null when onRequestSuccess fires; otherwise loadRequest reports an error instead
     * of loading.
     */
    var interstitialRequest: InterstitialRequest? = null

    override fun onShow() {
        interstitialAd?.show()
    }

    override fun isReady(): Boolean {
        // False before onInitialized has created the ad; afterwards both isLoaded and canShow must
        // hold.
        val interstitial = interstitialAd ?: return false
        return interstitial.isLoaded && interstitial.canShow()
    }

    override fun onInitialized() {
        interstitialAd = InterstitialAd(context)
        // Attached right after creation so callbacks from every later load reach this adapter.
        interstitialAd?.setListener(this)
    }

    /**
     * BidMachine events listener implementation
     *
     */
    override fun onRequestFailed(request: InterstitialRequest, error: BMError) {
        error?.message
        // The BMError message is forwarded as the error text.
        errorListener?.onAdapterError(this, error?.message)
    }

    override fun onRequestSuccess(request: InterstitialRequest, result: AuctionResult) {
        loadRequest()
    }

    /**
     * An expired request forwards nothing.
     */
    override fun onRequestExpired(request: InterstitialRequest) {

    }

    /**
     * Loading after a successful auction; its result comes back through onAdLoaded or
     * onAdLoadFailed.
     */
    private fun loadRequest() {
        val ad = interstitialAd ?: run {
            errorListener?.onAdapterError(this, "no interstitial ad")
            return
        }

        val request = interstitialRequest ?: run {
            errorListener?.onAdapterError(this, "no interstitial ad")
            return
        }

        ad.load(request)
    }

    override fun onAdLoaded(ad: InterstitialAd) {
        errorListener?.onAdapterLoaded(this)
    }

    override fun onAdImpression(ad: InterstitialAd) {

    }

    override fun onAdLoadFailed(ad: InterstitialAd, error: BMError) {
        error?.message
        errorListener?.onAdapterError(this, error?.message)
    }

    override fun onAdShown(ad: InterstitialAd) {
        eventListener?.onAdapterExpired(this)
    }

    override fun onAdShowFailed(ad: InterstitialAd, error: BMError) {

    }

    override fun onAdClicked(ad: InterstitialAd) {
        eventListener?.onAdapterFailed(this)
    }

    override fun onAdExpired(ad: InterstitialAd) {
        // Ad expiry goes to stateListener as onAdapterAvailable, like the expiry handling of the
        // other adapters.
        stateListener?.onAdapterAvailable(this)
    }

    /**
     * The finished flag is ignored; every close reports ready and then finished.
     */
    override fun onAdClosed(ad: InterstitialAd, finished: Boolean) {
        eventListener?.onAdapterReady(this)
        stateListener?.onAdapterFinished(this)
    }
}
