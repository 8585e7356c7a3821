package com.garvolor.colorbynumber.domain.interactor.dialogs

/**
 * The info-system popup's interactor as its view model sees it: the popup was shown, its button
 * was tapped.
 */
interface IInfoSystemPopupDialogInteractor {

    suspend fun onDialogCreated()

    suspend fun onButtonClicked()
}
