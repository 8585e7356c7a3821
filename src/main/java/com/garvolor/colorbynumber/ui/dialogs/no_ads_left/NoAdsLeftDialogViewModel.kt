package com.garvolor.colorbynumber.ui.dialogs.no_ads_left

import com.garvolor.colorbynumber.domain.interactor.IAnalyticsInteractor
import com.garvolor.common.coroutines.IApplicationScope
import com.garvolor.common.coroutines.IDispatchers
import domain.INoAdsLeftDialogRouter
import javax.inject.Inject
import kotlinx.coroutines.launch
import com.garvolor.common.mvvm.base.view_model.ViewModelBase
import presentation.IDialogViewModel

@Suppress("LongParameterList")
class NoAdsLeftDialogViewModel @Inject constructor(
    private val router: INoAdsLeftDialogRouter,
    private val dispatchers: IDispatchers,
    private val applicationScope: IApplicationScope,
    private val analyticsInteractor: IAnalyticsInteractor
) : ViewModelBase(),
    IDialogViewModel {

    /**
     * The open event runs in the application scope on the io dispatcher, so it still gets sent if
     * this view model is cleared first. restored is ignored, so the event also fires after a
     * restore.
     */
    override fun init(restored: Boolean) {
        applicationScope.launch(dispatchers.io) {
            analyticsInteractor.onAdTryAgainDialogOpened()
        }
    }

    override fun onBackPressed() {
        // The close event is sent before router.exit(). Both run in viewModelScope, so clearing
        // the view model cancels whichever step has not run yet.
        viewModelScope.launch {
            analyticsInteractor.onAdTryAgainDialogClosed()
            router.exit()
        }
    }

    override fun onTryAgainClicked() {
        // The click is logged before the retry is routed, in the same cancellable scope.
        viewModelScope.launch {
            analyticsInteractor.onAdTryAgainDialogTryAgainButtonClicked()
            router.tryShowAdAgain()
        }
    }
}
