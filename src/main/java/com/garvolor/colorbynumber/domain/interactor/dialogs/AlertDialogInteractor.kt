/*
 * Maps an alert dialog's two buttons to popup actions. Each click reads the dialog's arguments
 * from the shared State and hands the matching action to the popup interactor.
 */
package com.garvolor.colorbynumber.domain.interactor.dialogs

import com.garvolor.colorbynumber.domain.interactor.dialogs.AlertDialogArguments
import com.garvolor.colorbynumber.domain.interactor.dialogs.IAlertDialogInteractorDi
import com.garvolor.common.mvvm.base.interactor.State
import com.garvolor.colorbynumber.domain.core.BaseInteractor
import com.garvolor.colorbynumber.domain.interactor.IPopupInteractor
import javax.inject.Inject

class AlertDialogInteractor @Inject constructor(
    private val state: State<AlertDialogArguments>,
    private val popupInteractor: IPopupInteractor
) : BaseInteractor(), IAlertDialogInteractorDi {

    override fun init(restored: Boolean) {}

    override fun onNegativeClicked() {
        // The negative action may be null, and then the click does nothing. The positive action
        // below is always invoked.
        state.get().negativePopupAction?.let(popupInteractor::invokeAction)
    }

    override fun onPositiveClicked() {
        popupInteractor.invokeAction(state.get().positivePopupAction)
    }
}
