/*
 * Declares the store of the single app settings record: first launch, unlimited boosters, selected
 * options, rate-app timing, premium first-time flags, content order and migration version. Apart
 * from updates, every member is a suspend function. All except getCached, update listening and
 * initOnce return a Result, so callers handle failure as a value. Changes can be observed through
 * updates.
 */
package com.garvolor.colorbynumber.domain.repository

import com.garvolor.colorbynumber.domain.model.AppSettings
import com.garvolor.colorbynumber.domain.model.CircleColoringModeWithRcState
import com.garvolor.colorbynumber.domain.model.FontPath
import com.garvolor.colorbynumber.domain.model.HighlightedShapesBackground
import com.garvolor.colorbynumber.domain.model.IAppSettings
import com.garvolor.colorbynumber.domain.model.ImageId
import com.garvolor.colorbynumber.domain.model.SvgDifficulty
import com.garvolor.common.time.Timestamp
import kotlinx.coroutines.flow.SharedFlow

/**
 * The app-wide settings record (first launch, unlimited boosters, content order, rate-app and migration state).
 */
interface IAppSettingsRepository {
    /**
     * A SharedFlow of the whole record. What a new collector receives before the next emission
     * depends on the replay setting the implementation gives it.
     */
    val updates: SharedFlow<IAppSettings>
    suspend fun initOnce(appSettings: IAppSettings)
    /**
     * Unlike getCurrent, this returns the record directly, with no Result, and as the IAppSettings
     * interface rather than AppSettings.
     */
    suspend fun getCached(): IAppSettings
    suspend fun getCurrent(): Result<AppSettings>
    suspend fun isFirstLaunch(): Result<Boolean>
    /**
     * Marks first launch as done and records at the same time whether the user counts as an old
     * one.
     */
    suspend fun setFirstLaunchSuccess(isOldUser: Boolean): Result<Unit>
    suspend fun isUnlimitedBucketsEnabled(): Result<Boolean>
    suspend fun setUnlimitedBucketsEnabled(enabled: Boolean): Result<Unit>
    suspend fun isUnlimitedHintsEnabled(): Result<Boolean>
    suspend fun setUnlimitedHintsEnabled(enabled: Boolean): Result<Unit>
    suspend fun updateGdxSelectedFonts(paths: List<FontPath>): Result<Unit>
    suspend fun setHintChooseColorShown(): Result<Unit>
    suspend fun setStartedPackPurchased(): Result<Unit>
    /**
     * The stored migration version is a plain Int. Callers compare it and write the new one with
     * setCurrentMigrationVersion.
     */
    suspend fun getCurrentMigrationVersion(): Result<Int>
    suspend fun setCurrentMigrationVersion(migrationVersion: Int): Result<Unit>
    suspend fun setShapeColoringEffectEnabled(enabled: Boolean): Result<Unit>
    suspend fun setNumbersVisible(isVisible: Boolean): Result<Unit>
    suspend fun setAutoSelectColorEnabled(enabled: Boolean): Result<Unit>
    suspend fun setGameSwitchersVisible(visible: Boolean): Result<Unit>
    suspend fun getSavedHosts(): Result<List<String>>
    suspend fun saveHosts(hosts: List<String>): Result<Unit>
    suspend fun saveRateAppLastShownTimeMs(timeMs: Long): Result<Unit>
    /**
     * The time and games count of the last rate-app prompt are read separately.
     */
    suspend fun getRateAppLastShownTimeMs(): Result<Long>
    suspend fun getRateAppLastShownGamesCount(): Result<Int>
    /**
     * The time and games count are written together in one call, so they stay paired.
     */
    suspend fun saveRateAppLastShownTimeMsAndLastShownGamesCount(timeMs: Long, gameCount: Int ): Result<Unit>
    suspend fun setSelectedShapesBackground(background: HighlightedShapesBackground): Result<Unit>
    /**
     * A success holding null means no difficulty has been selected, which is different from a
     * failed read.
     */
    suspend fun getSelectedDifficulty(): Result<SvgDifficulty?>
    suspend fun setSelectedDifficulty(difficulty: SvgDifficulty): Result<Unit>
    suspend fun setCircleColoringModeWithRcState(circleColoringMode: CircleColoringModeWithRcState): Result<Unit>
    suspend fun setZoomUsed(): Result<Unit>
    suspend fun setWaitingForPremiumFirstTimeDone(): Result<Unit>
    suspend fun setPremiumFirstTimeActivated(): Result<Unit>
    suspend fun isWaitingForPremiumFirstTime(): Result<Boolean>
    suspend fun isPremiumFirstTimeActivated(): Result<Boolean>
    suspend fun setEmbeddedContentUpdatedWhenStoreLoaded(): Result<Unit>
    /**
     * Takes a nullable Timestamp, so null can be stored, and
     * getContentDeliveryOrderNewImagesDisabled can return it.
     */
    suspend fun setContentDeliveryOrderNewImagesDisabled(time: Timestamp?): Result<Unit>
    suspend fun getContentDeliveryOrderNewImagesDisabled(): Result<Timestamp?>
    suspend fun setContentOrderImages(value: List<ImageId>): Result<Unit>
    suspend fun setContentOrderApplied(): Result<Unit>
    suspend fun setContentOrderInjectTime(time: Timestamp): Result<Unit>
    /**
     * The gone time can be set to null, while setNewCategoryVisibleTime always takes a value.
     */
    suspend fun setNewCategoryGoneTime(time: Timestamp?): Result<Unit>
    suspend fun setNewCategoryVisibleTime(time: Timestamp): Result<Unit>
    suspend fun getNewCategoryGoneTime(): Result<Timestamp?>
    suspend fun getNewCategoryVisibleTime(): Result<Timestamp?>
}
