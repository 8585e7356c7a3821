package com.garvolor.colorbynumber.domain.interactor.dialogs

import com.garvolor.colorbynumber.domain.core.IBaseActions
import com.garvolor.colorbynumber.domain.core.IInteractorInitializer
import com.garvolor.colorbynumber.domain.model.CurrentGameInfo
import com.garvolor.colorbynumber.domain.model.GameExitSource

/**
 * Where the continue-colouring question stands: waiting for the user's answer, or answered (a
 * restored dialog then has nothing left to set up).
 */
enum class SavedState { AWAIT_USER_INPUT, ANSWERED }

/**
 * The continue-colouring dialog's arguments: the game it asks about and where the question
 * stands.
 */
interface ContinueColoringDialogArgsContract {
    val currentGameInfo: CurrentGameInfo
    val savedState: SavedState

    fun copyInner(savedState: SavedState): ContinueColoringDialogArgsContract
}

/** Updates of the dialog's saved state. */
object ContinueColoringUpdate {
    /** The question was answered: a restored dialog does not ask again. */
    val Refresh: (ContinueColoringDialogArgsContract) -> ContinueColoringDialogArgsContract =
        { it.copyInner(SavedState.ANSWERED) }
}

/** Whether the dialog takes taps: not yet shown, shown and waiting, or answered. */
sealed interface InnerState

object Visible : InnerState

object Hidden : InnerState

object Dismissed : InnerState

/** Why the continue-colouring question closed: the game went on, or the gallery was chosen. */
enum class AskToContinueCloseReason { Continue, Gallery }

/**
 * Where the continue-colouring dialog navigates: its own close, and the gallery when another
 * picture is chosen.
 */
interface ContinueColoringDialogRouter {
    suspend fun closeContinueDialog()

    suspend fun exitFromGameSceneToTabs(source: GameExitSource)
}

/**
 * The continue-colouring dialog's interactor as its view model sees it: the two answers and the
 * back press.
 */
interface IContinueColoringDialogInteractor {
    fun onContinueClicked()

    fun onChooseAnotherClicked()

    fun onBackPressed()
}

/** The interactor as the dialog's scope binds it: also the screen's lifecycle calls. */
interface IContinueColoringDialogInteractorDi : IContinueColoringDialogInteractor, IInteractorInitializer, IBaseActions
