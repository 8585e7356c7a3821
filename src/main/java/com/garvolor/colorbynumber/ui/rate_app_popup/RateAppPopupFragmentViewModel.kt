package com.garvolor.colorbynumber.ui.rate_app_popup

import androidx.lifecycle.asLiveData
import interactor.IRateAppPopupFragmentInteractor
import javax.inject.Inject
import com.garvolor.common.mvvm.base.view_model.ViewModelBase
import viewmodel.ViewModelFactory

class RateAppPopupFragmentViewModel @Inject constructor(
    interactor: IRateAppPopupFragmentInteractor,
) : ViewModelBase(), ViewModelFactory {

    /**
     * Commands reach the view only while the LiveData has active observers.
     */
    override val commands =
        interactor.viewCommandsFlow.asLiveData()

    /**
     * Nothing to set up, whether or not the state was restored.
     */
    override fun init(restored: Boolean) {}
}
