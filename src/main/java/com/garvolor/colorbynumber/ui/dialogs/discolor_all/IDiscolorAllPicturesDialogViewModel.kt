package com.garvolor.colorbynumber.ui.dialogs.discolor_all

import com.garvolor.common.mvvm.base.view_model.IFragmentViewModel

/**
 * The discolor-all-pictures dialog's view model as the dialog sees it: the confirm button.
 */
interface IDiscolorAllPicturesDialogViewModel : IFragmentViewModel {
    fun onConfirmationClicked()
}
