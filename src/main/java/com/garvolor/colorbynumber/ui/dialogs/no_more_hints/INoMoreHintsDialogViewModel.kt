package com.garvolor.colorbynumber.ui.dialogs.no_more_hints

import androidx.lifecycle.LiveData
import com.garvolor.colorbynumber.domain.interactor.dialogs.ScreenStatus
import com.garvolor.common.mvvm.base.view_model.IFragmentViewModel

/**
 * The no-more-hints dialog's view model as the dialog sees it: the screen's status, the rewarded
 * video and shop buttons, and the back press.
 */
interface INoMoreHintsDialogViewModel : IFragmentViewModel {
    val screenStatus: LiveData<ScreenStatus>

    fun onAdsClicked()

    fun onStoreClicked()

    fun onBackPressed()
}
