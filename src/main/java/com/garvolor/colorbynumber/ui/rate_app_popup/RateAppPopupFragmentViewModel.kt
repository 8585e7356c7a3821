/*
 * Forwards the popup's star, submit, feedback and dismiss clicks straight to the injected
 * interactor, and exposes the interactor's view-command flow as LiveData for the fragment to
 * observe.
 */
package com.garvolor.colorbynumber.ui.rate_app_popup

import androidx.lifecycle.asLiveData
import com.garvolor.colorbynumber.domain.interactor.rate_app_popup.IRateAppPopupFragmentInteractor
import javax.inject.Inject
import com.garvolor.common.mvvm.base.view_model.ViewModelBase

class RateAppPopupFragmentViewModel @Inject constructor(
    private val interactor: IRateAppPopupFragmentInteractor,
) : ViewModelBase(), IRateAppPopupFragmentViewModel {

    /**
     * asLiveData collects the flow only while the LiveData has active observers.
     */
    override val commands =
        interactor.viewCommandsFlow.asLiveData()

    override fun init(restored: Boolean) {}

    override fun onStarClicked(stars: Int) = interactor.onStarClicked(stars)

    override fun onSubmitStarsClicked() = interactor.onSubmitClicked()

    override fun onLeaveFeedbackClicked() = interactor.onLeaveFeedbackClicked()

    override fun onNotNowClicked() = interactor.onNotNowClicked()
}
