/*
 * Reads and edits the one app settings row. insert writes the whole row, while each setter runs an
 * UPDATE with no WHERE clause that changes one column, or two, in every row of the table. Setters
 * therefore take effect only after insert has created the row; before that they change nothing,
 * and those returning Int return 0. The single-column getters return null both when the row is
 * missing and when the column is NULL. Each write makes observeRow, and so updates, emit the row
 * again.
 */
package com.garvolor.colorbynumber.data.db.room.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.garvolor.colorbynumber.data.db.room.entity.AppSettingsEntity
import com.garvolor.colorbynumber.domain.model.CircleColoringModeWithRcState
import com.garvolor.colorbynumber.domain.model.ContentType
import com.garvolor.colorbynumber.domain.model.FontPath
import com.garvolor.colorbynumber.domain.model.HighlightedShapesBackground
import com.garvolor.colorbynumber.domain.model.SvgDifficulty
import kotlinx.coroutines.flow.Flow
import com.garvolor.common.time.Timestamp

/**
 * The single app settings row. Setters return the number of rows changed.
 */
@Dao
abstract class AppSettingsDao {
    /** Emits the row, or null while there is none. */
    val updates: Flow<AppSettingsEntity?>
        get() = observeRow()

    /**
     * LIMIT 1 reads whichever row SQLite returns first, which is the one row when only one exists.
     */
    @Query("SELECT * FROM app_settings LIMIT 1")
    abstract fun observeRow(): Flow<AppSettingsEntity?>

    @Query("SELECT * FROM app_settings LIMIT 1")
    abstract suspend fun getCurrent(): AppSettingsEntity?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insert(entity: AppSettingsEntity)

    /**
     * Sets the flag to 0. No setter here sets it back; only insert with a new entity can.
     */
    @Query("UPDATE app_settings SET waitingForPremiumFirstTime = 0")
    abstract suspend fun setWaitingForPremiumFirstTimeDone(): Int

    @Query("UPDATE app_settings SET premiumFirstTimeActivated = 1")
    abstract suspend fun setPremiumFirstTimeActivated(): Int

    @Query("UPDATE app_settings SET unlimitedHintsEnabled = :enabled")
    abstract suspend fun setUnlimitedHintsEnabled(enabled: Boolean): Int

    @Query("UPDATE app_settings SET unlimitedBucketsEnabled = :enabled")
    abstract suspend fun setUnlimitedBucketsEnabled(enabled: Boolean): Int

    @Query("UPDATE app_settings SET isEmbeddedContentApplied = 1")
    abstract suspend fun setEmbeddedContentApplied(): Int

    /**
     * Timestamp parameters need a Timestamp type converter, such as fromTimestamp, to be bound as
     * a Long.
     */
    @Query("UPDATE app_settings SET embeddedContentInjectPositionTime = :time")
    abstract suspend fun setEmbeddedContentInjectPositionTime(time: Timestamp): Int

    /**
     * The list is written to the embeddedImages column.
     */
    @Query("UPDATE app_settings SET embeddedImages = :value")
    abstract suspend fun setContentOrderImages(value: List<Long>): Int

    /**
     * Null means either no row or no stored time, and passing null to the setter below clears the
     * column.
     */
    @Query("SELECT contentDeliveryOrderNewImagesDisabled FROM app_settings LIMIT 1")
    abstract suspend fun getContentDeliveryOrderNewImagesDisabled(): Timestamp?

    @Query("UPDATE app_settings SET contentDeliveryOrderNewImagesDisabled = :time")
    abstract suspend fun setContentDeliveryOrderNewImagesDisabled(time: Timestamp?): Int

    @Query("UPDATE app_settings SET selectedDifficulty = :difficulty")
    abstract suspend fun updateSelectedDifficulty(difficulty: SvgDifficulty): Int

    /**
     * HighlightedShapesBackground is an enum, as its use with name and valueOf shows.
     */
    @Query("UPDATE app_settings SET selectedShapesBackground = :background")
    abstract suspend fun setSelectedShapesBackground(background: HighlightedShapesBackground): Int

    @Query("UPDATE app_settings SET shapeColoringEffectEnabled = :enabled")
    abstract suspend fun setShapeColoringEffectEnabled(enabled: Boolean): Int

