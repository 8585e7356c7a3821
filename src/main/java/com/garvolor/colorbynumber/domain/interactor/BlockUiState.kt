package com.garvolor.colorbynumber.domain.interactor

import com.garvolor.logger.Logger

/**
 * Why the UI is blocked: a navigation command in progress, a manual block, or a popup showing
 * itself; each carries the message of the call that set it.
 */
sealed class BlockUiState {
    abstract val message: String

    data class NavigationCommand(override val message: String) : BlockUiState()

    data class ManualBlock(override val message: String) : BlockUiState()

    data class AutoShowPopupProcessing(override val message: String) : BlockUiState()
}

/**
 * What [IBlockUiInteractor.isUIEnabledFlow] publishes: whether the UI is enabled and, when it is
 * not, the block that holds it.
 */
data class StateWrap(
    val isUiEnabled: Boolean,
    val blockUiState: BlockUiState?,
)

/**
 * Reports a block state change of [interactor] to the log: the state set by the call and the
 * caller's message.
 */
internal suspend fun publishState(
    currentState: BlockUiState?,
    interactor: IBlockUiInteractor,
    message: String,
) {
    Logger.d("${interactor.javaClass.simpleName}: $message -> ${currentState ?: "ui enabled"}")
}
