package com.garvolor.colorbynumber.domain.interactor.dialogs

import com.garvolor.colorbynumber.domain.model.CurrentGameInfo

/**
 * The no-ads-left dialog's arguments: the game it shows over, if any.
 */
interface INoAdsLeftDialogArgs {
    val currentGameInfo: CurrentGameInfo?

    fun copyInner(): INoAdsLeftDialogArgs
}

/** The dialog's saved state is its arguments. */
typealias NoAdsLeftDialogState = INoAdsLeftDialogArgs

/** Where the no-ads-left dialog navigates: its own close. */
interface INoAdsLeftDialogRouter {
    suspend fun closeNoAdsLeftDialog()
}