    @Query("UPDATE app_settings SET autoSelectColorEnabled = :enabled")
    abstract suspend fun setAutoSelectColorEnabled(enabled: Boolean): Int

    @Query("UPDATE app_settings SET contentType = :contentType")
    abstract suspend fun setContentType(contentType: ContentType): Int

    @Query("UPDATE app_settings SET cdnHosts = :cdnHosts")
    abstract suspend fun setCdnHosts(cdnHosts: List<String>): Int

    /**
     * newCategoryVisibleTime can only be set to a time, while newCategoryGoneTime below also
     * accepts null to clear it.
     */
    @Query("SELECT newCategoryVisibleTime FROM app_settings LIMIT 1")
    abstract suspend fun getNewCategoryVisibleTime(): Timestamp?

    @Query("UPDATE app_settings SET newCategoryVisibleTime = :time")
    abstract suspend fun setNewCategoryVisibleTime(time: Timestamp): Int

    @Query("SELECT newCategoryGoneTime FROM app_settings LIMIT 1")
    abstract suspend fun getNewCategoryGoneTime(): Timestamp?

    @Query("UPDATE app_settings SET newCategoryGoneTime = :time")
    abstract suspend fun setNewCategoryGoneTime(time: Timestamp?): Int

    @Query("UPDATE app_settings SET buildMigrationVersion = :ver")
    abstract suspend fun setCurrentMigrationVersion(ver: Int): Int

    @Query("UPDATE app_settings SET isResetGalleryCacheOnAppStart = :value")
    abstract suspend fun setResetGalleryCacheOnAppStart(value: Boolean): Int

    /**
     * The value is raw milliseconds as a Long, unlike the Timestamp columns.
     */
    @Query("SELECT rateAppLastShownTime FROM app_settings LIMIT 1")
    abstract suspend fun getRateAppLastShownTimeMs(): Long?

    @Query("UPDATE app_settings SET rateAppLastShownTime = :timeMs")
    abstract suspend fun setRateAppLastShownTimeMs(timeMs: Long)

    @Query("SELECT rateAppLastShownGamesCount FROM app_settings LIMIT 1")
    abstract suspend fun getRateAppLastShownGamesCount(): Int?

    @Query("UPDATE app_settings SET rateAppLastShownGamesCount = :count")
    abstract suspend fun setRateAppLastShownGamesCount(count: Int)

    /**
     * Returns nothing, so callers cannot tell whether a row changed; the two rate-app setters
     * above behave the same way.
     */
    @Query("UPDATE app_settings SET isEmbeddedContentUpdatedWhenStoreLoaded = 1")
    abstract suspend fun setEmbeddedContentUpdatedWhenStoreLoaded()

    @Query("UPDATE app_settings SET isHintChooseColorShown = :value")
    abstract suspend fun setHintChooseColorShown(value: Boolean): Int

    @Query("UPDATE app_settings SET isZoomUsed = :value")
    abstract suspend fun setZoomUsed(value: Boolean): Int

    @Query("UPDATE app_settings SET isStartedPackPurchased = :value")
    abstract suspend fun setStartedPackPurchased(value: Boolean): Int

    @Query("UPDATE app_settings SET isGameSwitchersVisible = :visible")
    abstract suspend fun setGameSwitchersVisible(visible: Boolean): Int

    /**
     * Writes the fontsPaths column, which needs a List<FontPath> converter such as fromFontPaths.
     */
    @Query("UPDATE app_settings SET fontsPaths = :paths")
    abstract suspend fun updateGdxSelectedFonts(paths: List<FontPath>): Int

    @Query("UPDATE app_settings SET isNumbersVisible = :isVisible")
    abstract suspend fun setNumbersVisible(isVisible: Boolean): Int

    /**
     * Both columns change in one statement, so firstLaunchCompleted is never set without oldUser.
     */
    @Query("UPDATE app_settings SET firstLaunchCompleted = 1, oldUser = :isOldUser")
    abstract suspend fun setFirstLaunchSuccess(isOldUser: Boolean): Int

    @Query("UPDATE app_settings SET circleColoringMode = :circleColoringMode")
    abstract suspend fun setCircleColoringModeWithRcState(circleColoringMode: CircleColoringModeWithRcState): Int
}
