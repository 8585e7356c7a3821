package com.garvolor.colorbynumber.domain.interactor.game_scope_libgdx

import com.garvolor.colorbynumber.domain.core.IBaseActions
import com.garvolor.colorbynumber.domain.core.IInteractorInitializer
import com.garvolor.colorbynumber.domain.model.ColoredShapes
import com.garvolor.colorbynumber.domain.model.Difficulty
import com.garvolor.colorbynumber.domain.model.GameSource
import com.garvolor.colorbynumber.domain.model.IImageArg
import com.garvolor.colorbynumber.domain.model.SvgDifficulty
import com.garvolor.colorbynumber.domain.model.TabsSource
import com.garvolor.colorbynumber.domain.model.args.GameScreenArgs
import com.garvolor.common.mvvm.base.scope.ExitReason
import com.garvolor.common.time.Duration

/**
 * The game scope's saved arguments (implemented by SeldaZoLibgdxFragmentState): the picture and
 * the options the game was started with, as [GameScreenArgs] carries them.
 */
interface ISeldaZoLibgdxFragmentState {
    val imageArg: IImageArg
    val levelNumber: Int
    val tabsSource: TabsSource
    val gameSource: GameSource
    val startedFromNew: Boolean
    val coloredShapes: ColoredShapes
    val coloredShapesByBrush: ColoredShapes
    val difficulty: Difficulty
    val longClickTimeout: Duration
    val showCompletedColors: Boolean
    val displayPaletteShapesCounter: Boolean
    val autoSelectColor: Boolean
    val unlimitedBucketsEnabled: Boolean
    val unlimitedHintsEnabled: Boolean
    val svgDifficulty: SvgDifficulty

    fun copyInner(): ISeldaZoLibgdxFragmentState
}

/** The arguments the game scene opens with: the game scope's own, unchanged. */
fun ISeldaZoLibgdxFragmentState.toGameScreenArgs(): GameScreenArgs = GameScreenArgs(
    imageArg = imageArg,
    levelNumber = levelNumber,
    tabsSource = tabsSource,
    gameSource = gameSource,
    startedFromNew = startedFromNew,
    coloredShapes = coloredShapes,
    coloredShapesByBrush = coloredShapesByBrush,
    difficulty = difficulty,
    longClickTimeout = longClickTimeout,
    showCompletedColors = showCompletedColors,
    displayPaletteShapesCounter = displayPaletteShapesCounter,
    autoSelectColor = autoSelectColor,
    unlimitedBucketsEnabled = unlimitedBucketsEnabled,
    unlimitedHintsEnabled = unlimitedHintsEnabled,
    svgDifficulty = svgDifficulty,
)

/** Where the game scope navigates: the game scene as its game stack's root (implemented by FragmentRouter). */
interface ISeldaZoLibgdxFragmentRouter {
    suspend fun openGameSceneAsRoot(gameScreenArgs: GameScreenArgs)
}

/** The game scope's analytics (implemented by SeldaZoLibgdxFragmentAnalyticsInteractor); it reports nothing of its own. */
interface ISeldaZoLibgdxFragmentAnalyticsInteractor

/** What the game scope's fragment passes to its interactor: back and exit. */
interface ISeldaZoLibgdxFragmentActions : IBaseActions

/**
 * The game scope's interactor (implemented by SeldaZoLibgdxFragmentInteractor): it opens the game
 * scene and clears the game data when the scope ends. Back is handled by the game stack's screen
 * (the base fragment hands it on); lifecycle calls it does not need do nothing.
 */
interface ISeldaZoLibgdxFragmentInteractor : ISeldaZoLibgdxFragmentActions, IInteractorInitializer {

    override fun onBackPressed() {}

    override fun onExit(exitReason: ExitReason) {}

    override fun onSaveInstanceState() {}

    override fun onRestoreInstanceState() {}

    override fun onDestroy() {}
}
