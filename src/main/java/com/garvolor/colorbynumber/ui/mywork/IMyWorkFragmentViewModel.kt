package com.garvolor.colorbynumber.ui.mywork

import androidx.lifecycle.LiveData
import com.garvolor.colorbynumber.domain.interactor.my_work.MyWorkScreenState
import com.garvolor.common.mvvm.base.view_model.IFragmentViewModel

/**
 * The my-work screen's view model as its fragment sees it: the settings badge count, the
 * notification type and the screen state (the selected tab's pictures).
 */
interface IMyWorkFragmentViewModel : IFragmentViewModel {
    val settingsBadgeCount: LiveData<Int>
    val notificationType: LiveData<Any?>
    val screenState: LiveData<MyWorkScreenState>
}
