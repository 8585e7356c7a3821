/*
 * Brings stored app data up to migration version 11 and records which version has been reached
 * through appSettingsRepository. getMigrations lists the steps in order, each leading from one
 * version to the next, with a version label and a body; several bodies do nothing, and the others
 * call the private migrationXToY methods. Those methods move old shared preference values into
 * repositories, clear analytics user properties, save default CDN hosts and remove gallery stores.
 * migrateTo15AppVersion is a separate one-time move of session data, guarded by its own settings
 * flag.
 */
package com.garvolor.colorbynumber.domain.interactor

import com.garvolor.colorbynumber.domain.model.BucketsCount
import com.garvolor.colorbynumber.domain.model.ContentType
import com.garvolor.colorbynumber.domain.model.HintsCount
import com.garvolor.colorbynumber.domain.model.inventory.Inventory
import migration.Migration
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlinx.coroutines.flow.firstOrNull
import com.garvolor.colorbynumber.domain.repository.IGalleryRepository
import com.garvolor.colorbynumber.domain.repository.SessionInfo
import com.garvolor.colorbynumber.domain.repository.IAppSessionRepository
import com.garvolor.colorbynumber.domain.repository.IAppSettingsRepository
import com.garvolor.colorbynumber.domain.repository.IContentTypeRepository
import com.garvolor.colorbynumber.domain.repository.IDefaultValuesRepository
import com.garvolor.colorbynumber.domain.repository.IImageRepository
import com.garvolor.colorbynumber.domain.repository.IInventoryRepository
import com.garvolor.colorbynumber.domain.repository.IRemoteConfigRepository
import com.garvolor.colorbynumber.domain.repository.ISettingsRepository
import com.garvolor.colorbynumber.domain.repository.IStatisticsRepository
import com.garvolor.vbplugin.domain.core.apis.ICoreAnalyticsApi
import com.garvolor.colorbynumber.domain.data.ISharedPrefsAppService
import com.garvolor.colorbynumber.domain.data.GameScenePrefKey
import com.garvolor.common.time.Timestamp
import com.garvolor.colorbynumber.domain.utils.ITransactionExecutor
import com.garvolor.colorbynumber.domain.interactor.IMigrationInteractor

