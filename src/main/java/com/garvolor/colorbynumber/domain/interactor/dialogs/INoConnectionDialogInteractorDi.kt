package com.garvolor.colorbynumber.domain.interactor.dialogs

import com.garvolor.colorbynumber.domain.core.IBaseActions
import com.garvolor.colorbynumber.domain.core.IInteractorInitializer

/**
 * The no-connection dialog's interactor as the dialog's scope binds it: the lifecycle calls, the
 * exit without a reason (a button or auto close) and the screen's exit; both exits resume the game
 * once.
 */
interface INoConnectionDialogInteractorDi : INoConnectionDialogInteractor, IInteractorInitializer, IBaseActions {

    fun onExit()
}
