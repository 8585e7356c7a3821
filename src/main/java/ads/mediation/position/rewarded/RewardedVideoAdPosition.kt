/*
 * Builds a StatsTracker for the rewardedVideo format from the given time provider and event
 * listener, and also implements InterstitialEventListener2.
 */
package ads.mediation.position.rewarded

import ads.config.network.AdFormat2
import app.sdk.ads.data.repository.AdEventListener
import ads.view.KeyProvider
import ads.view.TimeProvider
import ads.waterfall.stats.StatsTracker
import mediation.interstitial.listener.InterstitialEventListener2

class RewardedVideoAdPosition(
    private val interstitialManagerAdPosition: KeyProvider,
    private val dateTimeRepository : TimeProvider,
    private val adMediationDelegate: AdEventListener,
) : StatsTracker(AdFormat2.rewardedVideo, dateTimeRepository, adMediationDelegate), InterstitialEventListener2 {

    /**
     * Reads from the KeyProvider each time it is accessed, so the name follows that provider and
     * is not fixed at construction.
     */
    override val sizeName: String
        get() = interstitialManagerAdPosition.sizeName
}
