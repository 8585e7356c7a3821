package com.garvolor.colorbynumber.domain.interactor.game_scene_libgdx

import com.garvolor.colorbynumber.domain.model.BucketsCount
import com.garvolor.colorbynumber.domain.model.BucketsUsedCount
import com.garvolor.colorbynumber.domain.model.ColorChangedCount
import com.garvolor.colorbynumber.domain.model.GameColoringMode
import com.garvolor.colorbynumber.domain.model.HintsUsedCount
import com.garvolor.colorbynumber.domain.model.stats.GamePlayData
import com.garvolor.common.time.Duration

/**
 * The scene interactor's updates of its held state, each named at its call by [id]:
 * 11 saves the interactor's session values (play time, the interstitial interval spent, exiting,
 * waiting on the interstitial) before the state is saved; 12 takes the picture's stored play
 * counters ([source] is its GamePlayData) and marks the stats initialised; 13 records the
 * progress reported to analytics ([source] is the state reported).
 */
class GameStateUpdate(private val source: Any, private val id: Int) : (IGameSceneState) -> IGameSceneState {
    override fun invoke(state: IGameSceneState): IGameSceneState = when (id) {
        SAVE_SESSION -> {
            val interactor = source as GameSceneLibgdxFragmentInteractor
            state.copyInner(
                totalPlayTime = interactor.currentTotalPlayTime() ?: state.totalPlayTime,
                interstitialInGameIntervalTimeSpent = interactor.interstitialInGameIntervalTimeSpent,
                shouldExit = interactor.shouldExitFlow.value,
                awaitInterstitialResult = interactor.awaitInterstitialResultFlow.value,
            )
        }
        GAME_STATS -> {
            val data = source as GamePlayData
            state.copyInner(
                hintsUsedCount = HintsUsedCount(data.hintsUsedCount),
                bucketsUsedCount = BucketsUsedCount(data.bucketsUsedCount),
                colorChangedCount = ColorChangedCount(data.colorChangedCount),
                longTapCount = data.longTapCount,
                misTapCount = data.misTapCount,
                zoomCount = data.zoomCount,
                isGameStatsInitialized = true,
            )
        }
        PROGRESS_SENT -> state.copyInner(shapesCountSentToAnalytics = (source as IGameSceneState).coloredShapes)
        else -> throw IllegalArgumentException("state update $id")
    }

    private companion object {
        const val SAVE_SESSION = 11
        const val GAME_STATS = 12
        const val PROGRESS_SENT = 13
    }
}

/** Marks the game's finish as reported (18, the only flag set this way). */
class GameStateFlagUpdate(private val id: Int) : (IGameSceneState) -> IGameSceneState {
    override fun invoke(state: IGameSceneState): IGameSceneState {
        check(id == 18) { "flag update $id" }
        return state.copyInner(isGameFinishReported = true)
    }
}

/** Records the buckets the finished game gave as its reward. */
class BucketCountStateUpdate(private val count: BucketsCount, private val id: Int) : (IGameSceneState) -> IGameSceneState {
    override fun invoke(state: IGameSceneState): IGameSceneState = state.copyInner(gameEndRewardBucketCount = count)
}

/** Keeps the game's colouring mode in the state once it was read from the settings. */
class ColoringModeStateUpdate(private val mode: GameColoringMode, private val id: Int) : (IGameSceneState) -> IGameSceneState {
    override fun invoke(state: IGameSceneState): IGameSceneState = state.copyInner(gameColoringMode = mode)
}

/** The total play time the interactor measured, or null while it measures none. */
internal fun GameSceneLibgdxFragmentInteractor.currentTotalPlayTime(): Duration? =
    when (val playTime = playTimeStateFlow.value) {
        is GameSceneLibgdxFragmentInteractor.PlayTimeState.InProgress -> playTime.totalPlayTime
        is GameSceneLibgdxFragmentInteractor.PlayTimeState.Initialized -> playTime.totalPlayTime
        is GameSceneLibgdxFragmentInteractor.PlayTimeState.Stopped -> playTime.totalPlayTime
        else -> null
    }
