/*
 * Loads an interstitial through the inherited interstitialAdFactory, using the Bid received by
 * setBid.
 */
package ads.mediation.adapter.interstitial

import android.content.Context
import com.verizon.ads.Bid

internal class VerizonInterstitialAdapter(context: Context) :
    ads.interstitial.adapters.VerizonRegularInterstitialAdapter(context), VerizonBidAdapter {
    private var bid: Bid? = null

    override fun setBid(bid: Any?) {
        (bid as? Bid)?.let {
            this.bid = it
        }
    }

    override fun onLoaded2() {
        // Reports "no ad factory" whenever the safe call yields null, which includes a null
        // factory. The bid passed here may also be null.
        interstitialAdFactory?.load(bid, this)
            ?: run {
                errorListener?.onAdapterError(this, "no ad factory")
            }
        // The bid is used once: it is cleared after each attempt, so a reload needs a new setBid.
        bid = null
    }
}
