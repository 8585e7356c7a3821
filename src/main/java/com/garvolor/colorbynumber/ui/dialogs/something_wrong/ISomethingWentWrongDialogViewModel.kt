package com.garvolor.colorbynumber.ui.dialogs.something_wrong

import com.garvolor.common.mvvm.base.view_model.IViewModelInitializer

/**
 * The something-went-wrong dialog's view model as the dialog sees it: its retry button and back.
 */
interface ISomethingWentWrongDialogViewModel : IViewModelInitializer {

    fun onTryAgain()

    fun onBackPressed()
}
