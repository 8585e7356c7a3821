/*
 * Drives the SeldaZo screen: when the state is not restored, it routes to the game screen with the
 * arguments it was given. It then turns popup exit actions and visibility updates into the
 * gameEndVisible flag. onResume arms cleanup and onSaveInstanceState disarms it, so onCleared asks
 * the manager to clear the game id only if no save happened after the last resume.
 */
package app.seldazo

import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.ads.interactor.StateStorage
import app.analytics.FragmentStateHost
import app.core.RequestProvider
import app.handler.di.PopupActionQueue
import app.init.AppRouter
import app.screens.GameScreen
import app.ui.base.InitOnceViewModel
import app.ui.base.ScreenRouter
import com.garvolor.colorbynumber.data.popup.PopupAction
import com.garvolor.colorbynumber.ui.seldazo.SeldaZoFragment
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.consumeAsFlow
import kotlinx.coroutines.launch

class SeldaZoViewModel(
    globalRouter: ScreenRouter,
    private val router: AppRouter,
    private val args: SeldaZoFragment.Args,
    private val popupManager: PopupActionQueue,
    private val screenTracker: FragmentStateHost,
    private val gameManager: StateStorage,
    private val dispatchers: RequestProvider
) : InitOnceViewModel(), SeldaZoViewModelApi {

    /**
     * Starts false and is set by two sources: the exit popups set it to true, and each visibility
     * update overwrites it, so the latest event wins.
     */
    private val _gameEndVisible: MutableLiveData<Boolean> = MutableLiveData(false)
    override val gameEndVisible: LiveData<Boolean> = _gameEndVisible

    /**
     * Defaults to true, so a view model cleared without any resume or save still drops its
     * session.
     */
    private var needsCleanup: Boolean = true

    override fun getLabel(): String {
        return args.imageArg.parentScreenName
    }

    override fun onResume() {
        needsCleanup = true
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Saved state keeps the game session when the view model is cleared
        needsCleanup = false
    }

    override fun onCleared() {
        // Drops the game session unless the state was saved
        if (needsCleanup) {
            // viewModelScope is already cancelled by the time onCleared runs, so the suspend
            // clearKey call is launched in GlobalScope to let it finish.
            GlobalScope.launch(dispatchers.createMaybe()) {
                gameManager.clearKey(args.gameId)
            }
        }
    }

    override fun performRestore(restored: Boolean) {
        // Navigation happens only when restored is false, so a restored screen does not open the
        // game screen a second time.
        if (!restored) {
            router.navigateToScreen(
                GameScreen(
                    lastGameArgs = args.gameSceneRestored,
                    gameId = args.gameId,
                    imageId = args.imageArg.imageId,
                    timeGoesToBackground = args.imageArg.timeGoesToBackground,
                    startedFromNew = args.startedFromNew
                )
            )
        }
        // Both collectors start whether or not the state was restored, and they run until
        // viewModelScope is cancelled.
        viewModelScope.launch {
            popupManager.actions.collect { action ->
                when(action) {
                    is PopupAction.ChooseAnotherPicture -> {
                        _gameEndVisible.value = true
                    }
                    is PopupAction.NoConnectionDialogExit -> {
                        _gameEndVisible.value = true
                    }
                    is PopupAction.SomethingWrongDialogExit -> {
                        _gameEndVisible.value = true
                    }
                    else -> {}
                }
            }
        }
        viewModelScope.launch {
            // consumeAsFlow lets the channel returned by observeVisibility be collected only once.
            screenTracker.observeVisibility().consumeAsFlow().collect { isSeldaZoVisible ->
                _gameEndVisible.value = isSeldaZoVisible
            }
        }
    }
}
