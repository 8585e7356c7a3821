package com.garvolor.colorbynumber.domain.interactor

import kotlinx.coroutines.flow.Flow

/**
 * Blocks and unblocks the UI while a popup shows itself or a job runs, and publishes whether the UI is enabled.
 */
interface IBlockUiInteractor {
    fun onAutoShowPopupProcessing(message: String)

    fun onAutoShowPopupProcessFinished()

    fun blockUi(message: String)

    fun unblockUi()

    val isUIEnabledFlow: Flow<StateWrap>
}
