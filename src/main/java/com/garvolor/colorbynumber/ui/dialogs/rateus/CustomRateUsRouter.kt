package com.garvolor.colorbynumber.ui.dialogs.rateus

import com.garvolor.colorbynumber.domain.interactor.IRateUsCommunicatorInteractor
import com.garvolor.colorbynumber.navigation.AppNavigator
import javax.inject.Inject

/**
 * Opens the app's own rate-us stars popup for the plugin SDK and calls completion once the popup
 * has handed its result to [IRateUsCommunicatorInteractor].
 */
class CustomRateUsRouter @Inject constructor(
    private val appNavigator: AppNavigator,
    private val rateUsCommunicatorInteractor: IRateUsCommunicatorInteractor,
) : ICustomRateUsRouter {

    override suspend fun showCustomPopup(completion: () -> Unit) {
        appNavigator.openRateUsStarsPopup()
        rateUsCommunicatorInteractor.waitForRateUsResult()
        completion()
    }
}
