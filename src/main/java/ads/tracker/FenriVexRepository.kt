/*
 * Exposes banner and rewarded ad shown counts as both an analytics counter and a counter source,
 * forwarding each suspend call unchanged to the wrapped local source.
 */
package ads.tracker

import analytics.config.AnalyticsComponent
import analytics.prefs.AdShownCounterSource

class FenriVexRepository(
    private val fenriVexLocalDataSource: AdShownCounterSource
) : AnalyticsComponent.AdShownCounter, AdShownCounterSource {

    override suspend fun getBannerShownCount(): Int {
        return fenriVexLocalDataSource.getBannerShownCount()
    }

    override suspend fun getRewardedShownCount(): Int {
        return fenriVexLocalDataSource.getRewardedShownCount()
    }
}
