package com.garvolor.colorbynumber.domain.interactor.dialogs

/**
 * Navigation of the how-to-play dialog: it only closes itself.
 */
interface IHowToPlayDialogRouter {

    suspend fun closeFragment()
}
