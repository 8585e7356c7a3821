/*
 * Declares the screens of the game flow. GameScopeScreenKey sits on the global stack and hosts the
 * game stack, whose root is GameScreen. The pause popup, sketch "well done", rewards and end
 * screens are stacked on or swapped onto that stack. Each screen keeps its constructor values only
 * to hand them to its fragment's getInstance, by position in that method's order.
 * ContinueColoringScreen instead fills an Args bundle. On the way, some raw Int counts are wrapped
 * in BucketsCount or HintsCount. All instances of one class share its companion KEY.
 */
package com.garvolor.colorbynumber.navigation.screens

import com.garvolor.colorbynumber.domain.model.AdBreakInterstitialType
import com.garvolor.colorbynumber.domain.model.CurrentGameInfo
import com.garvolor.colorbynumber.domain.model.GameSource
import com.garvolor.colorbynumber.domain.model.GameStartInterstitialPlacement
import com.garvolor.colorbynumber.domain.model.IImageArg
import com.garvolor.colorbynumber.domain.model.Rect
import com.garvolor.colorbynumber.domain.model.SvgDifficulty
import com.garvolor.colorbynumber.domain.model.TabsSource
import com.garvolor.colorbynumber.domain.model.args.GameStartScreenArgs
import com.garvolor.colorbynumber.domain.model.recommendation.Recommendations
import com.garvolor.colorbynumber.navigation.ScreenKey
import com.garvolor.colorbynumber.domain.model.IImageItem as ImageItem
import com.garvolor.colorbynumber.domain.model.BucketsCount
import com.garvolor.colorbynumber.domain.model.HintsCount
import com.garvolor.colorbynumber.ui.ad_break.AdBreakFragment
import com.garvolor.colorbynumber.ui.gameend.GameEndFragment
import com.garvolor.colorbynumber.ui.game_end_rewards.GameEndRewardsFragment
import com.garvolor.colorbynumber.ui.sketch_coloring_well_done.SketchColoringWellDoneFragment
import com.garvolor.colorbynumber.domain.model.ImageId
import com.garvolor.colorbynumber.domain.model.args.GameScreenArgs
import com.garvolor.common.time.PlayTime
import androidx.fragment.app.Fragment
import com.garvolor.common.mvvm.base.view_model.toBundle
import com.garvolor.colorbynumber.ui.game_start_popup_libgdx.GameStartPopupLibgdxFragment
import com.garvolor.colorbynumber.ui.difficulty_selector_popup.DifficultySelectorPopupFragment
import com.garvolor.colorbynumber.ui.game_scope_libgdx.SeldaZoLibgdxFragment
import com.garvolor.colorbynumber.ui.dialogs.continue_coloring.ContinueColoringDialog
import com.garvolor.colorbynumber.ui.dialogs.continue_coloring.ContinueColoringDialogArgs

/** Game scope container on the global stack; it hosts the game stack for [gameScreenArgs]. */
class GameScopeScreenKey(val gameScreenArgs: GameScreenArgs) : AppScreen(KEY) {
    /**
     * Only gameScreenArgs reaches the container, and a new fragment is built on each call.
     */
    override fun getFragment(): Fragment = SeldaZoLibgdxFragment.getInstance(gameScreenArgs)

    companion object {
        // One key for every game scope, so a backstack search by this key finds any game's
        // container.
        val KEY = ScreenKey("GameScopeScreen")
    }
}

/** Coloring (game scene) screen, root of the game stack. */
class GameScreen(val args: GameScreenArgs) : AppScreen(KEY) {
    /**
     * Called by its full package name rather than an import. It takes the same GameScreenArgs type
     * as the scope container.
     */
    override fun getFragment(): Fragment =
        com.garvolor.colorbynumber.ui.game_scene_libgdx.GameSceneLibgdxFragment.getInstance(args)

    companion object {
        val KEY = ScreenKey("GameScreen")
    }
}

/** Pause popup over the game scene on the game stack. */
class GamePausePopupScreen(
    val gameInfo: CurrentGameInfo,
    val isPopupShownAutomatically: Boolean,
    val tabsSource: TabsSource,
    val gameSource: GameSource
) : AppScreen(KEY) {
    /**
     * The four values go positionally in the constructor's order: game info, the automatic-show
     * flag, then the two sources.
     */
    override fun getFragment(): Fragment =
        com.garvolor.colorbynumber.ui.game_pause_popup.GamePausePopupFragment.getInstance(
            gameInfo,
            isPopupShownAutomatically,
            tabsSource,
            gameSource
        )

    companion object {
        val KEY = ScreenKey("GamePausePopupScreen")
    }
}

/** Sketch-coloring "well done" screen that replaces the game scene on the game stack. */
class SketchColoringWellDoneScreen(
    val imageArg: IImageArg,
    val tabsSource: TabsSource,
    val gameSource: GameSource,
    val targetPos: Rect,
    val gameEndRewardBucketCount: Int,
    val difficulty: Int,
    val playTime: PlayTime,
    val unlimitedBucketsEnabled: Boolean,
    val unlimitedHintsEnabled: Boolean,
    val svgDifficulty: SvgDifficulty,
    val recommendations: Recommendations
) : AppScreen(KEY) {
    /**
     * Eleven values go to getInstance by position. gameEndRewardBucketCount and difficulty are
     * both Int, and the two unlimited flags are both Boolean. Swapping either pair would still
     * compile but mix the values up, so this order must follow getInstance's parameters.
     */
    override fun getFragment(): Fragment = SketchColoringWellDoneFragment.getInstance(
        imageArg, tabsSource, gameSource, targetPos, gameEndRewardBucketCount, difficulty, playTime,
        unlimitedBucketsEnabled, unlimitedHintsEnabled, svgDifficulty, recommendations,
    )

    companion object {
        val KEY = ScreenKey("SketchColoringWellDoneScreen")
    }
}

