package ad.mediation.adapter.rewarded

import android.content.Context
import app.ads.rewarded.BidMachineRewarded
import io.bidmachine.rewarded.RewardedRequest

/**
 * A BidMachine rewarded adapter that loads its ad from a `RewardedRequest` received as a bid.
 *
 * @param context The application context.
 */
class BidMachineRewardedAdapter(context:Context): BidMachineRewarded(context), BidMachineRewardedContract {

    private var rewardedRequest: RewardedRequest? = null

    /**
     * Null and other types leave the stored request unchanged.
     */
    override fun setBid(response: Any?) {
        if (response is RewardedRequest) {
            this.rewardedRequest = response
        }
    }

    /**
     * With no bid received, request is null when loadAd runs.
     */
    override fun onLoaded2() {
        request = rewardedRequest
        loadAd()
    }

    override fun onCleanup() {
        rewardedRequest = null
        request = null
    }

}
