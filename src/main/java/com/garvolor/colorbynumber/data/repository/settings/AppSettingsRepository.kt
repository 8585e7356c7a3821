/*
 * Exposes the app's stored settings to the domain layer by passing each read and write to an
 * injected local data source and adapting its answers into Result values. A single shared flow of
 * settings updates starts lazily on the injected coroutine scope and replays the latest value, so
 * getCached reads from that flow instead of querying storage again. initOnce stores a first
 * settings record, and isFirstLaunch reports true until one exists. Nullable values from storage
 * become failures, are replaced with defaults, or pass through, depending on the method.
 */
package com.garvolor.colorbynumber.data.repository.settings

import com.garvolor.colorbynumber.data.repository.settings.data_source.IAppSettingsLocalDataSource
import com.garvolor.colorbynumber.domain.model.AppSettings
import com.garvolor.colorbynumber.domain.model.CircleColoringModeWithRcState
import com.garvolor.colorbynumber.domain.model.FontPath
import com.garvolor.colorbynumber.domain.model.HighlightedShapesBackground
import com.garvolor.colorbynumber.domain.model.IAppSettings
import com.garvolor.colorbynumber.domain.model.ImageId
import com.garvolor.colorbynumber.domain.model.SvgDifficulty
import javax.inject.Inject
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.shareIn
import com.garvolor.common.utils.failureResult
import com.garvolor.colorbynumber.domain.repository.IAppSettingsRepository
import com.garvolor.common.time.Timestamp
import com.garvolor.common.coroutines.ICoroutineScope

