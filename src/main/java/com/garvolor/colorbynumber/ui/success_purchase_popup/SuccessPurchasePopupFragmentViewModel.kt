/*
 * Exposes the interactor's screen-state flow to the fragment as LiveData; init does nothing on
 * either a fresh or a restored start.
 */
package com.garvolor.colorbynumber.ui.success_purchase_popup

import androidx.lifecycle.asLiveData
import com.garvolor.common.mvvm.base.view_model.ViewModelBase
import com.garvolor.colorbynumber.domain.interactor.success_purchase_popup.ISuccessPurchasePopupFragmentInteractor
import javax.inject.Inject
import com.garvolor.colorbynumber.ui.success_purchase_popup.ISuccessPurchasePopupFragmentViewModel as SuccessPurchasePopupViewModelContract

class SuccessPurchasePopupFragmentViewModel @Inject constructor(
    interactor: ISuccessPurchasePopupFragmentInteractor
) : ViewModelBase(),
    SuccessPurchasePopupViewModelContract {

    /**
     * asLiveData collects the flow only while the LiveData has an active observer, here the
     * fragment's view lifecycle.
     */
    override val screenState =
        interactor.screenStateFlow.asLiveData()

    override fun init(restored: Boolean) { }
}
