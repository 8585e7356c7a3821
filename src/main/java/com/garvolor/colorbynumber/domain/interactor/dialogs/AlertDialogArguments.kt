package com.garvolor.colorbynumber.domain.interactor.dialogs

import com.garvolor.colorbynumber.data.popup.PopupAction
import com.garvolor.colorbynumber.domain.model.alert.AlertButton
import com.garvolor.colorbynumber.domain.model.alert.AlertMessage
import com.garvolor.colorbynumber.domain.model.alert.NegativeAlertButton

/**
 * The alert dialog's arguments: its message, its buttons and the popup action each button runs
 * (the negative button and its action are optional).
 */
interface AlertDialogArguments {
    val message: AlertMessage
    val positiveButton: AlertButton
    val positivePopupAction: PopupAction
    val negativeButton: NegativeAlertButton?
    val negativePopupAction: PopupAction?

    fun copyInner(): AlertDialogArguments
}
