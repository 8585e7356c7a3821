/*
 * Drives the discolor-all confirmation dialog. init does nothing whether or not state was
 * restored. A confirmation click asks the popup interactor for its discolor-all confirmation
 * action and then passes that action back to the same interactor's invokeAction.
 */
package com.garvolor.colorbynumber.ui.dialogs.discolor_all

import com.garvolor.common.mvvm.base.view_model.ViewModelBase

import javax.inject.Inject

import com.garvolor.colorbynumber.domain.interactor.IPopupInteractor

class DiscolorAllPicturesDialogViewModel @Inject constructor(
    val popupInteractor: IPopupInteractor
) : ViewModelBase(), IDiscolorAllPicturesDialogViewModel {
    override fun init(restored: Boolean) { }

    override fun onConfirmationClicked() {
        popupInteractor.invokeAction(popupInteractor.discolorAllPicturesConfirmed())
    }
}
