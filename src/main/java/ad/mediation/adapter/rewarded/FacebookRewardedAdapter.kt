package ad.mediation.adapter.rewarded

import android.content.Context
import app.ads.bid.AdBid
import app.ads.rewarded.FacebookRewarded
import com.facebook.ads.RewardedVideoAd

/**
 * A Facebook Audience Network (FAN) rewarded adapter that loads its ad from a received bid.
 *
 * The bid's placement ID and payload are used to build and load the rewarded video ad.
 *
 * @param context The application context.
 */
class FacebookRewardedAdapter(context: Context): FacebookRewarded(context), FacebookRewardedContract {

    private var bidResponse: AdBid? = null
    val adContext: Context = context

    /**
     * Null and other types keep the previous bid.
     */
    override fun setBid(response: Any?) {
        if (response is AdBid) {
            this.bidResponse = response
        }
    }

    override fun onLoaded2() {
        val bidResponse = this.bidResponse
        if (bidResponse != null) {
            // Each load builds a new RewardedVideoAd with this adapter as its listener. It is
            // stored only after loadAd has been called.
            val rewardedVideoAd = RewardedVideoAd(adContext, bidResponse.placementId)
            val rewardedAdConfig = rewardedVideoAd.buildLoadAdConfig()
                .withAdListener(this)
                .withBid(bidResponse.payload)
                .build()
            rewardedVideoAd.loadAd(rewardedAdConfig)
            this.rewardedVideoAd = rewardedVideoAd
        } else {
            // Nothing is loaded, and the error reaches the error listener only if one is set.
            errorListener?.onAdapterError(this, "no bid")
        }
    }

}
