/*
 * Requests a Verizon interstitial bid for the config's ad unit through
 * InterstitialAdFactory.requestBid. It keeps the returned Bid, which gives the price and is passed
 * to the factory when the mediation adapter is built. Initialization does no setup.
 */
package bidding.interstitial.adapter

import ads.mediation.adapter.Adapter
import android.content.Context
import app.prebid.adapter.factory.PrebidInterstitialAdapterFactory
import app.result.UsDollar
import com.verizon.ads.Bid
import com.verizon.ads.BidRequestListener
import com.verizon.ads.ErrorInfo
import com.verizon.ads.interstitialplacement.InterstitialAdFactory

class VerizonInterstitialAdapter(
    private val context: Context,
    private val adapterFactory: PrebidInterstitialAdapterFactory
) : AbstractInterstitialAdapter(), VerizonBidder,
    BidRequestListener {

    private var bid: Bid? = null

    override fun getPrice(): UsDollar? {
        // The bid value is a string parsed as a double, so "0.85" gives 0.85. An empty or
        // non-numeric value gives a null price.
        return bid?.value?.toDoubleOrNull()?.let {
            UsDollar.of(it)
        }
    }

    override fun createAdapter(): Adapter? {
        return adapterFactory.createAdapter(config, getPrice(), bid)
    }

    override fun clearResponse() {
        bid = null
    }

    override fun onComplete(data: Bid?, error: ErrorInfo?) {
        if (data != null) {
            bid = data
            listener?.onAdLoaded(this)
        } else {
            // With no bid, the error description is reported, or "error" when there is none, and
            // any earlier bid is left as it was.
            listener?.onAdFailed(this, error?.description ?: "error")
        }
    }

    override fun onLoaded2() {
        InterstitialAdFactory.requestBid(context, config.adUnitId, null, this)
    }

    override fun onInitialized() {

    }
}
