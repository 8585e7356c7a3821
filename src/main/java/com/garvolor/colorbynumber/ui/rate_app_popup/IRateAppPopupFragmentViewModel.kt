package com.garvolor.colorbynumber.ui.rate_app_popup

import androidx.lifecycle.LiveData
import com.garvolor.colorbynumber.domain.interactor.rate_app_popup.RateAppPopupViewCommand
import com.garvolor.common.mvvm.base.view_model.IFragmentViewModel

/**
 * The rate-us stars popup's view model as its fragment sees it: the interactor's view commands
 * and the star, submit and review clicks.
 */
interface IRateAppPopupFragmentViewModel : IFragmentViewModel {
    val commands: LiveData<RateAppPopupViewCommand>

    fun onStarClicked(stars: Int)

    fun onSubmitStarsClicked()

    fun onLeaveFeedbackClicked()

    fun onNotNowClicked()
}
