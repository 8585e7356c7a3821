/*
 * Requests a Smaato interstitial bid through UnifiedBidding.prebidInterstitial for the config's ad
 * unit. It keeps the returned UBBid, whose bidPrice gives the price, and passes that bid to the
 * factory when the mediation adapter is built.
 */
package bidding.interstitial.adapter

import ads.mediation.adapter.Adapter
import app.prebid.adapter.factory.PrebidInterstitialAdapterFactory
import app.result.UsDollar
import com.smaato.sdk.ub.UBBid
import com.smaato.sdk.ub.UBBidRequestError
import com.smaato.sdk.ub.UnifiedBidding

class SmaatoInterstitialAdapter(
    private val adapterFactory: PrebidInterstitialAdapterFactory
) : AbstractInterstitialAdapter(), SmaatoBidder, UnifiedBidding.PrebidListener {

    private var bid: UBBid? = null

    override fun getPrice(): UsDollar? {
        return bid?.let {
            UsDollar.of(it.bidPrice)
        }
    }

    override fun createAdapter(): Adapter? {
        return adapterFactory.createAdapter(config, getPrice(), bid)
    }

    override fun clearResponse() {
        bid = null
    }

    override fun onPrebidResult(data: UBBid?, error: UBBidRequestError?) {
        if (data != null) {
            bid = data
            listener?.onAdLoaded(this)
        } else {
            // With no bid, the error's text is reported, or "error" when there is none, and any
            // earlier bid is left as it was.
            listener?.onAdFailed(this, error?.error?.toString() ?: "error")
        }
    }

    /**
     * No setup is needed before a request, so onLoaded2 can run at once.
     */
    override fun onInitialized() {

    }

    override fun onLoaded2() {
        UnifiedBidding.prebidInterstitial(config.adUnitId, this)
    }
}
