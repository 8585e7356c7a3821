package com.garvolor.colorbynumber.ui.dialogs.no_connection

import androidx.lifecycle.LiveData
import com.garvolor.common.mvvm.base.view_model.IViewModelInitializer

/**
 * The no-connection dialog's view model as the dialog sees it: whether the retry button is
 * offered, the retry and the back press.
 */
interface INoConnectionDialogViewModel : IViewModelInitializer {

    val showRetryButton: LiveData<Boolean>

    fun onRetry()

    fun onBackPressed()
}