class MigrationInteractor @Inject constructor(
    private val appSettingsRepository: IAppSettingsRepository,
    private val statisticsRepository: IStatisticsRepository,
    private val settingsRepository: ISettingsRepository,
    private val imageRepository: IImageRepository,
    private val appSessionRepository: IAppSessionRepository,
    private val remoteConfigRepository: IRemoteConfigRepository,
    private val coreAnalyticsApi: ICoreAnalyticsApi,
    private val defaultValuesRepository: IDefaultValuesRepository,
    private val inventoryRepository: IInventoryRepository,
    private val sharedPrefsAppService: ISharedPrefsAppService,
    private val galleryRepository: IGalleryRepository,
    contentTypeRepository: IContentTypeRepository,
    private val transactionExecutor: ITransactionExecutor,
) : IMigrationInteractor {

    /**
     * This number must equal the target of the last entry in getMigrations, which is 11. If a step
     * is added without raising it, the versions no longer agree.
     */
    override suspend fun getMigrationVersion(): Int {
        //Do not forget update current migration version!
        return 11
    }

    /**
     * getOrNull turns a failed read into null rather than throwing, so a failure looks the same as
     * a missing value to the caller.
     */
    override suspend fun getCurrentMigrationVersion(): Int? {
        return appSettingsRepository.getCurrentMigrationVersion().getOrNull()
    }

    override suspend fun checkSharedPrefToDbMigration(currentMigrationVersion: Int) {
    }

    override suspend fun setCurrentMigrationVersion(migrationVersion: Int) {
        appSettingsRepository.setCurrentMigrationVersion(migrationVersion)
    }

    /**
     * The steps form a chain: each step starts where the one before it ends, running from 0 up to
     * 11. The first five have empty bodies, so moving through them changes nothing but the
     * version.
     */
    override suspend fun getMigrations(): List<Migration> {
        return listOf(
            Migration(0, 1, "unknown") { },
            Migration(1, 2, "unknown") { },
            Migration(2, 3, "1.23.0") { },
            Migration(3, 4, "1.23.1") { },
            Migration(4, 5, "1.24.0") { },
            Migration(5, 6, "2.0.0") { migration5To6() },
            Migration(6, 7, "2.2.0") { migration6To7() },
            Migration(7, 8, "2.4.0") { migration7To8() },
            Migration(8, 9, "3.0.0") { migration8To9() },
            Migration(9, 10, "3.1.0") { migration9To10() },
            Migration(10, 11, "3.3.0") { migration10To11() },
        )
    }

    /**
     * The flag makes this run once. The flag is set at the end even when some session values are
     * missing, so a partial source is never retried. For example, a null sessionNumber means
     * nothing is copied, yet the migration still counts as done.
     */
    override suspend fun migrateTo15AppVersion() {
        if (settingsRepository.isMigratedTo15AppVersion()) return
        val sessionNumber = appSessionRepository.getSessionNumber()
        val lastSessionDateTime = appSessionRepository.getLastSessionDateTime()
        val activeDaysCount = appSessionRepository.getActiveDaysCount()
        val firsSessionDateTime = appSessionRepository.getFirstSessionDateTime()
        // The session is copied only when all four values exist, never partially. The session
        // record keeps the last session (its start, update and number); it has no place for the
        // first session's date or the active days.
        if (sessionNumber != null && lastSessionDateTime != null && firsSessionDateTime != null && activeDaysCount != null) {
            appSessionRepository.update(
                SessionInfo(
                    startTime = lastSessionDateTime,
                    lastUpdateTime = lastSessionDateTime,
                    sessionTime = null,
                    number = sessionNumber,
                )
            )
        }
        settingsRepository.migrationTo15AppVersionCompleted()
    }

    private suspend fun migration5To6() {
        // Only an empty block runs inside the transaction, so this step changes no data.
        transactionExecutor.execute { }
    }

    private suspend fun migration6To7() {
        // Clears a fixed set of user property names from analytics. The list has no other effect
        // on local data.
        coreAnalyticsApi.clearUserProperties(
            listOf(
                "ABTest_0000_RateUsTest",
                "ABTest_0062_bonusBucket",
                "Adjust_IDApp_NameBuckets_Used",
                "Days_BeingActive",
                "Days_Being_Active",
                "Days_Since_First_Session",
                "Device_AppMemory",
                "Device_ClassDevice_Model",
                "Device_ScreenResolution",
                "Device_ScreenSize",
                "Device_TotalMemory",
                "First_Session_Date",
                "Hint_UsedInGame_Time",
                "Last_Session_Date",
                "Painted_Pictures_Count",
                "Settings_DisableHints",
                "Social_Pictures_Count",
                "Start_Picture_Count",
                "Time_Hint_Used",
                "ltv_AUD",
                "ltv_EUR",
                "ltv_GBP",
                "ltv_MXN",
                "ltv_USD",
                "first_open_time",
                "last_advertising_id_reset",
                "last_gclid",
                "revenue_28d",
                "Device_Class",
                "InGame_Time",
                "Downloaded_Pictures_Count",
                "Settings_ZoomNumbers",
                "Sessions_Count",
            )
        )
    }

    private suspend fun migration7To8() {
        // getOrThrow passes any failure on to the caller, so this step does not complete quietly
        // when saving fails.
        defaultValuesRepository.saveDefaultCdnHosts().getOrThrow()
    }

    private suspend fun migration8To9() {
        // The counters come from shared preferences and default to 0 or false. Negative counts are
        // clamped, so a stored -3 is written as 0.
        statisticsRepository.setBucketsAndHintsUsed(
            sharedPrefsAppService.getInt(GameScenePrefKey.GAME_BUCKETS_USED, 0).coerceAtLeast(0),
            sharedPrefsAppService.getBoolean(GameScenePrefKey.SEND_BUCKETS_EVENT_AS_REWARDED, false),
            sharedPrefsAppService.getInt(GameScenePrefKey.GAME_HINTS_USED, 0).coerceAtLeast(0),
            sharedPrefsAppService.getBoolean(GameScenePrefKey.SEND_HINT_EVENT_AS_REWARDED, false),
            sharedPrefsAppService.getInt(GameScenePrefKey.GAME_TIME_HINTS_USED, 0).coerceAtLeast(0),
        ).getOrThrow()
        // The remote config defaults are only passed as the fallback values for the bucket and
        // hint reads below, and are clamped to at least 0 like the stored values.
        val remoteConfig = remoteConfigRepository.getCurrent()
        val inventory = Inventory(
            BucketsCount(
                sharedPrefsAppService.getInt(GameScenePrefKey.GAME_BUCKETS, remoteConfig.defaultBuckets).coerceAtLeast(0)
            ),
            HintsCount(
                sharedPrefsAppService.getInt(GameScenePrefKey.GAME_HINTS, remoteConfig.defaultHints).coerceAtLeast(0)
            ),
            true,
            false,
        )
        // A failed insert is thrown here, before the calendar timestamp is converted.
        inventoryRepository.insertOnce(inventory).getOrThrow()
        // firstOrNull takes the first emitted value of the flow, or null if the flow ends without
        // one, and in that case nothing is converted.
        val lastImagePublishedTime = imageRepository.getLastImagePublishedTimeOnCalendarUpdates().firstOrNull()
        // For example, a stored value of 3 days becomes 259200000 milliseconds.
        if (lastImagePublishedTime != null) {
            // The stored value is counted in days and is rewritten in milliseconds
            imageRepository.setLastImagePublishedTimeOnCalendar(
                Timestamp(TimeUnit.DAYS.toMillis(lastImagePublishedTime.value))
            )
        }
    }

    /**
     * This step does nothing, so moving from version 9 to 10 only changes the stored version.
     */
    private fun migration9To10() {
    }

    private suspend fun migration10To11() {
        // The result is kept rather than thrown, so a failed removal does not abort the migration.
        // It only skips removing the new store.
        val removeOldResult = galleryRepository.removeStore(ContentType.Old)
        // The new store is only removed once the old one was removed successfully
        if (removeOldResult.exceptionOrNull() == null) {
            galleryRepository.removeStore(ContentType.New)
        }
    }

    companion object
}
