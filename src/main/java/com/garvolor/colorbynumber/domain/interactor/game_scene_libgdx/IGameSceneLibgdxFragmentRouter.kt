package com.garvolor.colorbynumber.domain.interactor.game_scene_libgdx

import com.garvolor.colorbynumber.domain.model.AdBreakInterstitialType
import com.garvolor.colorbynumber.domain.model.CurrentGameInfo
import com.garvolor.colorbynumber.domain.model.GameExitSource
import com.garvolor.colorbynumber.domain.model.GameSource
import com.garvolor.colorbynumber.domain.model.IImageArg
import com.garvolor.colorbynumber.domain.model.Rect
import com.garvolor.colorbynumber.domain.model.SvgDifficulty
import com.garvolor.colorbynumber.domain.model.TabsSource
import com.garvolor.colorbynumber.domain.model.recommendation.Recommendations
import com.garvolor.common.time.PlayTime

/**
 * The game scene's router as its interactors take it from the scene's scope (the app's
 * FragmentRouter, given by GameSceneLibgdxFragmentRouterProvider): the scene's exits back to the
 * tabs or the event, the pause popup over the scene, the ad break over the scene, and the finished
 * picture's way on to the sketch "well done".
 */
interface IGameSceneLibgdxFragmentRouter {
    suspend fun exitFromGameSceneToTabs(source: GameExitSource)

    suspend fun exitFromGameSceneToEvent(source: GameExitSource)

    suspend fun openGamePausePopupFromGameScene(
        gameInfo: CurrentGameInfo,
        isPopupShownAutomatically: Boolean,
        tabsSource: TabsSource,
        gameSource: GameSource,
        replaceTopFragment: Boolean,
    )

    suspend fun showAdBreakFromGameScene(interstitialType: AdBreakInterstitialType, rewardHintsCount: Int)

    suspend fun navigateToSketchColoringWellDoneFromGameScene(
        imageArg: IImageArg,
        tabsSource: TabsSource,
        gameSource: GameSource,
        targetPos: Rect,
        gameEndRewardBucketCount: Int,
        difficulty: Int,
        playTime: PlayTime,
        unlimitedBucketsEnabled: Boolean,
        unlimitedHintsEnabled: Boolean,
        svgDifficulty: SvgDifficulty,
        recommendations: Recommendations,
    )
}
