package com.garvolor.colorbynumber.domain.interactor.dialogs

/**
 * The restore-purchase dialog's interactor as its view model sees it: the dialog only shows the
 * restore result it was opened with, so nothing is asked of it.
 */
interface IRestorePurchaseDialogInteractor
