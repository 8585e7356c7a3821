package com.garvolor.colorbynumber.domain.interactor.dialogs

/**
 * The how-to-play dialog's interactor as its view model sees it: the done button.
 */
interface IHowToPlayDialogInteractor {

    fun onDoneClicked()
}
