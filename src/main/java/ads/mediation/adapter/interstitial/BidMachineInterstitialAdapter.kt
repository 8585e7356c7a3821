/*
 * Makes the inherited interstitial adapter load a supplied InterstitialRequest. setBid stores the
 * request, and onLoaded2 copies it into the inherited interstitialRequest before calling
 * loadRequest.
 */
package ads.mediation.adapter.interstitial

import android.content.Context
import io.bidmachine.interstitial.InterstitialRequest

internal class BidMachineInterstitialAdapter(
    context: Context,
) : ads.interstitial.adapters.BidMachineInterstitialAdapter(context), BidMachineBidAdapter {
    private var request: InterstitialRequest? = null

    /**
     * Clears both the stored bid and the inherited request.
     */
    override fun onReset() {
        request = null
        interstitialRequest = null
    }

    /**
     * Values that are not an InterstitialRequest are ignored.
     */
    override fun setBid(bid: Any?) {
        (bid as? InterstitialRequest)?.let {
            request = it
        }
    }

    override fun onLoaded2() {
        interstitialRequest = request
        loadRequest()
    }
}
