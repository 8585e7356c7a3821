package com.garvolor.colorbynumber.domain.interactor.dialogs

/**
 * The discolor-all-pictures dialog's interactor as its view model sees it: the confirmed reset.
 */
interface IDiscolorAllPicturesDialogInteractor {

    suspend fun onDiscolorAllPictures()
}
