/*
 * Implements the restore-purchase dialog interactor with no state of its own. init ignores
 * restored, and onExit and onBackPressed only delegate to BaseInteractor.
 */
package com.garvolor.colorbynumber.ui.dialogs.restore_purchase

import com.garvolor.common.mvvm.base.scope.ExitReason
import javax.inject.Inject
import com.garvolor.colorbynumber.domain.core.BaseInteractor
import com.garvolor.colorbynumber.domain.interactor.dialogs.IRestorePurchaseDialogInteractorDi

class RestorePurchaseFragmentInteractor @Inject constructor() : BaseInteractor(),
    IRestorePurchaseDialogInteractorDi {

    override fun init(restored: Boolean) {
    }

    override fun onExit(exitReason: ExitReason) {
        super<BaseInteractor>.onExit(exitReason)
    }

    override fun onBackPressed() {
        super<BaseInteractor>.onBackPressed()
    }
}
