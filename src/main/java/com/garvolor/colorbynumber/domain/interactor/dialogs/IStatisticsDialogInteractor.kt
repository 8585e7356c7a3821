package com.garvolor.colorbynumber.domain.interactor.dialogs

import com.garvolor.colorbynumber.domain.core.IBaseActions
import com.garvolor.colorbynumber.domain.core.IInteractorInitializer
import com.garvolor.common.mvvm.base.scope.ExitReason

/**
 * The statistics dialog's interactor, as its scope binds it and its view model sees it: the done
 * button, the back press and the lifecycle calls. Leaving the dialog needs no work by default.
 */
interface IStatisticsDialogInteractor : IInteractorInitializer, IBaseActions {

    fun onDoneClicked()

    override fun onExit(exitReason: ExitReason) {}
}
