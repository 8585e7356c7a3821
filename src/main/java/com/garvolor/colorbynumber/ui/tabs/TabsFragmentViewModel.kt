/*
 * Exposes the tabs controller's screen-state and progress flows to the view as LiveData, and does
 * no work in init.
 */
package com.garvolor.colorbynumber.ui.tabs

import androidx.lifecycle.asLiveData
import com.garvolor.common.mvvm.base.view_model.ViewModelBase
import com.garvolor.colorbynumber.domain.interactor.tabs.ITabsControllerObserver
import com.garvolor.colorbynumber.ui.tabs.ITabsViewModel
import javax.inject.Inject

class TabsFragmentViewModel @Inject constructor(
    interactor: ITabsControllerObserver,
) : ViewModelBase(), ITabsViewModel {

    /**
     * asLiveData collects the flow only while the LiveData has active observers.
     */
    override val screenState = interactor.screenStateFlow.asLiveData()
    override val isShowProgress = interactor.isShowProgressFlow.asLiveData()
    override fun init(restored: Boolean) {
    }

}
