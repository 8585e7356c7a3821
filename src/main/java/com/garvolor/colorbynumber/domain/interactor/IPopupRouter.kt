package com.garvolor.colorbynumber.domain.interactor

import com.garvolor.colorbynumber.data.popup.PopupAction
import com.garvolor.colorbynumber.domain.model.alert.AlertButton
import com.garvolor.colorbynumber.domain.model.alert.AlertMessage
import com.garvolor.colorbynumber.domain.model.alert.NegativeAlertButton

/**
 * The move PopupActionInteractor makes: the alert dialog with its buttons and the popup actions
 * they post (implemented by the app's FragmentRouter).
 */
interface IPopupRouter {
    suspend fun openAlert(
        message: AlertMessage,
        positiveButton: AlertButton,
        positivePopupAction: PopupAction,
        negativeButton: NegativeAlertButton?,
        negativePopupAction: PopupAction?
    )
}
