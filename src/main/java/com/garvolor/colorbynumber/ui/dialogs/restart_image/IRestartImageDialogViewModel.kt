package com.garvolor.colorbynumber.ui.dialogs.restart_image

import com.garvolor.colorbynumber.domain.interactor.dialogs.IRestartImageDialogArgs
import com.garvolor.common.mvvm.base.view_model.IFragmentViewModel

/**
 * The restart-image dialog's view model as the dialog sees it: the confirm button.
 */
interface IRestartImageDialogViewModel : IFragmentViewModel {
    fun onConfirmationClicked()
}

/** The dialog's saved state is its arguments. */
typealias RestartImageDialogState = IRestartImageDialogArgs