/** Game-end rewards over the sketch-coloring screen on the game stack. */
class GameEndRewardsKey(
    val imageItem: ImageItem,
    val gameEndRewardBucketCount: Int
) : AppScreen(KEY) {
    /**
     * The raw Int is wrapped here. For example, 3 reaches the fragment as BucketsCount(3).
     */
    override fun getFragment(): Fragment = GameEndRewardsFragment.getInstance(imageItem, BucketsCount(gameEndRewardBucketCount))

    companion object {
        val KEY = ScreenKey("GameEndRewardsScreen")
    }
}

/** Game-end screen that replaces the sketch-coloring screen on the game stack. */
class GameEndScreen(
    val imageItem: ImageItem,
    val tabsSource: TabsSource,
    val gameSource: GameSource,
    val difficulty: Int,
    val gameEndRewardBucketCount: Int,
    val shouldShowRateUs: Boolean,
    val gameEndAnimation: Boolean,
    val playTime: PlayTime,
    val unlimitedBucketsEnabled: Boolean,
    val unlimitedHintsEnabled: Boolean,
    val svgDifficulty: SvgDifficulty,
    val recommendations: Recommendations
) : AppScreen(KEY) {
    /**
     * Twelve values go by position. Here difficulty comes before gameEndRewardBucketCount, the
     * reverse of SketchColoringWellDoneScreen, and each order must match its own fragment's
     * getInstance. Three Boolean values also sit side by side.
     */
    override fun getFragment(): Fragment = GameEndFragment.getInstance(
        imageItem, tabsSource, gameSource, difficulty, gameEndRewardBucketCount, shouldShowRateUs, gameEndAnimation,
        playTime, unlimitedBucketsEnabled, unlimitedHintsEnabled, svgDifficulty, recommendations,
    )

    companion object {
        val KEY = ScreenKey("GameEndScreen")
    }
}

/** Game start popup (bottom sheet) for a picture, pushed on the global stack. */
class GameStartPopupScreen(
    val imageArg: IImageArg,
    val isRewardAdShown: Boolean,
    val tabsSource: TabsSource,
    val gameSource: GameSource,
    val isRestart: Boolean,
    val gameStartInterstitialPlacement: GameStartInterstitialPlacement
) : AppScreen(KEY) {

    /**
     * Unpacks GameStartScreenArgs field by field into the primary constructor. A field added to
     * those args is dropped unless it is added here too.
     */
    constructor(args: GameStartScreenArgs) : this(
        args.imageArg,
        args.isRewardAdShown,
        args.tabsSource,
        args.gameSource,
        args.isRestart,
        args.gameStartInterstitialPlacement
    )

    /**
     * The six values go in constructor order to the popup fragment's factory.
     */
    override fun getFragment(): Fragment = GameStartPopupLibgdxFragment.getInstance(
        imageArg,
        isRewardAdShown,
        tabsSource,
        gameSource,
        isRestart,
        gameStartInterstitialPlacement
    )

    companion object {
        val KEY = ScreenKey("GameStartPopupScreen")
    }
}

/** Difficulty selector popup over the game start popup. */
class DifficultySelectorPopupScreen(
    val imageId: Long,
    val difficultyList: List<SvgDifficulty>
) : AppScreen(KEY) {
    /**
     * imageId stays a raw Long here, and the difficulty list is passed as given.
     */
    override fun getFragment(): Fragment = DifficultySelectorPopupFragment.getInstance(imageId, difficultyList)

    companion object {
        val KEY = ScreenKey("DifficultySelectorPopupScreen")
    }
}

/** Ad break (interstitial with a hint reward) over the game. */
class AdBreakScreen(
    val interstitialType: AdBreakInterstitialType,
    val rewardHintsCount: Int
) : AppScreen(KEY) {
    /**
     * The reward count is wrapped on the way. For example, 2 becomes HintsCount(2) for the ad
     * break fragment.
     */
    override fun getFragment(): Fragment = AdBreakFragment.getInstance(interstitialType, HintsCount(rewardHintsCount))

    companion object {
        val KEY = ScreenKey("AdBreakScreen")
    }
}

/** Continue-coloring dialog for the game in [gameInfo]. */
class ContinueColoringScreen(val gameInfo: CurrentGameInfo) : AppScreen(KEY) {
    /**
     * Unlike the other game screens, this one builds the dialog directly and puts its Args bundle
     * into arguments.
     */
    override fun getFragment(): Fragment =
        ContinueColoringDialog().apply { arguments = ContinueColoringDialogArgs(gameInfo).toBundle() }

    companion object {
        /**
         * Every continue-coloring dialog shares this key, whatever game it is for.
         */
        val KEY = ScreenKey("ContinueColoringScreen")
    }
}
