/*
 * Loads a Smaato rewarded interstitial from a bid stored by setBid; the load starts only when
 * onLoaded2 runs after the loader reports readiness.
 */
package ad.mediation.adapter.rewarded

import app.ads.rewarded.SmaatoRewarded
import com.smaato.sdk.core.repository.AdRequestParams
import com.smaato.sdk.rewarded.RewardedInterstitial
import com.smaato.sdk.ub.UBBid

/**
 * A Smaato rewarded adapter that loads its ad from a received `UBBid`.
 */
class SmaatoRewardedAdapter: SmaatoRewarded(), SmaatoRewardedContract {

    private var ubBid: UBBid? = null

    override fun setBid(response: Any?) {
        // Null and non-UBBid responses are ignored, keeping any earlier bid.
        if (response != null && response is UBBid) {
            this.ubBid = response
        }
    }

    override fun onLoaded2() {
        val ubBid = this.ubBid
        if (ubBid != null) {
            // The bid's unique id is taken from its metadata; a missing or non-string entry gives
            // null.
            val adRequest = AdRequestParams.builder()
                .setUBUniqueId(ubBid.metadata["sma_ub_unique_id"] as? String)
                .build()
            RewardedInterstitial.loadAd(adapterConfig.adUnitId, this, adRequest)
        } else {
            errorListener?.onAdapterError(this, "no bid")
        }
    }

}
