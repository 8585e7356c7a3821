/*
 * Drives the difficulty selection popup as a state machine held in stateFlow. It moves from
 * InitialState to HiddenState in init, to VisibleState in onScreenVisible, and to IdleState once
 * play or back is handled, or to ErrorState when the screen is restored. Selection, play and back
 * act only on VisibleState, and onScreenVisible throws anywhere but HiddenState, so it must follow
 * init's coroutine. Play saves the chosen difficulty and hands it to the popup interactor, while
 * back reports a dismissal instead; in both cases the router closes the popup from a coroutine on
 * the fragment's scope.
 */
package com.garvolor.colorbynumber.domain.interactor.difficulty_selector_popup

import com.garvolor.colorbynumber.domain.model.SvgDifficulty
import com.garvolor.logger.Logger
import javax.inject.Inject
import com.garvolor.common.mvvm.base.interactor.State
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import com.garvolor.colorbynumber.domain.core.IFragmentInteractorParams
import com.garvolor.colorbynumber.domain.core.IFragmentLifecycle
import com.garvolor.colorbynumber.domain.core.IFragmentNavigationLifecycle
import com.garvolor.colorbynumber.domain.repository.IAppSettingsRepository
import com.garvolor.common.coroutines.IDispatchers
import com.garvolor.colorbynumber.domain.interactor.IPopupInteractor

