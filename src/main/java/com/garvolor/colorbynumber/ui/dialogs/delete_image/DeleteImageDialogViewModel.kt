package com.garvolor.colorbynumber.ui.dialogs.delete_image

import com.garvolor.colorbynumber.domain.utils.SingleJobCoroutineLauncher

import com.garvolor.colorbynumber.domain.utils.IPremiumPopupManager

import deleting.CommonCoroutines
import deleting.DeleteImageAction

import com.garvolor.colorbynumber.domain.interactor.IImageActionsInteractor

import javax.inject.Inject

import com.garvolor.common.mvvm.base.interactor.State

import com.garvolor.common.mvvm.base.view_model.ViewModelBase

class DeleteImageDialogViewModel @Inject constructor(
    val imageActionsInteractor: IImageActionsInteractor,
    val args: State<IPremiumPopupManager>,
    val singleJobCoroutineLauncher: SingleJobCoroutineLauncher
) : ViewModelBase(), CommonCoroutines {

    /**
     * Nothing to prepare, whether the view model is fresh or restored.
     */
    override fun init(restored: Boolean) = Unit

    /**
     * Each click builds a new DeleteImageAction and hands it to the launcher.
     */
    override fun onConfirmationClicked() {
        singleJobCoroutineLauncher.lockForever(DeleteImageAction(this, null))
    }
}
