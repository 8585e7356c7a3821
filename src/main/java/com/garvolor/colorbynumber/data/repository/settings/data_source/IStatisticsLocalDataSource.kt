/*
 * Declares suspend operations on the statistics record, a Room StatisticsEntity: counters, flags,
 * times and tutorial state, plus whole-record insert, default init and a Flow of updates. Every
 * call returns a Result except hasStatistics, insert, initDefaultValues and the updates property.
 */
package com.garvolor.colorbynumber.data.repository.settings.data_source

import com.garvolor.colorbynumber.data.db.room.entity.StatisticsEntity
import com.garvolor.colorbynumber.domain.model.TutorialLikesState
import com.garvolor.common.time.TimeOutSeconds
import com.garvolor.common.time.Timestamp
import kotlin.Result
import java.util.Optional
import kotlinx.coroutines.flow.Flow

/**
 * The statistics record in the database.
 */
interface IStatisticsLocalDataSource {
    suspend fun getStartedGamesCount(): Result<Int>
    suspend fun increaseStartedGamesCount(): Result<Unit>
    /**
     * An empty Optional inside a successful Result means no time is stored, which is distinct from
     * a failed read.
     */
    suspend fun getLastTimeWhenGotBoostersBenefits(): Result<Optional<Timestamp>>
    suspend fun setLastTimeWhenGotBoostersBenefits(time: Timestamp): Result<Unit>
    /**
     * Seen and unseen are two no-argument calls rather than one Boolean setter.
     */
    suspend fun setPicturesInMyWorkSeen(): Result<Unit>
    suspend fun setPicturesInMyWorkUnseen(): Result<Unit>
    /**
     * Sets five values in one call, while the increase calls and the two event-as-reward setters
     * below each change a single one.
     */
    suspend fun setBucketsAndHintsUsed(bucketsUsedCount: Int, isBucketsEventAsReward: Boolean, hintsUsedCount: Int, isHintsEventAsReward: Boolean, timeHintsUsedCount: Int): Result<Unit>
    suspend fun setBucketsEventAsReward(value: Boolean): Result<Unit>
    suspend fun setHintsEventAsReward(value: Boolean): Result<Unit>
    /**
     * The increase calls take no amount; the step size is left to the implementation.
     */
    suspend fun increaseBucketsUsedCount(): Result<Unit>
    suspend fun increaseHintsUsedCount(): Result<Unit>
    suspend fun increaseTimeHintsUsedCount(): Result<Unit>
    suspend fun incrementGameSceneOpenedCount(): Result<Unit>
    /**
     * Limited shop items are passed as a single String, not as a list.
     */
    suspend fun setLimitedShopItems(limitedShopItems: String): Result<Unit>
    suspend fun setTutorialLikesState(state: TutorialLikesState): Result<Unit>
    suspend fun setTutorialLikesSpentTime(spentTime: TimeOutSeconds): Result<Unit>
    suspend fun setLastSessionImageOpened(sessionId: Int): Result<Unit>
    suspend fun hasStatistics(): Boolean
    /**
     * Uses Optional inside Result for a missing record, where
     * IAppSettingsLocalDataSource.getCurrent uses a nullable value.
     */
    suspend fun getCurrentOptional(): Result<Optional<StatisticsEntity>>
    suspend fun insert(statistics: StatisticsEntity)
    suspend fun initDefaultValues()
    val updates: Flow<StatisticsEntity>
}