class DifficultySelectorPopupFragmentInteractor @Inject constructor(
    dispatchers: IDispatchers,
    private val state: State<IDifficultySelectorPopupFragmentState>,
    private val router: IDifficultySelectorPopupFragmentRouter,
    private val params: IFragmentInteractorParams,
    fragmentLifecycle: IFragmentLifecycle,
    private val fragmentAnalyticsInteractor: IDifficultySelectorPopupFragmentAnalyticsInteractor,
    private val appSettingsRepository: IAppSettingsRepository,
    private val popupInteractor: IPopupInteractor,
    private val fragmentNavigationLifecycle: IFragmentNavigationLifecycle,
) : IDifficultySelectorPopupFragmentInteractorDi {

    /**
     * Starts as InitialState; init replaces it asynchronously, so reads made before that coroutine
     * runs still see InitialState.
     */
    override val stateFlow: MutableStateFlow<DifficultySelectorState> = MutableStateFlow(
        InitialState
    )

    override fun onDifficultySelected(difficulty: SvgDifficulty) {
        var currentState = stateFlow.value
        // Only VisibleState changes; every other state is logged and reported as non-fatal, and
        // the unchanged value is written back.
        when (currentState) {
            is InitialState -> {
                Logger.log("current state: $currentState")
                Logger.nonFatal(Exception("wrong state on difficulty selector popup"))
            }
            is IdleState -> {
                Logger.log("current state: $currentState")
                Logger.nonFatal(Exception("wrong state on difficulty selector popup"))
            }
            is HiddenState -> {
                Logger.log("current state: $currentState")
                Logger.nonFatal(Exception("wrong state on difficulty selector popup"))
            }
            is VisibleState -> {
                val newState = currentState.copy(
                    difficultyModes = currentState.difficultyModes.map {
                        it.copy(isSelected = it.difficulty == difficulty)
                    }
                )

                currentState = newState
            }
            is ErrorState -> {
                Logger.log("current state: $currentState")
                Logger.nonFatal(Exception("wrong state on difficulty selector popup"))
            }
        }

        stateFlow.value = currentState
    }

    override fun onScreenVisible() {
        // Throws for every state but HiddenState, so a second call fails, as does a call made
        // before init's coroutine has set HiddenState.
        when (val currentState = stateFlow.value) {
            is InitialState -> {
                throw IllegalStateException()
            }
            is HiddenState -> {
                val newState = with(currentState) {
                    VisibleState(
                        difficultyModes = difficultyModes,
                    )
                }
                stateFlow.value = newState
            }
            is VisibleState -> {
                throw IllegalStateException()
            }
            is IdleState -> {
                throw IllegalStateException()
            }
            is ErrorState -> {
                throw IllegalStateException()
            }
        }
    }

    override fun onPlayClicked() {
        when (val currentState = stateFlow.value) {
            is InitialState -> {
                throw IllegalStateException()
            }
            is HiddenState -> {
                throw IllegalStateException()
            }
            is VisibleState -> {
                // first throws NoSuchElementException when no mode is selected, as happens with an
                // empty list or after a difficulty absent from it was chosen.
                val selectedDifficulty = currentState.difficultyModes.first {
                    it.isSelected
                }.difficulty
                
                fragmentAnalyticsInteractor.onPopupClosedToContinue()

                // The setting is saved in a coroutine that is not awaited, so the popup action
                // below does not wait for the write; the popup closes once it is saved.
                params.coroutineScope.launch {
                    appSettingsRepository.setSelectedDifficulty(
                        difficulty = selectedDifficulty
                    )
                    router.closeDifficultySelectionPopup()
                }

                popupInteractor.invokeAction(
                    action = popupInteractor.difficultySelection(selectedDifficulty)
                )

                // Moving to IdleState makes later play and back calls no-ops, so the save, the
                // analytics and the close happen once.
                stateFlow.value = IdleState(
                    difficultyModes = currentState.difficultyModes,
                )
            }
            is IdleState -> Unit
            is ErrorState -> Unit
        }
    }

    override fun onBackPressed() {
        // Only VisibleState reacts; before the popup is shown, and after it has been handled, back
        // is ignored.
        when (val currentState = stateFlow.value) {
            is InitialState -> Unit
            is HiddenState -> Unit
            is VisibleState -> {
                fragmentAnalyticsInteractor.onPopupClosedByCloseButton()

                popupInteractor.invokeAction(
                    action = popupInteractor.difficultySelectionClosed()
                )
                params.coroutineScope.launch { router.closeDifficultySelectionPopup() }

                stateFlow.value = IdleState(
                    difficultyModes = currentState.difficultyModes,
                )
            }
            is IdleState -> Unit
            is ErrorState -> Unit
        }
    }

    override fun init(restored: Boolean) {
        // The two launches run on the fragment's coroutine scope with no ordering between them,
        // and the opened event is sent whether or not the screen was restored.
        params.coroutineScope.launch {
            stateFlow.value = if (restored) {
                // A restored screen is not rebuilt: it ends in ErrorState, where play and back do
                // nothing and onScreenVisible throws.
                wrongState()
            } else {
                // The picture's difficulties, in SvgDifficulty's order. The saved choice is
                // preselected where the picture has it; else MEDIUM, HARD, EASY, as the start
                // popup falls back.
                val difficulties = SvgDifficulty.values().filter { it in state.get().difficultyList }
                // Example: the picture offers HARD and EASY and the saved choice is MEDIUM. MEDIUM
                // is dropped as absent, the fallback finds HARD, and HARD is preselected. When
                // getOrNull gives null, the saved choice is skipped the same way.
                val currentDifficulty = appSettingsRepository.getSelectedDifficulty().getOrNull()?.takeIf { it in difficulties }
                    ?: listOf(SvgDifficulty.MEDIUM, SvgDifficulty.HARD, SvgDifficulty.EASY).firstOrNull { it in difficulties }
                    ?: difficulties.firstOrNull()
                HiddenState(
                    difficultyModes = difficulties.map {
                        DifficultyModeItem(
                            isSelected = it == currentDifficulty,
                            difficulty = it,
                        )
                    },
                )
            }
        }
        params.coroutineScope.launch {
            fragmentAnalyticsInteractor.onPopupOpened()
        }
    }

    // Reports the selection error to the popup and yields the error state.
    private fun wrongState(): ErrorState {
        popupInteractor.invokeAction(
            action = popupInteractor.difficultySelectionError()
        )
        return ErrorState
    }
}
