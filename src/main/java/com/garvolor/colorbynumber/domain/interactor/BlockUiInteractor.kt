/*
 * Tracks why the UI is blocked in one state flow, where null means unblocked: a navigation
 * command, an auto-shown popup or a manual block. It also exposes whether the UI is enabled. Each
 * start method overwrites the state and launches publishState with it. Each finish method clears
 * the state only when the current block is its own kind.
 */
package com.garvolor.colorbynumber.domain.interactor

import com.garvolor.common.coroutines.ICoroutineScope
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class BlockUiInteractor @Inject constructor(
    private val coroutineScope: ICoroutineScope,
) : IBlockUiInteractor, IScreenNavigationHandler {
    /**
     * Holds only the latest block, so a new block replaces an earlier one rather than stacking
     * with it.
     */
    private val stateFlow = MutableStateFlow<BlockUiState?>(null)
    /**
     * isUiEnabled is true only for a null state, and distinctUntilChanged drops a wrap equal to
     * the one before it.
     */
    private val uiEnabledFlow = stateFlow
        .map { state ->
            StateWrap(
                isUiEnabled = state == null,
                blockUiState = state,
            )
        }
        .distinctUntilChanged()

    private fun launchStateUpdate(message: String) {
        // Read before launching, so the coroutine receives the state the caller has just set, even
        // if the flow changes before the coroutine runs.
        val currentState = stateFlow.value
        coroutineScope.launch {
            publishState(
                currentState = currentState,
                interactor = this@BlockUiInteractor,
                message = message,
            )
        }
    }

    override fun onNavigationCommandProcessing(message: String) {
        // The stored message carries a prefix, while launchStateUpdate is passed the caller's raw
        // message.
        stateFlow.value = BlockUiState.NavigationCommand(
            message = "Navigation command is processing: $message"
        )
        launchStateUpdate(message = message)
    }

    override fun onNavigationCommandFinished() {
        when (stateFlow.value) {
            is BlockUiState.NavigationCommand -> stateFlow.value = null
            is BlockUiState.ManualBlock,
            is BlockUiState.AutoShowPopupProcessing -> {
                //lock not fully released
            }
            null -> {
                //lock already released
            }
        }
    }

    override fun onAutoShowPopupProcessing(message: String) {
        stateFlow.value = BlockUiState.AutoShowPopupProcessing(
            message = "Auto show popup is processing: $message"
        )
        launchStateUpdate(message = message)
    }

    override fun onAutoShowPopupProcessFinished() {
        when (stateFlow.value) {
            is BlockUiState.AutoShowPopupProcessing -> stateFlow.value = null
            is BlockUiState.ManualBlock,
            is BlockUiState.NavigationCommand,
            null -> {
                //ui is unlocked or locked by other reason
            }
        }
    }

    override fun blockUi(message: String) {
        stateFlow.value = BlockUiState.ManualBlock(
            message = "Ui is blocked manually: $message"
        )
        launchStateUpdate(message = message)
    }

    override fun unblockUi() {
        // Example: blockUi followed by onNavigationCommandProcessing leaves NavigationCommand in
        // place. This call then changes nothing, and onNavigationCommandFinished sets the state to
        // null.
        when (stateFlow.value) {
            is BlockUiState.ManualBlock -> stateFlow.value = null
            is BlockUiState.NavigationCommand,
            is BlockUiState.AutoShowPopupProcessing,
            null -> {
                //ui is unlocked or locked by other reason
            }
        }
    }

    override val isUIEnabledFlow: Flow<StateWrap> = uiEnabledFlow
}
