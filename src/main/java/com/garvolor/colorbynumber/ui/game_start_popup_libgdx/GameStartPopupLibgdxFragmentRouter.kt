package com.garvolor.colorbynumber.ui.game_start_popup_libgdx

import com.garvolor.colorbynumber.data.popup.DifficultySelection
import com.garvolor.colorbynumber.data.popup.DifficultySelectionClosed
import com.garvolor.colorbynumber.data.popup.DifficultySelectionError
import com.garvolor.colorbynumber.domain.interactor.IPopupInteractor
import com.garvolor.colorbynumber.domain.exception.SomethingWentWrongException
import com.garvolor.colorbynumber.domain.interactor.game_start_popup_libgdx.ErrorState
import com.garvolor.colorbynumber.domain.interactor.game_start_popup_libgdx.IGameStartPopupLibgdxFragmentRouter
import com.garvolor.colorbynumber.domain.model.ColoredShapes
import com.garvolor.colorbynumber.domain.model.Difficulty
import com.garvolor.colorbynumber.domain.model.SavedImage
import com.garvolor.colorbynumber.domain.model.SvgDifficulty
import com.garvolor.colorbynumber.navigation.FragmentRouter
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map

/**
 * The game start popup's router: its close and the difficulty picker go through the app's
 * [FragmentRouter]; the picker's outcome comes back as the popup actions it sends.
 */
class GameStartPopupLibgdxFragmentRouter @Inject constructor(
    private val fragmentRouter: FragmentRouter,
    private val popupInteractor: IPopupInteractor,
) : IGameStartPopupLibgdxFragmentRouter {

    override val difficultySelectedFlow: Flow<SvgDifficulty> =
        popupInteractor.actionsFlow.filterIsInstance<DifficultySelection>().map { it.difficulty }

    override val difficultySelectionClosedFlow: Flow<Unit> =
        popupInteractor.actionsFlow.filterIsInstance<DifficultySelectionClosed>().map { }

    override val difficultySelectionErrorFlow: Flow<Unit> =
        popupInteractor.actionsFlow.filterIsInstance<DifficultySelectionError>().map { }

    override suspend fun closeGameStartPopup() {
        fragmentRouter.closeGameStartPopup()
    }

    override suspend fun openDifficultySelection(image: SavedImage) {
        fragmentRouter.openDifficultySelectorPopupFromGameStart(image.id.value, image.difficultySvgMap.keys.toList())
    }

    override suspend fun closeDifficultySelection() {
        fragmentRouter.closeDifficultySelectionPopup()
    }

    // The error's type names the dialog: something went wrong, else no connection. Either
    // dialog's retry posts the image loading retry the popup's interactor listens for.
    override suspend fun openErrorPopup(error: ErrorState) {
        if (error.error is SomethingWentWrongException) {
            fragmentRouter.openSomethingWrongDialogFromGameStart(
                popupInteractor.imageLoadingRetryFromSomethingWentWrong(),
                popupInteractor.imageLoadingCloseFromSomethingWentWrong(),
            )
        } else {
            fragmentRouter.openNoConnectionDialogFromGameStart(
                popupInteractor.imageLoadingRetryFromNoConnection(),
                popupInteractor.imageLoadingCloseFromNoConnection(),
            )
        }
    }

    // The game scene (libgdx) is not in the build.
    override suspend fun openGameScene(
        coloredShapes: ColoredShapes,
        coloredShapesByBrush: ColoredShapes,
        difficulty: Difficulty,
        svgDifficulty: SvgDifficulty,
    ) {
        TODO("game scene")
    }
}
