/*
 * Builds the plugin's version 6.0.0 migration data from plugin data stored in a repository, and
 * skips the migration when the client is on its first launch. getMigrationData reads that stored
 * data once and maps its statistics, session, app-settings and settings parts into
 * MigrationStatistics and MigrationSettings. It then wraps both in a MigrationDataResult.
 * onCompeted passes on to the repository's clearData, so calling it before getMigrationData would
 * act on the same repository that getMigrationData reads.
 */
package com.garvolor.colorbynumber.domain.interactor.plugin_migration

import com.garvolor.vbplugin.domain.android.PluginDomainApi.IPluginMigrationDataProvider_6_0_0
import com.garvolor.vbplugin.domain.android.MigrationDataResult
import com.garvolor.vbplugin.domain.android.MigrationSettings
import com.garvolor.vbplugin.domain.android.MigrationStatistics

import javax.inject.Inject

import com.garvolor.colorbynumber.domain.model.plugin_migration.AppSettingsData
import com.garvolor.colorbynumber.domain.model.plugin_migration.SettingsData
import com.garvolor.colorbynumber.domain.model.plugin_migration.StatisticsData

import com.garvolor.colorbynumber.domain.repository.IPluginMigrationDataRepository

import com.garvolor.common.time.Timestamp

import com.garvolor.colorbynumber.domain.model.PictureCompletedCount
import com.garvolor.colorbynumber.domain.model.PictureCompletedCountRecord
import com.garvolor.colorbynumber.domain.model.PictureStartedCount

import com.garvolor.colorbynumber.domain.interactor.IFirstLaunchInteractor

class PluginMigrationDataProvider600 @Inject constructor(
    private val pluginMigrationData600Repository: IPluginMigrationDataRepository,
    private val firstLaunchInteractor: IFirstLaunchInteractor,
) : IPluginMigrationDataProvider_6_0_0 {

    override suspend fun getMigrationData(): MigrationDataResult? {
        // if was first launch, then it new client, so we doesn't need to migrate data
        if (firstLaunchInteractor.isClientFirstLaunch()) {
            return null
        }

        // getOrThrow rethrows a failed read from this suspend function, so a repository failure
        // reaches the caller as an exception rather than as a null result.
        val pluginData = pluginMigrationData600Repository.getPluginData().getOrThrow()

        val totalTime = pluginData.totalTime
        // These are nullable casts: a null part stays null, but a non-null part of another type
        // throws ClassCastException. Each part then reaches the result only through safe calls.
        // For example, a null statistics part leaves totalPlayTime, pictureStarted,
        // pictureCompleted and pictureCompletedRecord all null. pictureCompletedRecord is built
        // from pictureCompletedCount, and the Long counts are narrowed with toInt().
        // activeDaysCount and firstSessionDate are always passed as null.
        val statistics = pluginData.statistics as StatisticsData?
        val session = pluginData.session
        val appSettings = pluginData.appSettings as AppSettingsData?
        val settings = pluginData.settings as SettingsData?

        val migrationStatistics = MigrationStatistics(
            totalTime = totalTime?.milliseconds,
            totalPlayTime = statistics?.totalPlayTimeCounter?.milliseconds,
            pictureStarted = statistics?.let { PictureStartedCount(it.pictureStartedCount.toInt()) },
            pictureCompleted = statistics?.let { PictureCompletedCount(it.pictureCompletedCount.toInt()) },
            pictureCompletedRecord = statistics?.let { PictureCompletedCountRecord(it.pictureCompletedCount.toInt()) },
            sessionsCount = session?.number,
            activeDaysCount = null,
            firstSessionDate = null,
            lastSessionStartDate = session?.startTime,
            lastSessionUpdateDate = session?.lastUpdateTime,
            lastSessionActiveTime = session?.sessionTime?.milliseconds,
        )

        // isPremium is copied directly from pluginData.hasPremium. The two timestamp fields wrap
        // the stored values after toLong(), and stay null when appSettings or the value itself is
        // null. isRateAppOpened is always null.
        val migrationSettings = MigrationSettings(
            deviceUid = settings?.deviceUid,
            deviceGid = settings?.deviceGid,
            isPremium = pluginData.hasPremium,
            isNeedSendNoticeSkipRequest = appSettings?.needSendNoticeSkipRequest,
            timestampDidomiPrevHeavyLaunch = appSettings?.didomiPrevHeavyLaunchTimeMs?.let { Timestamp(it.toLong()) },
            abTests = settings?.submittedAbTests,
            allowedToShowInterstitials = appSettings?.isAllowedToShowInterstitials,
            timestampRateAppLastShown = appSettings?.rateAppLastShownTime?.let { Timestamp(it.toLong()) },
            gamesCountRateAppLastShown = appSettings?.rateAppLastShownGamesCount,
            isRateAppOpened = null,
        )

        val result = MigrationDataResult(
            statistics = migrationStatistics,
            settings = migrationSettings,
        )

        return result
    }

    override suspend fun onCompeted() {
        // Passes straight to the repository, with no check that getMigrationData ran first.
        pluginMigrationData600Repository.clearData()
    }
}
