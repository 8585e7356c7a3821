/*
 * Exposes the statistics table through IStatisticsLocalDataSource by forwarding each operation to
 * StatisticsDao. Most reads and writes go through safeDbCall: wrap for plain values, wrapOptional
 * where the stored value may be absent, and wrapSingleUpdate for updates. hasStatistics, insert
 * and initDefaultValues call the DAO directly. initDefaultValues uses hasStatistics to insert a
 * default row only when none is present, and updates streams that row from the DAO.
 */
package com.garvolor.colorbynumber.data.repository.settings.data_source

import com.garvolor.common.db.ISafeDbCall
import com.garvolor.colorbynumber.data.db.room.entity.StatisticsEntity
import com.garvolor.colorbynumber.domain.model.TutorialLikesState
import kotlin.Result
import com.garvolor.colorbynumber.data.repository.settings.data_source.IStatisticsLocalDataSource
import java.util.Optional
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import com.garvolor.colorbynumber.data.db.room.dao.StatisticsDao
import com.garvolor.common.time.TimeOutSeconds
import com.garvolor.common.time.Timestamp

/**
 * Holds no state of its own; both collaborators are injected, and every member ends in a
 * statisticsDao call.
 */
class StatisticsLocalDataSource @Inject constructor(
    val statisticsDao: StatisticsDao,
    val safeDbCall: ISafeDbCall,
) : IStatisticsLocalDataSource {

    override suspend fun getStartedGamesCount() = safeDbCall.wrap { statisticsDao.getStartedGamesCount() }

    override suspend fun increaseStartedGamesCount() = safeDbCall.wrapSingleUpdate { statisticsDao.increaseStartedGamesCount() }

    /**
     * The default row stores null here, so this read uses wrapOptional, which hands back an
     * Optional inside a Result, as getCurrentOptional's declared type shows.
     */
    override suspend fun getLastTimeWhenGotBoostersBenefits() = safeDbCall.wrapOptional { statisticsDao.getLastTimeWhenGotBoostersBenefits() }

    /**
     * Unlike the other setters this uses wrap rather than wrapSingleUpdate, so its inferred return
     * type comes from wrap.
     */
    override suspend fun setLastTimeWhenGotBoostersBenefits(time: Timestamp) = safeDbCall.wrap { statisticsDao.setLastTimeWhenGotBoostersBenefits(time) }

    override suspend fun setPicturesInMyWorkSeen() = safeDbCall.wrapSingleUpdate { statisticsDao.setPicturesInMyWorkSeen() }

    override suspend fun setPicturesInMyWorkUnseen() = safeDbCall.wrapSingleUpdate { statisticsDao.setPicturesInMyWorkUnseen() }

    /**
     * All five usage fields go through one DAO call, so they change together in a single update
     * rather than through the separate increase and set methods below.
     */
    override suspend fun setBucketsAndHintsUsed(
        bucketsUsedCount: Int,
        isBucketsEventAsReward: Boolean,
        hintsUsedCount: Int,
        isHintsEventAsReward: Boolean,
        timeHintsUsedCount: Int,
    ) = safeDbCall.wrapSingleUpdate { statisticsDao.setBucketsAndHintsUsed(bucketsUsedCount, isBucketsEventAsReward, hintsUsedCount, isHintsEventAsReward, timeHintsUsedCount) }

    override suspend fun setBucketsEventAsReward(value: Boolean) = safeDbCall.wrapSingleUpdate { statisticsDao.setBucketsEventAsReward(value) }

    override suspend fun setHintsEventAsReward(value: Boolean) = safeDbCall.wrapSingleUpdate { statisticsDao.setHintsEventAsReward(value) }

    override suspend fun increaseBucketsUsedCount() = safeDbCall.wrapSingleUpdate { statisticsDao.increaseBucketsUsedCount() }

    override suspend fun increaseHintsUsedCount() = safeDbCall.wrapSingleUpdate { statisticsDao.increaseHintsUsedCount() }

    override suspend fun increaseTimeHintsUsedCount() = safeDbCall.wrapSingleUpdate { statisticsDao.increaseTimeHintsUsedCount() }

    override suspend fun incrementGameSceneOpenedCount() = safeDbCall.wrapSingleUpdate { statisticsDao.incrementGameSceneOpenedCount() }

    /**
     * The items are passed as one string; the default row stores an empty string here.
     */
    override suspend fun setLimitedShopItems(limitedShopItems: String) = safeDbCall.wrapSingleUpdate { statisticsDao.setLimitedShopItems(limitedShopItems) }

    override suspend fun setTutorialLikesState(state: TutorialLikesState) = safeDbCall.wrapSingleUpdate { statisticsDao.setTutorialLikesState(state) }

    override suspend fun setTutorialLikesSpentTime(spentTime: TimeOutSeconds) = safeDbCall.wrapSingleUpdate { statisticsDao.setTutorialLikesSpentTime(spentTime) }

    override suspend fun setLastSessionImageOpened(sessionId: Int) = safeDbCall.wrapSingleUpdate { statisticsDao.setLastSessionImageOpened(sessionId) }


    /**
     * Not wrapped in safeDbCall, so a DAO failure is thrown here instead of returned; a null row
     * means no statistics are stored yet.
     */
    override suspend fun hasStatistics(): Boolean = statisticsDao.getCurrent() != null
    override suspend fun getCurrentOptional(): Result<Optional<StatisticsEntity>> {
        return safeDbCall.wrapOptional { statisticsDao.getCurrent() }
    }

    /**
     * Like hasStatistics, this is unwrapped, so a failing insert throws to the caller.
     */
    override suspend fun insert(statistics: StatisticsEntity) {
        statisticsDao.insert(statistics)
    }

    /** Stores a statistics row with nothing counted yet unless one is stored; DAO errors reach the caller. */
    override suspend fun initDefaultValues() {
        // Example: on a fresh install getCurrent returns null, hasStatistics is false, and the
        // zeroed row below is inserted; on later calls the stored counts are left as they are.
        if (!hasStatistics()) {
            insert(
                StatisticsEntity(
                    tutorialLikesState = TutorialLikesState.None,
                    tutorialLikesSpentTime = TimeOutSeconds(0),
                    bucketsUsedCount = 0,
                    isBucketsEventAsReward = false,
                    hintsUsedCount = 0,
                    isHintsEventAsReward = false,
                    timeHintsUsedCount = 0,
                    limitedShopItems = "",
                    startedGamesCount = 0,
                    lastTimeWhenGotBoostersBenefits = null,
                    gameSceneOpenedCount = 0,
                )
            )
        }
    }

    // Only emits once a statistics row exists.
    override val updates: Flow<StatisticsEntity>
        get() = statisticsDao.updates.filterNotNull()
}
