package com.garvolor.colorbynumber.domain.interactor.dialogs

/**
 * The no-ads-left dialog's interactor as its view model sees it; the view model calls nothing on
 * it, the dialog's work runs in the lifecycle calls.
 */
interface INoAdsLeftDialogInteractor
