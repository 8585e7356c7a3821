package com.garvolor.colorbynumber.domain.interactor.dialogs

import com.garvolor.colorbynumber.data.popup.PopupAction
import com.garvolor.colorbynumber.domain.model.CurrentGameInfo
import com.garvolor.colorbynumber.ui.dialogs.no_connection.NoConnectionDialogArgs

/**
 * The no-connection dialog's arguments: the action its retry posts, the action of its close, the
 * game it shows over (if any), whether the retry button is offered, the auto-close flag and
 * whether that game's resume was already requested.
 */
interface INoConnectionDialogArgs {
    val popupAction: PopupAction
    val closePopupAction: PopupAction
    val currentGameInfo: CurrentGameInfo?
    val showRetryButton: Boolean
    val isAutoClose: Boolean
    val resumeRequestTriggered: Boolean

    fun copyInner(resumeRequestTriggered: Boolean): INoConnectionDialogArgs
}

/** The dialog's saved state is its arguments. */
typealias NoConnectionDialogState = NoConnectionDialogArgs
