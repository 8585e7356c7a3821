/*
 * Declares the suspend reads and writes of the app settings record, plus a Flow of its updates.
 * Most calls report failure as a Result value, while hasAppSettings, insert, initDefaultValues and
 * the rate-app time and count savers return plain values. Several flags have only a no-argument
 * setter, so through this interface they can be moved one way and not back.
 */
package com.garvolor.colorbynumber.data.repository.settings.data_source

import com.garvolor.colorbynumber.domain.model.CircleColoringModeWithRcState
import com.garvolor.colorbynumber.domain.model.ContentType
import com.garvolor.colorbynumber.domain.model.FontPath
import com.garvolor.colorbynumber.domain.model.HighlightedShapesBackground
import com.garvolor.colorbynumber.domain.model.IAppSettings
import com.garvolor.colorbynumber.domain.model.ImageId
import com.garvolor.colorbynumber.domain.model.SvgDifficulty
import com.garvolor.common.time.Timestamp
import java.util.Optional
import kotlinx.coroutines.flow.Flow

/**
 * The app settings record in the database.
 */
interface IAppSettingsLocalDataSource {
    /**
     * Returns a plain Boolean rather than a Result, so a failed lookup cannot come back as a value
     * here.
     */
    suspend fun hasAppSettings(): Boolean
    /**
     * Emits whole IAppSettings snapshots, not single fields, and is a property rather than a
     * suspend call.
     */
    val updates: Flow<IAppSettings>
    /**
     * Two empty outcomes are possible: a failed Result, or a successful one holding null; callers
     * must handle both.
     */
    suspend fun getCurrent(): Result<IAppSettings?>
    /**
     * No Result here, unlike most setters, so a failed insert is not reported as a value.
     */
    suspend fun insert(settings: IAppSettings)
    suspend fun initDefaultValues()
    suspend fun isWaitingForPremiumFirstTime(): Result<Boolean>
    /**
     * Takes no argument, so this interface can mark the wait done but cannot reopen it.
     */
    suspend fun setWaitingForPremiumFirstTimeDone(): Result<Unit>
    suspend fun isPremiumFirstTimeActivated(): Result<Boolean>
    /**
     * Same one-way shape as the waiting flag: setPremiumFirstTimeActivated has no Boolean to turn
     * it back off.
     */
    suspend fun setPremiumFirstTimeActivated(): Result<Unit>
    suspend fun isUnlimitedHintsEnabled(): Result<Boolean>
    suspend fun setUnlimitedHintsEnabled(enabled: Boolean): Result<Unit>
    suspend fun isUnlimitedBucketsEnabled(): Result<Boolean>
    suspend fun setUnlimitedBucketsEnabled(enabled: Boolean): Result<Unit>
    /**
     * One-way as well: there is no call here that marks embedded content as not applied.
     */
    suspend fun setEmbeddedContentApplied(): Result<Unit>
    suspend fun setEmbeddedContentInjectPositionTime(time: Timestamp): Result<Unit>
    suspend fun setContentOrderImages(value: List<ImageId>): Result<Unit>
    /**
     * Success may hold null; the setter below also accepts null, so the stored time can be cleared
     * through this pair.
     */
    suspend fun getContentDeliveryOrderNewImagesDisabled(): Result<Timestamp?>
    suspend fun setContentDeliveryOrderNewImagesDisabled(time: Timestamp?): Result<Unit>
    suspend fun getSelectedDifficulty(): Result<SvgDifficulty>
    suspend fun setSelectedDifficulty(difficulty: SvgDifficulty): Result<Unit>
    suspend fun setSelectedShapesBackground(background: HighlightedShapesBackground): Result<Unit>
    suspend fun setShapeColoringEffectEnabled(enabled: Boolean): Result<Unit>
    suspend fun setAutoSelectColorEnabled(enabled: Boolean): Result<Unit>
    suspend fun getContentType(): Result<ContentType>
    suspend fun setContentType(contentType: ContentType): Result<Unit>
    /**
     * Success may hold null as well as a list, but setCdnHosts only accepts a non-null list.
     */
    suspend fun getCdnHosts(): Result<List<String>?>
    suspend fun setCdnHosts(hosts: List<String>): Result<Unit>
    /**
     * Absence comes as an empty Optional inside a successful Result, not as null; the visible-time
     * setter takes a non-null time, while the gone-time setter also accepts null.
     */
    suspend fun getNewCategoryVisibleTime(): Result<Optional<Timestamp>>
    suspend fun setNewCategoryVisibleTime(time: Timestamp): Result<Unit>
    suspend fun getNewCategoryGoneTime(): Result<Optional<Timestamp>>
    suspend fun setNewCategoryGoneTime(time: Timestamp?): Result<Unit>
    suspend fun getCurrentMigrationVersion(): Result<Int>
    suspend fun setCurrentMigrationVersion(migrationVersion: Int): Result<Unit>
    suspend fun isResetGalleryCacheOnAppStart(): Result<Boolean>
    suspend fun setResetGalleryCacheOnAppStart(value: Boolean): Result<Unit>
    /**
     * The rate-app pair mixes styles: the shown time is a raw Long with no Result either way,
     * while the games count is read as a Result of a nullable Int but saved by a plain call.
     */
    suspend fun getRateAppLastShownTimeMs(): Long
    suspend fun setRateAppLastShownTimeMs(timeMs: Long)
    suspend fun getRateAppLastShownGamesCount(): Result<Int?>
    suspend fun saveRateAppLastShownGamesCount(count: Int)
    suspend fun setEmbeddedContentUpdatedWhenStoreLoaded(): Result<Unit>
    suspend fun setHintChooseColorShown(value: Boolean): Result<Unit>
    suspend fun setZoomUsed(value: Boolean): Result<Unit>
    suspend fun setStartedPackPurchased(value: Boolean): Result<Unit>
    suspend fun setGameSwitchersVisible(visible: Boolean): Result<Unit>
    suspend fun updateGdxSelectedFonts(paths: List<FontPath>): Result<Unit>
    suspend fun setNumbersVisible(isVisible: Boolean): Result<Unit>
    suspend fun setFirstLaunchSuccess(isOldUser: Boolean): Result<Unit>
    suspend fun setCircleColoringModeWithRcState(circleColoringMode: CircleColoringModeWithRcState): Result<Unit>
}
