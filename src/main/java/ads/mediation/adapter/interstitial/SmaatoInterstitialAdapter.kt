/*
 * Loads an interstitial for a stored UBBid. onLoaded2 copies the bid metadata's "sma_ub_unique_id"
 * into AdRequestParams, then calls Interstitial.loadAd with the config's adUnitId and this adapter
 * as listener.
 */
package ads.mediation.adapter.interstitial

import ads.view.ActivityBridge
import com.smaato.sdk.core.repository.AdRequestParams
import com.smaato.sdk.interstitial.Interstitial
import com.smaato.sdk.ub.UBBid

internal class SmaatoInterstitialAdapter(private val activityDataSource: ActivityBridge) :
    ads.interstitial.adapters.SmaatoInterstitialAdapter(activityDataSource),
    SmaatoBidAdapter {
    private var bid: UBBid? = null

    override fun setBid(bid: Any?) {
        (bid as? UBBid)?.let {
            this.bid = it
        }
    }

    /**
     * With no stored bid, nothing is loaded and "no bid" is reported instead.
     */
    override fun onLoaded2() {
        bid?.let {
            val adRequestBuilder = AdRequestParams.builder()
            // If this value is missing or not a String, the safe cast gives null and the request
            // is built with a null id.
            val param: Any? = it.metadata.get("sma_ub_unique_id")
            val adRequest = adRequestBuilder.setUBUniqueId(param as? String).build()
            Interstitial.loadAd(config.adUnitId, this, adRequest)
        } ?: run {
            errorListener?.onAdapterError(this, "no bid")
        }
    }
}
