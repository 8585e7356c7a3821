package com.garvolor.colorbynumber.domain.interactor.dialogs

import com.garvolor.colorbynumber.domain.core.IBaseActions
import com.garvolor.colorbynumber.domain.core.IInteractorInitializer

/**
 * The something-went-wrong dialog's interactor as the dialog's scope binds it: the lifecycle
 * calls, the exit without a reason (a button or auto close) and the screen's exit; back needs no
 * work by default.
 */
interface ISomethingWentWrongDialogInteractorDi : ISomethingWentWrongDialogInteractor, IInteractorInitializer, IBaseActions {

    fun onExit()

    override fun onBackPressed() {}
}
