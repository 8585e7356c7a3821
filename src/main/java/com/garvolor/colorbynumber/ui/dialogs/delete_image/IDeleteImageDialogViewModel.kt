package com.garvolor.colorbynumber.ui.dialogs.delete_image

import com.garvolor.common.mvvm.base.view_model.IFragmentViewModel

/**
 * The delete-image dialog's view model as the dialog sees it: the confirm button.
 */
interface IDeleteImageDialogViewModel : IFragmentViewModel {
    fun onConfirmationClicked()
}
