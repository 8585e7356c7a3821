package com.garvolor.colorbynumber.domain.interactor.dialogs

/**
 * The info-system popup's router: closes the popup.
 */
interface IInfoSystemPopupDialogRouter {
    suspend fun closeInfoSystemPopupDialog()
}
