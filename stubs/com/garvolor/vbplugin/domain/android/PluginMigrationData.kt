// Stand-in for the in-house plugin SDK (com.garvolor.vbplugin), which is outside code from the
// app's maker and not in the tree: only the members the app calls, plain and local.
package com.garvolor.vbplugin.domain.android

import com.garvolor.colorbynumber.domain.model.PictureCompletedCount
import com.garvolor.colorbynumber.domain.model.PictureCompletedCountRecord
import com.garvolor.colorbynumber.domain.model.PictureStartedCount
import com.garvolor.common.time.Timestamp
import com.garvolor.common.time.Duration

/** What the app hands the SDK when it migrates from SDK 6.0.0; null fields are absent values. */
data class MigrationDataResult(
    val statistics: MigrationStatistics,
    val settings: MigrationSettings,
)

/** The player's counters and session history kept by the older app version. */
data class MigrationStatistics(
    val totalTime: Duration?,
    val totalPlayTime: Duration?,
    val pictureStarted: PictureStartedCount?,
    val pictureCompleted: PictureCompletedCount?,
    val pictureCompletedRecord: PictureCompletedCountRecord?,
    val sessionsCount: Int?,
    val activeDaysCount: Int?,
    val firstSessionDate: Timestamp?,
    val lastSessionStartDate: Timestamp?,
    val lastSessionUpdateDate: Timestamp?,
    val lastSessionActiveTime: Duration?,
)

/** The device ids, premium state and settings kept by the older app version. */
data class MigrationSettings(
    val deviceUid: String?,
    val deviceGid: String?,
    val isPremium: Boolean?,
    val isNeedSendNoticeSkipRequest: Boolean?,
    val timestampDidomiPrevHeavyLaunch: Timestamp?,
    val abTests: List<String>?,
    val allowedToShowInterstitials: Boolean?,
    val timestampRateAppLastShown: Timestamp?,
    val gamesCountRateAppLastShown: Int?,
    val isRateAppOpened: Boolean?,
)
