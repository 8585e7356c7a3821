package com.garvolor.colorbynumber.domain.interactor.dialogs

/**
 * The no-connection dialog's interactor as its view model sees it; the view model calls
 * nothing on it.
 */
interface INoConnectionDialogInteractor
