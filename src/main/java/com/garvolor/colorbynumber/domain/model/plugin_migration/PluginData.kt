package com.garvolor.colorbynumber.domain.model.plugin_migration

import com.garvolor.colorbynumber.domain.model.AppSettings
import com.garvolor.colorbynumber.domain.model.UserPropertiesInfo
import com.garvolor.colorbynumber.domain.repository.SessionInfo
import com.garvolor.common.time.Timestamp

/**
 * The app's stored data read for the plugin's migration; a null section was not stored.
 */
data class PluginData(
    val session: SessionInfo?,
    val totalTime: Timestamp?,
    val statistics: StatisticsData?,
    val appSettings: AppSettingsData?,
    val settings: SettingsData?,
    val hasPremium: Boolean,
)

/**
 * Play statistics for the migration: the user properties and the started games count.
 */
data class StatisticsData(
    val userPropertiesInfo: UserPropertiesInfo?,
    val gamesStarted: Int,
) {
    val totalPlayTimeCounter: Timestamp? get() = userPropertiesInfo?.inGameTime
    val pictureStartedCount: Int get() = gamesStarted
    val pictureCompletedCount: Int get() = userPropertiesInfo?.paintedPicturesCount ?: 0
}

/**
 * The app settings record and the interstitials flag for the migration.
 */
data class AppSettingsData(
    val appSettings: AppSettings?,
    val isInterstitialsAllowed: Boolean?,
) {
    val needSendNoticeSkipRequest: Boolean? get() = appSettings?.needSendNoticeSkipRequest
    val didomiPrevHeavyLaunchTimeMs: Long? get() = appSettings?.didomiPrevHeavyLaunchTimeMs
    val isAllowedToShowInterstitials: Boolean? get() = isInterstitialsAllowed
    val rateAppLastShownTime: Long? get() = appSettings?.rateAppLastShownTime
    val rateAppLastShownGamesCount: Int? get() = appSettings?.rateAppLastShownGamesCount
}

/**
 * The device ids and submitted A/B tests for the migration.
 */
data class SettingsData(
    val deviceUid: String?,
    val deviceGid: String?,
    val submittedAbTests: List<String>,
)
