/*
 * Declares the game scene's full state as read-only properties with no setters. A change is made
 * only by calling copyInner, which returns a new IGameSceneState, so a caller must keep the
 * returned value. The imageId extension reads the picture through imageArg.imageItem, which comes
 * from the inherited narrower state.
 */
package com.garvolor.colorbynumber.domain.interactor.game_scene_libgdx

import com.garvolor.colorbynumber.domain.model.BucketsCount
import com.garvolor.colorbynumber.domain.model.ColoredShapes
import com.garvolor.colorbynumber.domain.model.GameColoringMode
import com.garvolor.colorbynumber.domain.model.ImageId
import com.garvolor.colorbynumber.domain.model.LongTapCount
import com.garvolor.colorbynumber.domain.model.MisTapCount
import com.garvolor.colorbynumber.domain.model.Rect
import com.garvolor.colorbynumber.domain.model.TabsSource
import com.garvolor.colorbynumber.domain.model.ZoomCount
import com.garvolor.colorbynumber.domain.model.BucketsUsedCount
import com.garvolor.colorbynumber.domain.model.ColorChangedCount
import com.garvolor.colorbynumber.domain.model.HintsUsedCount
import com.garvolor.colorbynumber.domain.model.recommendation.Recommendations
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.palette.PaletteAction
import com.garvolor.common.time.Duration
import com.garvolor.common.time.Timestamp

/**
 * The game scene's whole saved state, as the scene's own interactor reads and updates it
 * (implemented by GameSceneLibgdxFragmentState): the narrower [IGameSceneLibgdxFragmentState] plus
 * the scene's settings, progress counters and session flags. [copyInner] changes only the
 * progress and session fields; the picture, level, sources and settings stay.
 */
interface IGameSceneState : IGameSceneLibgdxFragmentState {
    /**
     * Not a parameter of copyInner, so no update changes it. The same holds for longClickTimeout,
     * showCompletedColors, displayPaletteShapesCounter and autoSelectColor below.
     */
    val tabsSource: TabsSource
    /**
     * Unlike the settings around it, this flag is a copyInner parameter and can be changed by an
     * update.
     */
    val startedFromNew: Boolean
    val longClickTimeout: Duration
    val showCompletedColors: Boolean
    val displayPaletteShapesCounter: Boolean
    val autoSelectColor: Boolean
    /**
     * Nullable, and its copyInner parameter takes Timestamp?, so an update can set it back to null
     * as well as store a time.
     */
    val timeGoesToBackground: Timestamp?
    val shapesCountSentToAnalytics: ColoredShapes
    val targetPos: Rect
    val gameEndRewardBucketCount: BucketsCount
    val awaitInterstitialResult: Boolean
    val longTapEventSent: Boolean
    val selectedPaletteAction: PaletteAction
    val isPreviewShown: Boolean
    val shouldExit: Boolean
    val isLongTapAnalyticsEventSent: Boolean
    val isGameStatsInitialized: Boolean
    /**
     * Held as a Duration and replaced whole through copyInner; nothing here adds to it, so a
     * caller computes the new total before copying.
     */
    val interstitialInGameIntervalTimeSpent: Duration
    val isGameFinishReported: Boolean
    val isAudioAdShown: Boolean
    /**
     * Nullable like timeGoesToBackground, and copyInner accepts null for it, so a copy may clear a
     * mode already set.
     */
    val gameColoringMode: GameColoringMode?
    val goodEyeRewardCount: Int

    /**
     * Every parameter defaults to the current value, so copyInner(shouldExit = true) changes that
     * one field and keeps all others. Parameters such as coloredShapes, hintsUsedCount,
     * totalPlayTime, isGameStarted and recommendations belong to properties declared by
     * IGameSceneLibgdxFragmentState. The return type is the full IGameSceneState, so a copy still
     * exposes every property and can be copied again.
     */
    fun copyInner(
        startedFromNew: Boolean = this.startedFromNew,
        timeGoesToBackground: Timestamp? = this.timeGoesToBackground,
        coloredShapes: ColoredShapes = this.coloredShapes,
        coloredShapesByBrush: ColoredShapes = this.coloredShapesByBrush,
        hintsUsedCount: HintsUsedCount = this.hintsUsedCount,
        bucketsUsedCount: BucketsUsedCount = this.bucketsUsedCount,
        colorChangedCount: ColorChangedCount = this.colorChangedCount,
        shapesCountSentToAnalytics: ColoredShapes = this.shapesCountSentToAnalytics,
        waitingForDialogAnswer: Boolean = this.waitingForDialogAnswer,
        isAdShow: Boolean = this.isAdShow,
        targetPos: Rect = this.targetPos,
        gameEndRewardBucketCount: BucketsCount = this.gameEndRewardBucketCount,
        awaitInterstitialResult: Boolean = this.awaitInterstitialResult,
        longTapEventSent: Boolean = this.longTapEventSent,
        selectedPaletteAction: PaletteAction = this.selectedPaletteAction,
        isPreviewShown: Boolean = this.isPreviewShown,
        totalPlayTime: Duration = this.totalPlayTime,
        isGameStarted: Boolean = this.isGameStarted,
        shouldExit: Boolean = this.shouldExit,
        isLongTapAnalyticsEventSent: Boolean = this.isLongTapAnalyticsEventSent,
        longTapCount: LongTapCount = this.longTapCount,
        zoomCount: ZoomCount = this.zoomCount,
        misTapCount: MisTapCount = this.misTapCount,
        isGameStatsInitialized: Boolean = this.isGameStatsInitialized,
        interstitialInGameIntervalTimeSpent: Duration = this.interstitialInGameIntervalTimeSpent,
        isGameFinishReported: Boolean = this.isGameFinishReported,
        isAudioAdShown: Boolean = this.isAudioAdShown,
        recommendations: Recommendations? = this.recommendations,
        gameColoringMode: GameColoringMode? = this.gameColoringMode,
        goodEyeRewardCount: Int = this.goodEyeRewardCount,
    ): IGameSceneState
}

/** The picture being coloured. */
val IGameSceneState.imageId: ImageId
    get() = imageArg.imageItem.imageId
