/*
 * Declares the restore-purchase dialog view model on top of ViewModelBase. It is built by
 * constructor injection from an interactor and a State of IRestorePurchaseDialogArgs, which are
 * constructor parameters only and are not kept as properties. init(restored) has an empty body.
 */
package com.garvolor.colorbynumber.ui.dialogs.restore_purchase

import com.garvolor.common.mvvm.base.view_model.ViewModelBase
import javax.inject.Inject
import com.garvolor.common.mvvm.base.interactor.State
import com.garvolor.colorbynumber.domain.interactor.dialogs.IRestorePurchaseDialogArgs
import com.garvolor.colorbynumber.domain.interactor.dialogs.IRestorePurchaseDialogInteractor
import com.garvolor.colorbynumber.ui.dialogs.restore_purchase.IRestorePurchaseDialogViewModel

class RestorePurchaseDialogViewModel @Inject constructor(
        interactor: IRestorePurchaseDialogInteractor,
        arguments: State<IRestorePurchaseDialogArgs>
) : ViewModelBase(), IRestorePurchaseDialogViewModel {
    override fun init(restored: Boolean) {
    }
}
