package com.garvolor.colorbynumber.ui.dialogs.no_ads_left

import com.garvolor.common.mvvm.base.view_model.IFragmentViewModel

/**
 * The no-ads-left dialog's view model as the dialog sees it: its try-again button and the back
 * press.
 */
interface INoAdsLeftDialogViewModel : IFragmentViewModel {
    fun onTryAgainClicked()

    fun onBackPressed()
}
