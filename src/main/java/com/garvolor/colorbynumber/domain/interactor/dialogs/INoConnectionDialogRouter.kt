package com.garvolor.colorbynumber.domain.interactor.dialogs

/**
 * Where the no-connection dialog navigates: its own close.
 */
interface INoConnectionDialogRouter {

    suspend fun closeNoConnectionDialog()
}
