package com.garvolor.colorbynumber.domain.interactor.dialogs

import com.garvolor.colorbynumber.data.popup.PopupAction
import com.garvolor.colorbynumber.domain.model.CurrentGameInfo
import com.garvolor.colorbynumber.ui.dialogs.something_wrong.SomethingWentWrongDialogArgs

/**
 * The something-went-wrong dialog's arguments: the action its retry posts, the action of its
 * close, the game it shows over (if any) and whether that game's resume was already requested.
 */
interface ISomethingWentWrongDialogArgs {
    val popupAction: PopupAction
    val closePopupAction: PopupAction
    val currentGameInfo: CurrentGameInfo?
    val resumeRequestTriggered: Boolean

    fun copyInner(resumeRequestTriggered: Boolean): ISomethingWentWrongDialogArgs
}

/** The dialog's saved state is its arguments. */
typealias SomethingWentWrongDialogState = SomethingWentWrongDialogArgs
