/*
 * Opens the continue-coloring screen from the game scene when a remote-config command arrives.
 * init stores an exit flag and a play-time saver, then launches a collector. For each command, the
 * collector waits for the app to be in the foreground and for a tracked screen state that allows
 * the screen. It then hands the command's delay and immediacy to openContinueColoringScreen, which
 * shows loading during the wait, saves play time, re-checks the fragment state and, if allowed,
 * routes away and records the close reason.
 */
package com.garvolor.colorbynumber.domain.interactor.game_scene_libgdx

import com.garvolor.colorbynumber.domain.core.IFragmentInteractorParams
import com.garvolor.colorbynumber.domain.interactor.IAppStateInteractor
import com.garvolor.colorbynumber.domain.manager.IScreenTracker
import com.garvolor.colorbynumber.utils.RouterWatcher as ScreenState
import com.garvolor.colorbynumber.domain.repository.IRemoteConfigRepository

import com.garvolor.common.mvvm.base.interactor.State
import com.garvolor.common.time.IDateTimeProvider

import com.garvolor.common.time.Duration2

import javax.inject.Inject

import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.launch

@OptIn(ExperimentalCoroutinesApi::class)
class GameSceneOpenContinueColoringInteractor @Inject internal constructor(
    private val state: State<IGameSceneLibgdxFragmentState>,
    private val params: IFragmentInteractorParams,
    private val router: IGameSceneOpenContinueColoringRouter,
    private val remoteConfigRepository: IRemoteConfigRepository,
    private val dateTimeProvider: IDateTimeProvider,
    private val screenTracker: IScreenTracker,
    private val appStateInteractor: IAppStateInteractor,
) {

    /**
     * Set only by init and read by canContinueColoring, where a true value blocks the route.
     */
    private lateinit var shouldExitFlow: StateFlow<Boolean>
    private lateinit var savePlayTime: suspend () -> Unit

    /**
     * True only while openContinueColoringScreen waits out a command's delay.
     */
    val loadingFlow = MutableStateFlow(false)

    /**
     * True only when all three flags are false; for example, a non-premium user who is not paused
     * and has no continue-coloring screen up gives true.
     */
    private fun canShowContinueColoring(screenState: ScreenState): Boolean = with(screenState) {
        !isPremium &&
            !isPause &&
            !isContinueColoring
    }

    private suspend fun openContinueColoringScreen(delay: Duration2, isImmediately: Boolean) {
        loadingFlow.value = true
        // Immediate commands skip the wait, so loading is raised and lowered back to back.
        if (!isImmediately) {
            delay(delay.value)
        }
        loadingFlow.value = false

        // Runs before the gate below, so play time is saved even when the screen is not opened.
        savePlayTime()

        // Checked after the delay, because the game may have stopped, an ad or dialog may have
        // appeared, or an exit may have been requested during the wait.
        if (canContinueColoring()) {
            val gameInfo = state.get().toCurrentGameInfo()
            router.openContinueColoringFromGameScene(gameInfo, isImmediately)
            state.update(updateGameState(GameSceneCloseReason.ContinueColoring))
        }
    }

    private fun canContinueColoring(): Boolean =
        state.get().isGameStarted && !shouldExitFlow.value && !state.get().waitingForDialogAnswer && !state.get().isAdShow

    /**
     * Both fields are assigned before the collector is launched, since the collector reads them.
     */
    fun init(shouldExitFlow: StateFlow<Boolean>, savePlayTime: suspend () -> Unit) {
        this.shouldExitFlow = shouldExitFlow
        this.savePlayTime = savePlayTime

        params.coroutineScope.launch {
            val enterToForegroundFlow = appStateInteractor.isForegroundFlow.filter { it }
            // flatMapLatest drops a command still waiting for foreground or for an allowed screen
            // state once a newer command arrives, and the take(1) calls let each command fire at
            // most once.
            remoteConfigRepository.continueColoringCmdFlow.flatMapLatest { cmd ->
                enterToForegroundFlow.take(1).flatMapLatest {
                    screenTracker.fragmentsStateFlow.filter {
                        canShowContinueColoring(it)
                    }.take(1)
                }.map { cmd }
            }.collect {
                openContinueColoringScreen(it.delay, it.isImmediately)
            }
        }
    }

    fun onSaveInstanceState() {
        state.update {
            it.copy(isContinueColoring = true)
        }
    }
}
