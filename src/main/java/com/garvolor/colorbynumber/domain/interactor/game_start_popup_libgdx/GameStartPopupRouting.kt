package com.garvolor.colorbynumber.domain.interactor.game_start_popup_libgdx

import com.garvolor.colorbynumber.domain.model.ColoredShapes
import com.garvolor.colorbynumber.domain.model.Difficulty
import com.garvolor.colorbynumber.domain.model.SavedImage
import com.garvolor.colorbynumber.domain.model.SvgDifficulty
import com.garvolor.colorbynumber.ui.game_start_popup_libgdx.IGameStartPopupLibgdxBinding
import kotlinx.coroutines.flow.Flow

/**
 * Where the game start popup's interactor navigates: its own close, the difficulty picker over it
 * (and the picker's outcome: a difficulty chosen, closed without a choice, or failed), the error
 * popup for a failed load and the game scene once the game data is ready.
 */
interface IGameStartPopupLibgdxFragmentRouter {
    val difficultySelectedFlow: Flow<SvgDifficulty>

    val difficultySelectionClosedFlow: Flow<Unit>

    val difficultySelectionErrorFlow: Flow<Unit>

    suspend fun closeGameStartPopup()

    suspend fun openDifficultySelection(image: SavedImage)

    suspend fun closeDifficultySelection()

    suspend fun openErrorPopup(error: ErrorState)

    suspend fun openGameScene(
        coloredShapes: ColoredShapes,
        coloredShapesByBrush: ColoredShapes,
        difficulty: Difficulty,
        svgDifficulty: SvgDifficulty,
    )
}

/**
 * Why the popup's picture failed to load, for the error popup the router opens: the cause as the
 * game data initializer reported it.
 */
data class ErrorState(val error: Throwable)

/** The game start popup's game data preparation as its interactor's factory names it. */
typealias IGameDataInitializer = IGameStartPopupLibgdxBinding
