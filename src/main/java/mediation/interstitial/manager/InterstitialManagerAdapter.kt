/*
 * Feeds interstitial statistics tracking by passing the interstitial format, time provider and
 * mediation delegate to StatsTracker; as an InterstitialEventListener2 it reports its size name
 * from the injected TagProvider's tag.
 */
package mediation.interstitial.manager

import ads.config.network.AdFormat
import ads.view.AdMediationDelegate
import ads.view.TagProvider
import ads.view.TimeProvider
import ads.waterfall.stats.StatsTracker
import mediation.interstitial.listener.InterstitialEventListener2

class InterstitialManagerAdapter(
    private val interstitialManagerAdPosition: TagProvider,
    private val dateTimeRepository: TimeProvider,
    private val adMediationDelegate: AdMediationDelegate
) : StatsTracker(
    AdFormat.interstitial,
    dateTimeRepository,
    adMediationDelegate
), InterstitialEventListener2 {

    override fun getSizeName(): String {
        return interstitialManagerAdPosition.getTag()
    }
}
