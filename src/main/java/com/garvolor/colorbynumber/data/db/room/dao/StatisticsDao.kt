/*
 * Keeps one statistics row: a caller inserts it once, then reads it whole, watches it through
 * updates, or changes single columns with UPDATE queries. None of the UPDATE queries has a WHERE
 * clause, so each one touches every row present. Their Int results report how many rows changed,
 * which is 0 until insert has run.
 */
package com.garvolor.colorbynumber.data.db.room.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import com.garvolor.colorbynumber.data.db.room.entity.StatisticsEntity
import com.garvolor.colorbynumber.domain.model.TutorialLikesState
import com.garvolor.common.time.TimeOutSeconds
import com.garvolor.common.time.Timestamp
import kotlinx.coroutines.flow.Flow

/**
 * The single statistics row.
 */
@Dao
abstract class StatisticsDao {
    /** Emits the row, or null while there is none. */
    val updates: Flow<StatisticsEntity?>
        get() = observeRow()

    /**
     * Reads the first row only; null means no row has been inserted yet.
     */
    @Query("SELECT * FROM statistics LIMIT 1")
    abstract suspend fun getCurrent(): StatisticsEntity?

    @Query("SELECT * FROM statistics LIMIT 1")
    abstract fun observeRow(): Flow<StatisticsEntity?>

    /**
     * Uses Room's default abort strategy, so inserting a row whose primary key already exists
     * throws.
     */
    @Insert
    abstract suspend fun insert(statistics: StatisticsEntity)

    @Query("SELECT startedGamesCount FROM statistics LIMIT 1")
    abstract suspend fun getStartedGamesCount(): Int

    /**
     * The value is incremented inside SQL, so no separate read is needed; the result is the number
     * of rows changed.
     */
    @Query("UPDATE statistics SET startedGamesCount = startedGamesCount + 1")
    abstract suspend fun increaseStartedGamesCount(): Int

    /**
     * Null when the column is empty or there is no row; Timestamp goes through a Room type
     * converter.
     */
    @Query("SELECT lastTimeWhenGotBoostersBenefits FROM statistics LIMIT 1")
    abstract suspend fun getLastTimeWhenGotBoostersBenefits(): Timestamp?

    @Query("UPDATE statistics SET lastTimeWhenGotBoostersBenefits = :time")
    abstract suspend fun setLastTimeWhenGotBoostersBenefits(time: Timestamp)

    /**
     * Both this call and the one below write the isPicturesInMyCollectionUnseen column: 0 here
     * means seen and 1 below means unseen.
     */
    @Query("UPDATE statistics SET isPicturesInMyCollectionUnseen = 0")
    abstract suspend fun setPicturesInMyWorkSeen(): Int

    @Query("UPDATE statistics SET isPicturesInMyCollectionUnseen = 1")
    abstract suspend fun setPicturesInMyWorkUnseen(): Int

    /**
     * Writes all five counters and reward flags in one statement, so they change together instead
     * of in five separate updates.
     */
    @Query(
        "UPDATE statistics SET bucketsUsedCount = :bucketsUsedCount, isBucketsEventAsReward = :isBucketsEventAsReward, " +
            "hintsUsedCount = :hintsUsedCount, isHintsEventAsReward = :isHintsEventAsReward, timeHintsUsedCount = :timeHintsUsedCount"
    )
    abstract suspend fun setBucketsAndHintsUsed(
        bucketsUsedCount: Int,
        isBucketsEventAsReward: Boolean,
        hintsUsedCount: Int,
        isHintsEventAsReward: Boolean,
        timeHintsUsedCount: Int,
    ): Int

    @Query("UPDATE statistics SET isBucketsEventAsReward = :value")
    abstract suspend fun setBucketsEventAsReward(value: Boolean): Int

    @Query("UPDATE statistics SET isHintsEventAsReward = :value")
    abstract suspend fun setHintsEventAsReward(value: Boolean): Int

    /**
     * Adds 1 in SQL; for example, bucketsUsedCount 4 becomes 5 and the call returns 1 when one row
     * is present.
     */
    @Query("UPDATE statistics SET bucketsUsedCount = bucketsUsedCount + 1")
    abstract suspend fun increaseBucketsUsedCount(): Int

    @Query("UPDATE statistics SET hintsUsedCount = hintsUsedCount + 1")
    abstract suspend fun increaseHintsUsedCount(): Int

    @Query("UPDATE statistics SET timeHintsUsedCount = timeHintsUsedCount + 1")
    abstract suspend fun increaseTimeHintsUsedCount(): Int

    @Query("UPDATE statistics SET gameSceneOpenedCount = gameSceneOpenedCount + 1")
    abstract suspend fun incrementGameSceneOpenedCount(): Int

    /**
     * The shop items are kept as a single string column, written as given.
     */
    @Query("UPDATE statistics SET limitedShopItems = :limitedShopItems")
    abstract suspend fun setLimitedShopItems(limitedShopItems: String): Int

    /**
     * The state enum is stored through a Room type converter.
     */
    @Query("UPDATE statistics SET tutorialLikesState = :state")
    abstract suspend fun setTutorialLikesState(state: TutorialLikesState): Int

    @Query("UPDATE statistics SET tutorialLikesSpentTime = :spentTime")
    abstract suspend fun setTutorialLikesSpentTime(spentTime: TimeOutSeconds): Int

    @Query("UPDATE statistics SET lastSessionImageOpened = :sessionId")
    abstract suspend fun setLastSessionImageOpened(sessionId: Int): Int
}
