package com.garvolor.colorbynumber.ui.dialogs.restore_purchase

import com.garvolor.common.mvvm.base.view_model.ViewModelBase
import javax.inject.Inject
import com.garvolor.common.mvvm.base.interactor.State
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
