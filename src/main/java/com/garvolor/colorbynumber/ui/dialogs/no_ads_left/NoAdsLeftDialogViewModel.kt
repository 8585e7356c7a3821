package com.garvolor.colorbynumber.ui.dialogs.no_ads_left

import com.garvolor.colorbynumber.domain.interactor.IAnalyticsInteractor
import com.garvolor.common.coroutines.IApplicationScope
import com.garvolor.common.coroutines.IDispatchers
import com.garvolor.colorbynumber.domain.interactor.dialogs.INoAdsLeftDialogRouter
import com.garvolor.colorbynumber.domain.model.PopupName
import javax.inject.Inject
import kotlinx.coroutines.launch
import com.garvolor.common.mvvm.base.view_model.ViewModelBase

@Suppress("LongParameterList")
class NoAdsLeftDialogViewModel @Inject constructor(
    private val router: INoAdsLeftDialogRouter,
    private val dispatchers: IDispatchers,
    private val applicationScope: IApplicationScope,
    private val analyticsInteractor: IAnalyticsInteractor
) : ViewModelBase(),
    INoAdsLeftDialogViewModel {

    /**
     * The shown event runs in the application scope on the io dispatcher, so it still gets sent if
     * this view model is cleared first. A restored dialog does not send it again.
     */
    override fun init(restored: Boolean) {
        if (!restored) applicationScope.launch(dispatchers.io) {
            analyticsInteractor.popupShown(PopupName.NO_VIDEO_ADS_TO_WATCH)
        }
    }

    override fun onBackPressed() {
        viewModelScope.launch {
            router.closeNoAdsLeftDialog()
        }
    }

    override fun onTryAgainClicked() {
        // Trying again starts from the offer this dialog was opened over, which its close returns
        // to.
        viewModelScope.launch {
            router.closeNoAdsLeftDialog()
        }
    }
}
