package com.garvolor.colorbynumber.ui.shop

import androidx.lifecycle.LiveData
import com.garvolor.colorbynumber.domain.interactor.shop.ShopInteractorState
import com.garvolor.common.mvvm.base.view_model.IFragmentViewModel

/**
 * The shop screen's view model as its fragment sees it: the screen state, a tick whenever a
 * running offer's timer changes, and whether the screen is resumed.
 */
interface IShopFragmentViewModel : IFragmentViewModel {
    val screenState: LiveData<ShopInteractorState>
    val offersUpdate: LiveData<Unit>
    val isScreenResumed: LiveData<Boolean>
}
