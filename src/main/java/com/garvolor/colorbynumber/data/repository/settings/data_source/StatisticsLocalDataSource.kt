package com.garvolor.colorbynumber.data.repository.settings.data_source

import com.garvolor.common.db.ISafeDbCall
import b30.GetCurrentOptionalAction
import b30.GetLastTimeWhenGotBoostersBenefitsAction
import b30.GetStartedGamesCountAction
import b30.IncreaseBucketsUsedCountAction
import b30.IncreaseHintsUsedCountAction
import b30.IncreaseStartedGamesCountAction
import b30.IncreaseTimeHintsUsedCountAction
import b30.IncrementGameSceneOpenedCountAction
import b30.SetBucketsAndHintsUsedAction
import b30.SetBucketsEventAsRewardAction
import b30.SetHintsEventAsRewardAction
import b30.SetLastSessionImageOpenedAction
import b30.SetLastTimeWhenGotBoostersBenefitsAction
import b30.SetLimitedShopItemsAction
import b30.SetPicturesInMyWorkSeenAction
import b30.SetPicturesInMyWorkUnseenAction
import b30.SetTutorialLikesSpentTimeAction
import b30.SetTutorialLikesStateAction
import com.garvolor.colorbynumber.data.db.room.entity.StatisticsEntity
import com.garvolor.colorbynumber.domain.model.TutorialLikesState
import kotlin.Result
import com.garvolor.colorbynumber.data.repository.settings.data_source.IStatisticsLocalDataSource
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import com.garvolor.colorbynumber.data.db.room.dao.StatisticsDao
import com.garvolor.common.time.TimeOutSeconds
import com.garvolor.common.time.Timestamp

/**
 * Each method builds one action bound to this data source and hands it to safeDbCall, so database
 * work here runs through that wrapper rather than calling the DAO directly.
 */
class StatisticsLocalDataSource @Inject constructor(
    val statisticsDao: StatisticsDao,
    val safeDbCall: ISafeDbCall,
) : IStatisticsLocalDataSource {

    override suspend fun getStartedGamesCount() = safeDbCall.wrap(
        GetStartedGamesCountAction(this, null),
    )

    override suspend fun increaseStartedGamesCount() = safeDbCall.wrapSingleUpdate(
        IncreaseStartedGamesCountAction(this, null),
    )

    override suspend fun getLastTimeWhenGotBoostersBenefits() = safeDbCall.wrapOptional(
        GetLastTimeWhenGotBoostersBenefitsAction(this, null),
    )

    override suspend fun setLastTimeWhenGotBoostersBenefits(time: Timestamp) = safeDbCall.wrap(
        SetLastTimeWhenGotBoostersBenefitsAction(this, time, null),
    )

    override suspend fun setPicturesInMyWorkSeen() = safeDbCall.wrapSingleUpdate(
        SetPicturesInMyWorkSeenAction(this, null),
    )

    override suspend fun setPicturesInMyWorkUnseen() = safeDbCall.wrapSingleUpdate(
        SetPicturesInMyWorkUnseenAction(this, null),
    )

    /**
     * All five values go into one action under a single wrapSingleUpdate call, instead of through
     * the separate setters and incrementers below.
     */
    override suspend fun setBucketsAndHintsUsed(
        bucketsUsedCount: Int,
        isBucketsEventAsReward: Boolean,
        hintsUsedCount: Int,
        isHintsEventAsReward: Boolean,
        timeHintsUsedCount: Int,
    ) = safeDbCall.wrapSingleUpdate(
        SetBucketsAndHintsUsedAction(
            this,
            bucketsUsedCount,
            isBucketsEventAsReward,
            hintsUsedCount,
            isHintsEventAsReward,
            timeHintsUsedCount,
            null,
        ),
    )

    override suspend fun setBucketsEventAsReward(value: Boolean) = safeDbCall.wrapSingleUpdate(
        SetBucketsEventAsRewardAction(this, value, null),
    )

    override suspend fun setHintsEventAsReward(value: Boolean) = safeDbCall.wrapSingleUpdate(
        SetHintsEventAsRewardAction(this, value, null),
    )

    override suspend fun increaseBucketsUsedCount() = safeDbCall.wrapSingleUpdate(
        IncreaseBucketsUsedCountAction(this, null),
    )

    override suspend fun increaseHintsUsedCount() = safeDbCall.wrapSingleUpdate(
        IncreaseHintsUsedCountAction(this, null),
    )

    override suspend fun increaseTimeHintsUsedCount() = safeDbCall.wrapSingleUpdate(
        IncreaseTimeHintsUsedCountAction(this, null),
    )

    override suspend fun incrementGameSceneOpenedCount() = safeDbCall.wrapSingleUpdate(
        IncrementGameSceneOpenedCountAction(this, null),
    )

    override suspend fun setLimitedShopItems(limitedShopItems: String) = safeDbCall.wrapSingleUpdate(
        SetLimitedShopItemsAction(this, limitedShopItems, null),
    )

    override suspend fun setTutorialLikesState(state: TutorialLikesState) = safeDbCall.wrapSingleUpdate(
        SetTutorialLikesStateAction(this, state, null),
    )

    override suspend fun setTutorialLikesSpentTime(spentTime: TimeOutSeconds) = safeDbCall.wrapSingleUpdate(
        SetTutorialLikesSpentTimeAction(this, spentTime, null),
    )

    override suspend fun setLastSessionImageOpened(sessionId: Int) = safeDbCall.wrapSingleUpdate(
        SetLastSessionImageOpenedAction(this, sessionId, null),
    )


    /**
     * True only when the DAO returns a current row. This calls the DAO directly, outside
     * safeDbCall, so any exception it throws reaches the caller instead of becoming a Result.
     */
    override suspend fun hasStatistics(): Boolean = statisticsDao.getCurrent() != null
    /**
     * Passes the action to wrapOptional, as getLastTimeWhenGotBoostersBenefits does, rather than
     * to wrap.
     */
    override suspend fun getCurrentOptional(): Result<Any?> {
        return safeDbCall.wrapOptional(
            GetCurrentOptionalAction(this, null),
        )
    }

    /**
     * Goes straight to the DAO without safeDbCall, so a failure surfaces as an exception here. Use
     * hasStatistics first if a row may already exist.
     */
    override suspend fun insert(statistics: StatisticsEntity) {
        statisticsDao.insert(statistics)
    }

    // Only emits once a statistics row exists.
    override val updates: Flow<StatisticsEntity>
        get() = statisticsDao.updates.filterNotNull()
}
