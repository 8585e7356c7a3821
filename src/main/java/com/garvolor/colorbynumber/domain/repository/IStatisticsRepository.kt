package com.garvolor.colorbynumber.domain.repository

import com.garvolor.colorbynumber.data.db.room.entity.StatisticsEntity
import com.garvolor.colorbynumber.domain.model.LimitedShopItem
import com.garvolor.colorbynumber.domain.model.TutorialLikesState
import com.garvolor.colorbynumber.domain.model.stats.StatisticsModel
import com.garvolor.common.time.TimeOutSeconds
import com.garvolor.common.time.Timestamp
import kotlin.Result
import java.util.Optional
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.Flow

/**
 * Play statistics as a domain model, read once, cached or streamed.
 */
interface IStatisticsRepository {
    val updatesFlow: SharedFlow<StatisticsModel>
    suspend fun initOnce(statistics: StatisticsModel)
    suspend fun getCurrent(): Result<Optional<StatisticsModel>>
    suspend fun getCurrentCached(): StatisticsModel
    suspend fun addLimitedShopItems(items: List<LimitedShopItem>): Result<Unit>
    suspend fun getStartedGamesCount()
    suspend fun increaseStartedGamesCount()
    suspend fun getLastTimeWhenGotBoostersBenefits()
    suspend fun setLastTimeWhenGotBoostersBenefits(time: Timestamp)
    suspend fun setPicturesInMyWorkSeen()
    suspend fun setPicturesInMyWorkUnseen()
    suspend fun setBucketsAndHintsUsed(bucketsUsedCount: Int, isBucketsEventAsReward: Boolean, hintsUsedCount: Int, isHintsEventAsReward: Boolean, timeHintsUsedCount: Int)
    suspend fun setBucketsEventAsReward(value: Boolean)
    suspend fun setHintsEventAsReward(value: Boolean)
    suspend fun increaseBucketsUsedCount()
    suspend fun increaseHintsUsedCount()
    suspend fun increaseTimeHintsUsedCount()
    suspend fun incrementGameSceneOpenedCount()
    suspend fun setLimitedShopItems(limitedShopItems: String)
    suspend fun setTutorialLikesState(state: TutorialLikesState)
    suspend fun setTutorialLikesSpentTime(spentTime: TimeOutSeconds)
    suspend fun setLastSessionImageOpened(sessionId: Int)
    suspend fun hasStatistics(): Boolean
    suspend fun getCurrentOptional(): Result<Any?>
    suspend fun insert(statistics: StatisticsEntity)
    val updates: Flow<StatisticsEntity>
}
