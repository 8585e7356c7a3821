/*
 * View model for the shop screen. It exposes the interactor's screen state flow and the fragment's
 * resumed-state flow as LiveData. init starts shop state collection on the computation dispatcher
 * inside viewModelScope, so that work is cancelled when the view model is cleared.
 */
package com.garvolor.colorbynumber.ui.shop

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import com.garvolor.common.coroutines.IDispatchers
import javax.inject.Inject
import kotlinx.coroutines.launch
import com.garvolor.common.mvvm.base.view_model.ViewModelBase
import com.garvolor.colorbynumber.domain.core.IFragmentLifecycle
import com.garvolor.colorbynumber.domain.interactor.shop.IShopFragmentInteractor

class ShopFragmentViewModel @Inject constructor(
    internal val interactor: IShopFragmentInteractor,
    private val dispatchers: IDispatchers,
    internal val shopOfferTimer: ShopOfferTimer,
    private val fragmentLifecycle: IFragmentLifecycle,
) : ViewModelBase(), IShopFragmentViewModel {
    override val screenState = interactor.screenStateFlow.asLiveData()
    override val offersUpdate = MutableLiveData<Unit>()
    /**
     * The LiveData is created once here, so every read of isScreenResumed returns the same
     * instance instead of a new conversion.
     */
    private val screenResumed = fragmentLifecycle.resumedStateFlow.asLiveData()
    override val isScreenResumed
        get() = screenResumed

    override fun init(restored: Boolean) {
        // Each call launches one more coroutine in viewModelScope.
        viewModelScope.launch(dispatchers.computation) {
            collectShopState()
        }
    }
}
