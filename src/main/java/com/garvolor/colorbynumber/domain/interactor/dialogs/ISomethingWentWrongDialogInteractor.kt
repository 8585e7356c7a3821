package com.garvolor.colorbynumber.domain.interactor.dialogs

/**
 * The something-went-wrong dialog's interactor as its view model sees it: the back press.
 */
interface ISomethingWentWrongDialogInteractor {

    fun onBackPressed()
}
