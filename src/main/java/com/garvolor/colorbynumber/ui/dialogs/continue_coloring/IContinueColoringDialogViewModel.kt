package com.garvolor.colorbynumber.ui.dialogs.continue_coloring

import com.garvolor.common.mvvm.base.view_model.IFragmentViewModel

/**
 * The continue-colouring dialog's view model as the dialog sees it: its two buttons and the back
 * press.
 */
interface IContinueColoringDialogViewModel : IFragmentViewModel {
    fun onContinuePainting()

    fun onChooseAnother()

    fun onBackPressed()
}
