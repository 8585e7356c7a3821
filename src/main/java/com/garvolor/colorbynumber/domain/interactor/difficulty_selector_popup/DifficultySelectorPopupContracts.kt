package com.garvolor.colorbynumber.domain.interactor.difficulty_selector_popup

import com.garvolor.colorbynumber.domain.core.IBaseActions
import com.garvolor.colorbynumber.domain.core.IInteractorInitializer
import com.garvolor.colorbynumber.domain.model.ImageId
import com.garvolor.colorbynumber.domain.model.SvgDifficulty
import com.garvolor.common.mvvm.base.scope.ExitReason
import kotlinx.coroutines.flow.StateFlow

/**
 * Navigation the difficulty selector popup needs: leaving it (implemented by FragmentRouter).
 */
interface IDifficultySelectorPopupFragmentRouter {
    suspend fun closeDifficultySelectionPopup()
}

/**
 * Analytics of the difficulty selector popup: opened, closed by its close button or back, closed
 * to play the chosen difficulty.
 */
interface IDifficultySelectorPopupFragmentAnalyticsInteractor {
    fun onPopupOpened()

    fun onPopupClosedByCloseButton()

    fun onPopupClosedToContinue()
}

/**
 * What the difficulty selector popup reports to its interactor: the difficulty the list stopped
 * on, the popup shown, play, and back (also the close button).
 */
interface IDifficultySelectorPopupFragmentActions : IBaseActions {
    fun onDifficultySelected(difficulty: SvgDifficulty)

    fun onScreenVisible()

    fun onPlayClicked()

    override fun onExit(exitReason: ExitReason) {}
}

/**
 * The difficulty selector popup's interactor as its view model sees it: the popup's state and its
 * actions; lifecycle calls it does not need do nothing.
 */
interface IDifficultySelectorPopupFragmentInteractor :
    IDifficultySelectorPopupFragmentActions,
    IInteractorInitializer {

    val stateFlow: StateFlow<DifficultySelectorState>

    override fun onSaveInstanceState() {}

    override fun onRestoreInstanceState() {}

    override fun onDestroy() {}
}

/** The difficulty selector popup's interactor as the popup's scope binds it. */
interface IDifficultySelectorPopupFragmentInteractorDi : IDifficultySelectorPopupFragmentInteractor

/**
 * The popup's arguments (implemented by DifficultySelectorPopupFragmentState): the picture and the
 * difficulties it comes in.
 */
interface IDifficultySelectorPopupFragmentState {
    val imageId: ImageId
    val difficultyList: List<SvgDifficulty>

    fun copyInner(): IDifficultySelectorPopupFragmentState
}

/** One difficulty in the popup's list; [isSelected] marks the one play starts with. */
data class DifficultyModeItem(
    val isSelected: Boolean,
    val difficulty: SvgDifficulty,
)

/** A popup state that carries the list the popup draws. */
interface DifficultySelectorViewState {
    val difficultyModes: List<DifficultyModeItem>
}

/**
 * Where the popup stands: [InitialState] until its list is built, [HiddenState] until it is shown,
 * [VisibleState] while a choice can be made, [IdleState] once play or close was handled, and
 * [ErrorState] when it was restored (its result could no longer be delivered).
 */
sealed interface DifficultySelectorState

object InitialState : DifficultySelectorState

data class HiddenState(
    override val difficultyModes: List<DifficultyModeItem>,
) : DifficultySelectorState, DifficultySelectorViewState

data class VisibleState(
    override val difficultyModes: List<DifficultyModeItem>,
) : DifficultySelectorState, DifficultySelectorViewState

data class IdleState(
    override val difficultyModes: List<DifficultyModeItem>,
) : DifficultySelectorState, DifficultySelectorViewState

object ErrorState : DifficultySelectorState
