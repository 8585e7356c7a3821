package com.garvolor.colorbynumber.domain.interactor.game_start_popup_libgdx

import com.garvolor.colorbynumber.domain.core.IBaseActions
import com.garvolor.colorbynumber.domain.core.IInteractorInitializer
import com.garvolor.colorbynumber.domain.model.GameSource
import com.garvolor.colorbynumber.domain.model.GameStartInterstitialPlacement
import com.garvolor.colorbynumber.domain.model.IImageArg
import com.garvolor.colorbynumber.domain.model.TabsSource
import com.garvolor.common.mvvm.base.scope.ExitReason
import kotlinx.coroutines.flow.Flow

/**
 * The game start popup's analytics: opened, and closed either by the user or because the level
 * loaded (implemented by [GameStartPopupLibgdxFragmentAnalyticsInteractor]).
 */
interface IGameStartPopupLibgdxFragmentAnalyticsInteractor {
    fun onScreenOpened()

    fun onScreenClosedByCancel()

    fun onScreenClosedByLevelLoaded()
}

/**
 * What the game start popup's fragment reports to its interactor besides back and exit: the
 * picture centred after its bounce, the view ready to open the game, the loader's timer done.
 */
interface IGameStartPopupLibgdxFragmentActions : IBaseActions {
    fun onImageCentered()

    fun onScreenPreparedToOpenGame()

    fun onTimerDone()
}

/**
 * The game start popup's interactor (implemented by GameStartPopupLibgdxFragmentInteractor): the
 * view states it publishes for the view model, the fragment's actions and the screen lifecycle;
 * lifecycle calls it does not need do nothing.
 */
interface IGameStartPopupLibgdxFragmentInteractor :
    IGameStartPopupLibgdxFragmentActions,
    IInteractorInitializer {

    /** The popup's view states; the latest is replayed to a late collector. */
    val viewCommandsFlow: Flow<ViewState>

    override fun onSaveInstanceState() {}

    override fun onRestoreInstanceState() {}

    override fun onDestroy() {}

    override fun onExit(exitReason: ExitReason) {}

    fun onViewResumed() {}

    fun onViewPaused() {}
}

/**
 * The game start popup's saved arguments (implemented by GameStartPopupLibgdxFragmentState): the
 * picture and where it was opened from, the dialogs open over the popup, and the step saved for a
 * restore ([savedState]).
 */
interface IGameStartPopupLibgdxFragmentState {
    val imageArg: IImageArg
    val isRewardAdShown: Boolean
    val tabsSource: TabsSource
    val gameSource: GameSource
    val isRestart: Boolean
    val gameStartInterstitialPlacement: GameStartInterstitialPlacement
    val isAwaitDifficultySelection: Boolean
    val isNoConnectionOpened: Boolean
    val isSomethingWentWrongOpened: Boolean
    val savedState: SavedState?

    /** A copy with the changeable fields replaced; the picture and sources are kept. */
    fun copyInner(
        savedState: SavedState?,
        isAwaitDifficultySelection: Boolean,
        isNoConnectionOpened: Boolean,
        isSomethingWentWrongOpened: Boolean,
    ): IGameStartPopupLibgdxFragmentState
}

/** [IGameStartPopupLibgdxFragmentState.copyInner] with each field defaulting to its current value. */
fun IGameStartPopupLibgdxFragmentState.copy(
    savedState: SavedState? = this.savedState,
    isAwaitDifficultySelection: Boolean = this.isAwaitDifficultySelection,
    isNoConnectionOpened: Boolean = this.isNoConnectionOpened,
    isSomethingWentWrongOpened: Boolean = this.isSomethingWentWrongOpened,
): IGameStartPopupLibgdxFragmentState =
    copyInner(savedState, isAwaitDifficultySelection, isNoConnectionOpened, isSomethingWentWrongOpened)
