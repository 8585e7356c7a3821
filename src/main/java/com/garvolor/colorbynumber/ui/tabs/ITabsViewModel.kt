package com.garvolor.colorbynumber.ui.tabs

import androidx.lifecycle.LiveData
import com.garvolor.colorbynumber.domain.interactor.tabs.TabsControllerState
import com.garvolor.common.mvvm.base.view_model.IFragmentViewModel

/**
 * The tabs screen's view model as its fragment sees it: the screen state and the progress flag.
 */
interface ITabsViewModel : IFragmentViewModel {

    val screenState: LiveData<TabsControllerState>

    val isShowProgress: LiveData<Boolean>
}
