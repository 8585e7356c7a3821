/*
 * Ties banner statistics tracking to a placement: it passes the banner format, a time source and
 * an event listener to StatsTracker.
 */
package app.banner.manager2

import ads.config.network.AdFormat2
import ads.view.AdEventListener2
import ads.view.NameProvider
import ads.view.TimeProvider
import ads.waterfall.stats.StatsTracker
import mediation.interstitial.listener.InterstitialEventListener2

class BannerManagerAdUnit constructor(
    private val bannerManagerAdPosition: NameProvider,
    private val dateTimeRepository: TimeProvider,
    private val adMediationDelegate: AdEventListener2,

    ) : StatsTracker(AdFormat2.banner, dateTimeRepository, adMediationDelegate),
    InterstitialEventListener2 {

    /**
     * Read on each access, so it follows the position provider's current placementName and may be
     * null.
     */
    override val sizeName: String?
        get() = bannerManagerAdPosition.placementName
}
