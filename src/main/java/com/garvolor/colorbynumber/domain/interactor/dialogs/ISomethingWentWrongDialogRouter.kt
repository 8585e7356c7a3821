package com.garvolor.colorbynumber.domain.interactor.dialogs

/**
 * Where the something-went-wrong dialog navigates: its own close.
 */
interface ISomethingWentWrongDialogRouter {

    suspend fun closeSomethingWentWrongDialog()
}
