/*
 * Turns the interactor's three flows (settings badge count, notification type and screen state)
 * into LiveData for the fragment to observe. Each LiveData starts collecting its flow when it gets
 * an active observer and stops some time after it has none.
 */
package com.garvolor.colorbynumber.ui.mywork

import androidx.lifecycle.asLiveData
import com.garvolor.common.mvvm.base.view_model.ViewModelBase
import javax.inject.Inject
import com.garvolor.common.mvvm.base.view_model.IViewModelInitializer
import com.garvolor.colorbynumber.domain.interactor.my_work.IMyWorkFragmentInteractor

class MyWorkFragmentViewModel @Inject constructor(
    myWorkFragmentInteractor: IMyWorkFragmentInteractor
) : ViewModelBase(), IMyWorkFragmentViewModel, IViewModelInitializer {
    override val settingsBadgeCount = myWorkFragmentInteractor.settingsBadgeCountFlow.asLiveData()
    override val notificationType = myWorkFragmentInteractor.notificationTypeFlow.asLiveData()
    override val screenState = myWorkFragmentInteractor.collectionScreenState.asLiveData()

    /**
     * There is nothing to set up; every value comes straight from the interactor.
     */
    override fun init(restored: Boolean) {}
}
