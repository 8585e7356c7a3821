/*
 * Collects locally stored session, total play time, statistics, settings, device ids and
 * subscription state into one PluginData for migration, and can erase two migration preference
 * stores. getPluginData runs six private readers in a fixed order, and each returns a Result. It
 * stops at the first failure. Only the session and total-time readers pass a source failure
 * through. The others wrap what they read in a success, and where a read can fail they turn it
 * into null, zero or false.
 */
package com.garvolor.colorbynumber.data.repository.migration

import com.garvolor.colorbynumber.domain.model.AppSettings

import com.garvolor.colorbynumber.domain.repository.IDeviceRepository
import com.garvolor.colorbynumber.domain.repository.IPluginMigrationDataRepository
import com.garvolor.colorbynumber.domain.repository.IUserPropertiesRepository
import com.garvolor.colorbynumber.domain.model.plugin_migration.PluginData
import com.garvolor.colorbynumber.domain.repository.SessionInfo
import com.garvolor.colorbynumber.domain.model.UserPropertiesInfo

import javax.inject.Inject

import kotlin.jvm.optionals.getOrNull

import com.garvolor.colorbynumber.domain.model.plugin_migration.AppSettingsData
import com.garvolor.colorbynumber.domain.model.plugin_migration.SettingsData
import com.garvolor.colorbynumber.domain.model.plugin_migration.StatisticsData

import com.garvolor.colorbynumber.data.repository.migration.data_source.IAppSessionMigrationLocalDataSource
import com.garvolor.colorbynumber.data.repository.migration.data_source.IAppStatisticsDataSource

import com.garvolor.colorbynumber.data.repository.settings.data_source.IAppSettingsLocalDataSource
import com.garvolor.colorbynumber.data.repository.settings.data_source.ISettingsLocalDataSource

import com.garvolor.colorbynumber.data.repository.settings.data_source.IStatisticsLocalDataSource

import com.garvolor.colorbynumber.data.repository.billing.data_source.IActiveSubscriptionLocalDataSource

import com.garvolor.common.time.Timestamp

class PluginMigrationData600Repository @Inject constructor(
    private val appSessionMigrationLocalDataSource: IAppSessionMigrationLocalDataSource,
    private val appStatisticsMigrationLocalDataSource: IAppStatisticsDataSource,
    private val statisticsLocalDataSource: IStatisticsLocalDataSource,
    private val userPropertiesRepository: IUserPropertiesRepository,
    private val appSettingsLocalDataSource: IAppSettingsLocalDataSource,
    private val settingsLocalDataSource: ISettingsLocalDataSource,
    private val deviceRepository: IDeviceRepository,
    private val activeSubscriptionLocalDataSource: IActiveSubscriptionLocalDataSource,
) : IPluginMigrationDataRepository {

    /**
     * Removes only the session and statistics migration preferences. The statistics, settings and
     * subscription sources that getPluginData reads are left as they are.
     */
    override suspend fun clearData() {
        appSessionMigrationLocalDataSource.removePreferences()
        appStatisticsMigrationLocalDataSource.removePreferences()
    }

    // Stops at the first part that fails and returns its failure.
    override suspend fun getPluginData(): Result<PluginData> {
        // Each getOrElse returns the failure from getPluginData at once, so later readers are not
        // called; for example, a failed session read means the total time is never read.
        val session = getSession().getOrElse { return Result.failure(it) }
        val totalTime = getTotalTime().getOrElse { return Result.failure(it) }
        val statistics = getStatistics().getOrElse { return Result.failure(it) }
        val appSettings = getAppSettings().getOrElse { return Result.failure(it) }
        val settings = getSettings().getOrElse { return Result.failure(it) }
        val hasPremium = hasPremium().getOrElse { return Result.failure(it) }
        return Result.success(
            PluginData(
                session = session,
                totalTime = totalTime,
                statistics = statistics,
                appSettings = appSettings,
                settings = settings,
                hasPremium = hasPremium,
            )
        )
    }

    /**
     * Passes the source Result through unchanged, so a failure here aborts getPluginData.
     */
    private suspend fun getSession(): Result<SessionInfo?> =
        appSessionMigrationLocalDataSource.getSessionInfo()

    /**
     * Wraps a stored value in Timestamp; a null value stays null and does not become a failure.
     */
    private suspend fun getTotalTime(): Result<Timestamp?> =
        appStatisticsMigrationLocalDataSource.getTotalTime().map { it?.let(::Timestamp) }

    private suspend fun getStatistics(): Result<StatisticsData> {
        // A failed read, an empty Optional or a missing entry all set gamesStarted to 0.
        val gamesStarted = statisticsLocalDataSource.getCurrentOptional()
            .getOrNull()
            ?.getOrNull()
            ?.gamesStarted
            ?: 0

        // A failed user-properties read becomes null instead of failing the migration.
        val userPropertiesInfo: UserPropertiesInfo? = userPropertiesRepository
            .getUserPropertiesInfo()
            .getOrNull()

        return Result.success(
            StatisticsData(
                userPropertiesInfo = userPropertiesInfo,
                gamesStarted = gamesStarted
            )
        )
    }

    private suspend fun getAppSettings(): Result<AppSettingsData> {
        // A failed read yields null appSettings, and the result is still a success.
        val appSettings: AppSettings? = appSettingsLocalDataSource.getCurrent().getOrNull() as AppSettings?
        val isInterstitialsAllowed = settingsLocalDataSource.isInterstitialsAllowed()
        return Result.success(
            AppSettingsData(
                appSettings = appSettings,
                isInterstitialsAllowed = isInterstitialsAllowed
            )
        )
    }

    private suspend fun getSettings(): Result<SettingsData> {
        // Device ids come straight from deviceRepository, so the returned Result is a success
        // whenever these calls complete.
        val settings = settingsLocalDataSource.getSubmittedAbTests()
        return Result.success(
            SettingsData(
                deviceUid = deviceRepository.deviceUid,
                deviceGid = deviceRepository.deviceGid,
                submittedAbTests = settings,
            )
        )
    }

    // A subscription that cannot be read counts as no premium.
    private suspend fun hasPremium(): Result<Boolean> =
        activeSubscriptionLocalDataSource
            .getActiveSubscription()
            .map { it?.isSubscribed == true }
            .recover { false }

}
