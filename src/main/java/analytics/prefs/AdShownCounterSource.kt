/*
 * Abstracts reading how many banner and rewarded ads have been shown.
 */
package analytics.prefs

interface AdShownCounterSource {
    suspend fun getBannerShownCount(): Int
    suspend fun getRewardedShownCount(): Int
}
