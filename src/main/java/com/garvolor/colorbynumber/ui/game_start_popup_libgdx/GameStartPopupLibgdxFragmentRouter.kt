package com.garvolor.colorbynumber.ui.game_start_popup_libgdx

import com.garvolor.colorbynumber.data.popup.DifficultySelection
import com.garvolor.colorbynumber.data.popup.DifficultySelectionClosed
import com.garvolor.colorbynumber.data.popup.DifficultySelectionError
import com.garvolor.colorbynumber.domain.interactor.IAppSettingsInteractor
import com.garvolor.colorbynumber.domain.interactor.IBoostersInteractor
import com.garvolor.colorbynumber.domain.interactor.IPopupInteractor
import com.garvolor.colorbynumber.domain.exception.SomethingWentWrongException
import com.garvolor.colorbynumber.domain.interactor.game_start_popup_libgdx.ErrorState
import com.garvolor.colorbynumber.domain.interactor.game_start_popup_libgdx.IGameStartPopupLibgdxFragmentRouter
import com.garvolor.colorbynumber.domain.interactor.game_start_popup_libgdx.IGameStartPopupLibgdxFragmentState
import com.garvolor.colorbynumber.domain.model.ColoredShapes
import com.garvolor.colorbynumber.domain.model.DefaultBooleanValue
import com.garvolor.colorbynumber.domain.model.Difficulty
import com.garvolor.colorbynumber.domain.model.GameSource
import com.garvolor.colorbynumber.domain.model.SavedImage
import com.garvolor.colorbynumber.domain.model.SvgDifficulty
import com.garvolor.colorbynumber.domain.model.args.GameScreenArgs
import com.garvolor.colorbynumber.domain.repository.IImageRepository
import com.garvolor.colorbynumber.domain.repository.IRemoteConfigRepository
import com.garvolor.colorbynumber.domain.repository.ISettingsRepository
import com.garvolor.common.mvvm.base.interactor.State
import com.garvolor.colorbynumber.navigation.FragmentRouter
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

/**
 * The game start popup's router: its close, the difficulty picker and the game go through the
 * app's [FragmentRouter]; the picker's outcome comes back as the popup actions it sends. The game
 * opens with the popup's picture and sources and the player's game options of the moment.
 */
class GameStartPopupLibgdxFragmentRouter @Inject constructor(
    private val fragmentRouter: FragmentRouter,
    private val popupInteractor: IPopupInteractor,
    private val state: State<IGameStartPopupLibgdxFragmentState>,
    private val imageRepository: IImageRepository,
    private val remoteConfigRepository: IRemoteConfigRepository,
    private val settingsRepository: ISettingsRepository,
    private val appSettingsInteractor: IAppSettingsInteractor,
    private val boostersInteractor: IBoostersInteractor,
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

    // The game scope opens over the screen the picture came from, the popup closed on the way:
    // an event category's picture over that category, any other over the tabs.
    override suspend fun openGameScene(
        coloredShapes: ColoredShapes,
        coloredShapesByBrush: ColoredShapes,
        difficulty: Difficulty,
        svgDifficulty: SvgDifficulty,
    ) {
        val args = gameScreenArgs(coloredShapes, coloredShapesByBrush, difficulty, svgDifficulty)
        if (args.gameSource == GameSource.EVENT_CATEGORY) {
            fragmentRouter.openSeldaZoFromEvent(args)
        } else {
            fragmentRouter.openSeldaZoFromTabs(args)
        }
    }

    private suspend fun gameScreenArgs(
        coloredShapes: ColoredShapes,
        coloredShapesByBrush: ColoredShapes,
        difficulty: Difficulty,
        svgDifficulty: SvgDifficulty,
    ): GameScreenArgs {
        val popup = state.get()
        val remoteConfig = remoteConfigRepository.getCurrentCached()
        return GameScreenArgs(
            imageArg = popup.imageArg,
            levelNumber = imageRepository.getImage(popup.imageArg.imageItem.imageId)?.levelNumber ?: 0,
            tabsSource = popup.tabsSource,
            gameSource = popup.gameSource,
            // Nothing coloured yet, by tap or by brush: the game starts from new.
            startedFromNew = coloredShapes.value == 0 && coloredShapesByBrush.value == 0,
            coloredShapes = coloredShapes,
            coloredShapesByBrush = coloredShapesByBrush,
            difficulty = difficulty,
            longClickTimeout = remoteConfig.colorSelectionLongTapDuration,
            // The settings' switch, off until the player sets it (as the settings screen shows it).
            showCompletedColors = (settingsRepository.showCompletedColorsUpdates.first() as? DefaultBooleanValue)?.value ?: false,
            displayPaletteShapesCounter = remoteConfig.displayPaletteShapesCounter,
            autoSelectColor = appSettingsInteractor.getAutoSelectColor().autoSelectColorEnabled,
            unlimitedBucketsEnabled = boostersInteractor.isUnlimitedBucketsEnabled,
            unlimitedHintsEnabled = boostersInteractor.isUnlimitedHintsEnabled,
            svgDifficulty = svgDifficulty,
        )
    }
}
