/*
 * Loads an interstitial from a stored bid. setBid keeps a g.j.w.e.a, and onLoaded2 builds an
 * InterstitialAd for its placementId, with this adapter as ad listener and the bid's payload
 * attached. It then loads the ad and keeps it in the inherited interstitialAd.
 */
package ads.mediation.adapter.interstitial

import android.content.Context
import com.facebook.ads.InterstitialAd

internal class FacebookInterstitialAdapter(
    private val context: Context,
) : ads.interstitial.adapters.FacebookInterstitialAdapter(context), FacebookBidAdapter {
    private var bid: g.j.w.e.a? = null

    override fun setBid(bid: Any?) {
        (bid as? g.j.w.e.a)?.let {
            this.bid = it
        }
    }

    /**
     * With no stored bid, nothing is loaded and "no bid" is reported instead.
     */
    override fun onLoaded2() {
        bid?.let {
            val placementId = it.placementId
            val interstitialAd = InterstitialAd(context, placementId)
            val loadAdConfig = interstitialAd
                .buildLoadAdConfig()
                .withAdListener(this)
                .withBid(it.payload)
                .build()
            interstitialAd.loadAd(loadAdConfig)

            // The inherited field is set only after loadAd has been called.
            this.interstitialAd = interstitialAd
        } ?: run {
            errorListener?.onAdapterError(this, "no bid")
        }
    }
}
