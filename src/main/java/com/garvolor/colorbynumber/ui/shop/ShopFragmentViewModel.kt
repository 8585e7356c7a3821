package com.garvolor.colorbynumber.ui.shop

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import com.garvolor.common.coroutines.IDispatchers
import javax.inject.Inject
import kotlinx.coroutines.launch
import com.garvolor.common.mvvm.base.view_model.ViewModelBase
import com.garvolor.colorbynumber.domain.core.IFragmentLifecycle
import shopinteractor.IShopFragmentInteractor
import shopui.IShopViewModel
import shopui.collectShopState

class ShopFragmentViewModel @Inject constructor(
    private val interactor: IShopFragmentInteractor,
    private val dispatchers: IDispatchers,
    private val shopOfferTimer: ShopOfferTimer,
    private val fragmentLifecycle: IFragmentLifecycle,
) : ViewModelBase(), IShopViewModel {
    /**
     * asLiveData collects the interactor flow only while the LiveData has an active observer.
     */
    override val screenState = interactor.screenStateFlow.asLiveData()
    override val offersUpdate = MutableLiveData<Unit>()
    private val screenResumed = fragmentLifecycle.resumedStateFlow.asLiveData()
    override val isScreenResumed
        get() = screenResumed

    override fun init(restored: Boolean) {
        // Shop state is collected on the computation dispatcher and stops when viewModelScope is
        // cancelled. Each init call launches another collector.
        viewModelScope.launch(dispatchers.computation) {
            collectShopState()
        }
    }
}
