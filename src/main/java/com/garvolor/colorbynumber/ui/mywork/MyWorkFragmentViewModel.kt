package com.garvolor.colorbynumber.ui.mywork

import androidx.lifecycle.asLiveData
import com.garvolor.common.mvvm.base.view_model.ViewModelBase
import javax.inject.Inject
import myworkui.MyWorkViewModelContract
import interactor.IMyWorkFragmentInteractor

class MyWorkFragmentViewModel @Inject constructor(
    myWorkFragmentInteractor: IMyWorkFragmentInteractor
) : ViewModelBase(), MyWorkViewModelContract {
    /**
     * asLiveData collects each flow only while the LiveData has active observers. Collection stops
     * shortly after the last one goes inactive.
     */
    override val settingsBadgeCount = myWorkFragmentInteractor.settingsBadgeCountFlow.asLiveData()
    override val notificationType = myWorkFragmentInteractor.notificationTypeFlow.asLiveData()
    override val screenState = myWorkFragmentInteractor.collectionScreenState.asLiveData()
}
