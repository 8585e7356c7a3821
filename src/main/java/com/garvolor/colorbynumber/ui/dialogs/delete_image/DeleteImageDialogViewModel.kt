/*
 * Backs the delete-image dialog by forwarding the user's confirmation to the image-actions
 * interactor, together with the image id held in the args State.
 */
package com.garvolor.colorbynumber.ui.dialogs.delete_image

import com.garvolor.colorbynumber.domain.utils.SingleJobCoroutineLauncher

import com.garvolor.colorbynumber.domain.interactor.dialogs.IDeleteImageDialogArgs


import com.garvolor.colorbynumber.domain.interactor.IImageActionsInteractor

import javax.inject.Inject

import com.garvolor.common.mvvm.base.interactor.State

import com.garvolor.common.mvvm.base.view_model.ViewModelBase

class DeleteImageDialogViewModel @Inject constructor(
    val imageActionsInteractor: IImageActionsInteractor,
    val args: State<IDeleteImageDialogArgs>,
    val singleJobCoroutineLauncher: SingleJobCoroutineLauncher
) : ViewModelBase(), IDeleteImageDialogViewModel {

    /**
     * There is nothing to set up, whether restored or not, because the image id is read from args
     * only when confirmation arrives.
     */
    override fun init(restored: Boolean) = Unit

    /**
     * The first click deletes the picture; the launcher ignores later ones.
     */
    override fun onConfirmationClicked() {
        singleJobCoroutineLauncher.lockForever { imageActionsInteractor.onDeleteImageConfirmed(args.get().imageId) }
    }
}
