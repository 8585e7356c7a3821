/*
 * Implements AdShownCounterSource by reading two fixed integer keys from IntPreferences, passing 0
 * as each default.
 */
package analytics.prefs

import analytics.config.AnalyticsComponent

class PrefsAdShownCounter(
    private val prefs: AnalyticsComponent.IntPreferences
): AdShownCounterSource {
    override suspend fun getBannerShownCount(): Int {
        return prefs.getInt("BANNER_SHOWN_COUNT", 0)
    }

    override suspend fun getRewardedShownCount(): Int {
        return prefs.getInt("REWARDED_SHOWN_COUNT", 0)
    }

}
