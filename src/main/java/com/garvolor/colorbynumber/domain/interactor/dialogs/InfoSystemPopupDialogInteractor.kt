/*
 * Reports the life of an info-system popup to IInfoSystemInteractor: when the dialog is created it
 * marks the popup as shown, and when its button is clicked it records the click, each time keyed
 * by the infoSystemId read from the dialog's State arguments.
 */
package com.garvolor.colorbynumber.domain.interactor.dialogs

import com.garvolor.colorbynumber.domain.core.BaseDialogInteractor
import com.garvolor.colorbynumber.domain.manager.IInfoSystemInteractor
import com.garvolor.common.mvvm.base.interactor.State
import javax.inject.Inject

class InfoSystemPopupDialogInteractor @Inject constructor(
    private val infoSystemInteractor: IInfoSystemInteractor,
    private val arguments: State<InfoSystemPopupDialogState>
) : BaseDialogInteractor(), IInfoSystemPopupDialogInteractorDi {

    override fun init(restored: Boolean) = Unit

    override suspend fun onDialogCreated() {
        val infoSystemId = arguments.get().infoSystemId
        infoSystemInteractor.popupWasShown(infoSystemId)
    }

    override suspend fun onButtonClicked() {
        val infoSystemId = arguments.get().infoSystemId
        infoSystemInteractor.clickedOnPopup(infoSystemId)
    }
}
