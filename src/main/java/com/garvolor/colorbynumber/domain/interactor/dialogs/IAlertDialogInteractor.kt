package com.garvolor.colorbynumber.domain.interactor.dialogs

/**
 * The alert dialog's interactor as its view model sees it: the two button taps.
 */
interface IAlertDialogInteractor {

    fun onNegativeClicked()

    fun onPositiveClicked()
}