class AppSettingsRepository @Inject constructor(
    coroutineScope: ICoroutineScope,
    private val localDataSource: IAppSettingsLocalDataSource
) : IAppSettingsRepository {

    /**
     * The upstream settings flow is collected once the first subscriber appears, and with
     * SharingStarted.Lazily it keeps running in the injected scope afterwards. With replay = 1,
     * each new collector gets the most recent settings at once, and all collectors share one
     * upstream subscription.
     */
    override val updates = localDataSource.updates
        .shareIn(coroutineScope, SharingStarted.Lazily, replay = 1)

    /**
     * Writes the given settings only when storage reports none yet, so repeated calls leave
     * existing stored values untouched.
     */
    override suspend fun initOnce(appSettings: IAppSettings) {
        if (!localDataSource.hasAppSettings()) {
            localDataSource.insert(appSettings)
        }
    }

    /**
     * Takes the first value of the shared flow. That is the replayed latest settings if any were
     * emitted; otherwise the call suspends until the data source emits one.
     */
    override suspend fun getCached(): IAppSettings {
        return updates.first()
    }

    /**
     * A successful but null read becomes a failure with the message "null value". A non-null value
     * is cast to the concrete AppSettings type, and data source failures pass through unchanged.
     */
    override suspend fun getCurrent(): Result<AppSettings> =
        localDataSource.getCurrent().fold(
            onSuccess = { settings ->
                if (settings == null) failureResult("null value") else Result.success(settings as AppSettings)
            },
            onFailure = { Result.failure(it) }
        )

    /**
     * It is the first launch as long as no settings have been stored yet.
     */
    override suspend fun isFirstLaunch(): Result<Boolean> {
        // Typed as nullable so that a missing answer can be turned into a failure below instead of
        // being read as false.
        val hasAppSettings: Boolean? = localDataSource.hasAppSettings()
        val result: Result<Boolean> =
            if (hasAppSettings == null) failureResult("null value") else Result.success(hasAppSettings)
        // Inverts the stored flag: settings present (true) gives false, meaning not a first
        // launch. A failure stays a failure.
        return result
            .map { !it }
    }

    override suspend fun setFirstLaunchSuccess(isOldUser: Boolean): Result<Unit> =
        localDataSource.setFirstLaunchSuccess(isOldUser = isOldUser)

    override suspend fun isUnlimitedBucketsEnabled(): Result<Boolean> =
        localDataSource.isUnlimitedBucketsEnabled()

    override suspend fun setUnlimitedBucketsEnabled(enabled: Boolean): Result<Unit> =
        localDataSource.setUnlimitedBucketsEnabled(enabled)

    override suspend fun isUnlimitedHintsEnabled(): Result<Boolean> =
        localDataSource.isUnlimitedHintsEnabled()

    override suspend fun setUnlimitedHintsEnabled(enabled: Boolean): Result<Unit> =
        localDataSource.setUnlimitedHintsEnabled(enabled)

    override suspend fun updateGdxSelectedFonts(paths: List<FontPath>): Result<Unit> =
        localDataSource.updateGdxSelectedFonts(paths)

    /**
     * Always passes true, and no method in this repository passes false, so from here the shown
     * flag can only be switched on.
     */
    override suspend fun setHintChooseColorShown(): Result<Unit> =
        localDataSource.setHintChooseColorShown(true)

    /**
     * Like the hint flag above, this always stores true.
     */
    override suspend fun setStartedPackPurchased(): Result<Unit> =
        localDataSource.setStartedPackPurchased(true)

    override suspend fun getCurrentMigrationVersion(): Result<Int> =
        localDataSource.getCurrentMigrationVersion()

    override suspend fun setCurrentMigrationVersion(migrationVersion: Int): Result<Unit> =
        localDataSource.setCurrentMigrationVersion(migrationVersion)

    override suspend fun setShapeColoringEffectEnabled(enabled: Boolean): Result<Unit> =
        localDataSource.setShapeColoringEffectEnabled(enabled)

    override suspend fun setNumbersVisible(isVisible: Boolean): Result<Unit> =
        localDataSource.setNumbersVisible(isVisible)

    override suspend fun setAutoSelectColorEnabled(enabled: Boolean): Result<Unit> =
        localDataSource.setAutoSelectColorEnabled(enabled)

    override suspend fun setGameSwitchersVisible(visible: Boolean): Result<Unit> =
        localDataSource.setGameSwitchersVisible(visible)

    /**
     * A stored null host list is reported as an empty list, so callers never receive null. A
     * failure from the data source passes through.
     */
    override suspend fun getSavedHosts(): Result<List<String>> =
        localDataSource.getCdnHosts().map { it.orEmpty() }

    override suspend fun saveHosts(hosts: List<String>): Result<Unit> {
        return localDataSource.setCdnHosts(hosts)
    }

    override suspend fun saveRateAppLastShownTimeMs(timeMs: Long): Result<Unit> {
        localDataSource.setRateAppLastShownTimeMs(timeMs)
        return Result.success(Unit)
    }

    override suspend fun getRateAppLastShownTimeMs(): Result<Long> {
        // A missing timestamp becomes a failure rather than a default such as 0, so callers can
        // tell an absent value from a stored time.
        val timeMs = localDataSource.getRateAppLastShownTimeMs() ?: return failureResult("null value")
        return Result.success(timeMs)
    }

    override suspend fun getRateAppLastShownGamesCount(): Result<Int> {
        // A missing count defaults to 0 inside a success, unlike the timestamp above, which
        // becomes a failure when absent.
        return localDataSource.getRateAppLastShownGamesCount().map { it ?: 0 }
    }

    override suspend fun saveRateAppLastShownTimeMsAndLastShownGamesCount(
        timeMs: Long,
        gameCount: Int
    ): Result<Unit> {
        return Result.success(Unit)
    }

    override suspend fun setSelectedShapesBackground(background: HighlightedShapesBackground): Result<Unit> {
        return localDataSource.setSelectedShapesBackground(background)
    }

    override suspend fun getSelectedDifficulty(): Result<SvgDifficulty?> =
        localDataSource.getSelectedDifficulty()

    override suspend fun setSelectedDifficulty(difficulty: SvgDifficulty): Result<Unit> =
        localDataSource.setSelectedDifficulty(difficulty)

    override suspend fun setCircleColoringModeWithRcState(circleColoringMode: CircleColoringModeWithRcState): Result<Unit> =
        localDataSource.setCircleColoringModeWithRcState(circleColoringMode)

    /**
     * Always marks zoom as used with true; nothing in this repository clears it.
     */
    override suspend fun setZoomUsed(): Result<Unit> {
        return localDataSource.setZoomUsed(true)
    }

    override suspend fun setWaitingForPremiumFirstTimeDone(): Result<Unit> {
        return localDataSource.setWaitingForPremiumFirstTimeDone()
    }

    override suspend fun setPremiumFirstTimeActivated(): Result<Unit> {
        return localDataSource.setPremiumFirstTimeActivated()
    }

    override suspend fun isWaitingForPremiumFirstTime(): Result<Boolean> {
        return localDataSource.isWaitingForPremiumFirstTime()
    }

    override suspend fun isPremiumFirstTimeActivated(): Result<Boolean> {
        return localDataSource.isPremiumFirstTimeActivated()
    }

    override suspend fun setEmbeddedContentUpdatedWhenStoreLoaded(): Result<Unit> {
        return localDataSource.setEmbeddedContentUpdatedWhenStoreLoaded()
    }

    /**
     * Null is accepted here and handed to the data source unchanged.
     */
    override suspend fun setContentDeliveryOrderNewImagesDisabled(time: Timestamp?): Result<Unit> {
        return localDataSource.setContentDeliveryOrderNewImagesDisabled(time)
    }

    override suspend fun getContentDeliveryOrderNewImagesDisabled(): Result<Timestamp?> {
        return localDataSource.getContentDeliveryOrderNewImagesDisabled()
    }

    override suspend fun setContentOrderImages(value: List<ImageId>): Result<Unit> {
        return localDataSource.setContentOrderImages(value)
    }

    /**
     * The content-order call is stored through the data source's embedded-content setter.
     */
    override suspend fun setContentOrderApplied(): Result<Unit> {
        return localDataSource.setEmbeddedContentApplied()
    }

    /**
     * The inject time is likewise stored through the embedded-content inject position setter.
     */
    override suspend fun setContentOrderInjectTime(time: Timestamp): Result<Unit> {
        return localDataSource.setEmbeddedContentInjectPositionTime(time)
    }

    override suspend fun setNewCategoryGoneTime(time: Timestamp?): Result<Unit> {
        return localDataSource.setNewCategoryGoneTime(time)
    }

    override suspend fun setNewCategoryVisibleTime(time: Timestamp): Result<Unit> {
        return localDataSource.setNewCategoryVisibleTime(time)
    }

    override suspend fun getNewCategoryGoneTime(): Result<Timestamp?> {
        // The data source wraps the time in an optional-style holder. Its empty case comes back as
        // null inside a successful Result.
        return localDataSource.getNewCategoryGoneTime().map { it.orElse(null) }
    }

    override suspend fun getNewCategoryVisibleTime(): Result<Timestamp?> {
        // Same unwrapping for the visible time: empty becomes null, and failures pass through.
        return localDataSource.getNewCategoryVisibleTime().map { it.orElse(null) }
    }
}
