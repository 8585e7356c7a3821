package com.garvolor.colorbynumber.ui.success_purchase_popup

import androidx.lifecycle.LiveData
import com.garvolor.colorbynumber.domain.interactor.success_purchase_popup.SuccessPurchasePopupScreenState
import com.garvolor.common.mvvm.base.view_model.IFragmentViewModel

/**
 * The success-purchase popup's view model as its fragment sees it: the screen state (the reward
 * bought and its phase).
 */
interface ISuccessPurchasePopupFragmentViewModel : IFragmentViewModel {
    val screenState: LiveData<SuccessPurchasePopupScreenState>
}
