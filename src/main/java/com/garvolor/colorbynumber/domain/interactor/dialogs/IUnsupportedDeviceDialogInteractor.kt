package com.garvolor.colorbynumber.domain.interactor.dialogs

import com.garvolor.colorbynumber.domain.core.IBaseActions
import com.garvolor.colorbynumber.domain.core.IInteractorInitializer
import com.garvolor.common.mvvm.base.scope.ExitReason

/**
 * The unsupported-device dialog's interactor: only the lifecycle calls; back and exit need no
 * work by default.
 */
interface IUnsupportedDeviceDialogInteractor : IInteractorInitializer, IBaseActions {

    override fun onBackPressed() {}

    override fun onExit(exitReason: ExitReason) {}
}
