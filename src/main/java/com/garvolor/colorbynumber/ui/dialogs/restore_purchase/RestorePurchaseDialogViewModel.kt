package com.garvolor.colorbynumber.ui.dialogs.restore_purchase

import viewmodel.ViewModelBase
import javax.inject.Inject
import state.State
import restorepurchase.IRestorePurchaseDialogInteractor
import restorepurchase.IViewModelInit

class RestorePurchaseDialogViewModel @Inject constructor(
        interactor: IRestorePurchaseDialogInteractor,
        arguments: State
) : ViewModelBase(), IViewModelInit {
    /**
     * Does the same whether restored is true or false.
     */
    override fun init(restored: Boolean) {
    }
}
