package com.garvolor.colorbynumber.domain.interactor.game_scene_libgdx

import com.garvolor.colorbynumber.domain.model.BucketsUsedCount
import com.garvolor.colorbynumber.domain.model.ColorChangedCount
import com.garvolor.colorbynumber.domain.model.ColoredShapes
import com.garvolor.colorbynumber.domain.model.CurrentGameInfo
import com.garvolor.colorbynumber.domain.model.Difficulty
import com.garvolor.colorbynumber.domain.model.GameSource
import com.garvolor.colorbynumber.domain.model.HintsUsedCount
import com.garvolor.colorbynumber.domain.model.IImageArg
import com.garvolor.colorbynumber.domain.model.LongTapCount
import com.garvolor.colorbynumber.domain.model.MisTapCount
import com.garvolor.colorbynumber.domain.model.SvgDifficulty
import com.garvolor.colorbynumber.domain.model.ZoomCount
import com.garvolor.colorbynumber.domain.model.recommendation.Recommendations
import com.garvolor.common.time.Duration
import com.garvolor.vbplugin.domain.core.apis.LevelNumber

/**
 * The game scene's saved state as its interactors read it (the scene's State): the picture being
 * coloured and its counters, whether the game has started, is waiting on a dialog or shows an
 * ad, the recommendations loaded for the game's end and how the scene was left.
 */
interface IGameSceneLibgdxFragmentState {
    val imageArg: IImageArg
    val levelNumber: Int
    val gameSource: GameSource
    val coloredShapes: ColoredShapes
    val coloredShapesByBrush: ColoredShapes
    val difficulty: Difficulty
    val unlimitedBucketsEnabled: Boolean
    val unlimitedHintsEnabled: Boolean
    val svgDifficulty: SvgDifficulty
    val hintsUsedCount: HintsUsedCount
    val bucketsUsedCount: BucketsUsedCount
    val colorChangedCount: ColorChangedCount
    val totalPlayTime: Duration
    val longTapCount: LongTapCount
    val zoomCount: ZoomCount
    val misTapCount: MisTapCount
    val waitingForDialogAnswer: Boolean
    val isAdShow: Boolean
    val isGameStarted: Boolean
    val recommendations: Recommendations?

    /** How long (ms) a non-empty first load of recommendations is held back before it is published. */
    val waitTimeToStartRecommendation: Long

    /** True once the scene's state has been saved with the continue-colouring check running. */
    val isContinueColoring: Boolean

    /** Why the scene was left, once it was; null while it is open. */
    val closeReason: GameSceneCloseReason?

    /** This state with the given flags changed. */
    fun copy(
        isContinueColoring: Boolean = this.isContinueColoring,
        closeReason: GameSceneCloseReason? = this.closeReason,
    ): IGameSceneLibgdxFragmentState
}

/**
 * Why the game scene was left, as recorded in its state.
 */
enum class GameSceneCloseReason {
    ContinueColoring,
}

/** The state update that records [closeReason] as the way the scene was left. */
fun updateGameState(closeReason: GameSceneCloseReason): (IGameSceneLibgdxFragmentState) -> IGameSceneLibgdxFragmentState =
    { it.copy(closeReason = closeReason) }

/** The game's snapshot for routes and reports, taken from this state at the time of the call. */
fun IGameSceneLibgdxFragmentState.toCurrentGameInfo(): CurrentGameInfo = CurrentGameInfo(
    imageId = imageArg.imageItem.imageId,
    gameMode = imageArg.imageItem.gameMode,
    levelNumber = LevelNumber(levelNumber),
    hintsUsedCount = hintsUsedCount,
    bucketsUsedCount = bucketsUsedCount,
    colorChangedCount = colorChangedCount,
    coloredShapes = coloredShapes,
    coloredShapesByBrush = coloredShapesByBrush,
    categoryId = imageArg.imageItem.categoryId,
    categoryListIds = imageArg.imageItem.categoryListIds,
    imageMode = imageArg.imageItem.imageMode,
    difficulty = difficulty,
    imageSource = imageArg.imageItem.imageSource,
    playTime = totalPlayTime,
    longTapCount = longTapCount,
    zoomCount = zoomCount,
    misTapCount = misTapCount,
    unlimitedBucketsEnabled = unlimitedBucketsEnabled,
    unlimitedHintsEnabled = unlimitedHintsEnabled,
    svgDifficulty = svgDifficulty,
    gameSource = gameSource,
    positionInCategory = imageArg.imageItem.positionInCategory,
    badges = imageArg.imageItem.badges,
)
