package com.garvolor.colorbynumber.ui.dialogs.restore_purchase

import com.garvolor.common.mvvm.base.scope.ExitReason
import javax.inject.Inject
import com.garvolor.colorbynumber.domain.core.BaseInteractor
import restorepurchase.IRestorePurchaseFragmentInteractor

class RestorePurchaseFragmentInteractor @Inject constructor() : BaseInteractor(),
    IRestorePurchaseFragmentInteractor {

    override fun init(restored: Boolean) {
    }

    override fun onExit(exitReason: ExitReason) {
        // super<IRestorePurchaseFragmentInteractor> picks the interface's implementation over
        // BaseInteractor's.
        super<IRestorePurchaseFragmentInteractor>.onExit(exitReason)
    }

    override fun onBackPressed() {
        super<IRestorePurchaseFragmentInteractor>.onBackPressed()
    }
}
