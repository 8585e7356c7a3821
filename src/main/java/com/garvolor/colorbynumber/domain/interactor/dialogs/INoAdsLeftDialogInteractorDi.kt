package com.garvolor.colorbynumber.domain.interactor.dialogs

import com.garvolor.colorbynumber.domain.core.IBaseActions
import com.garvolor.colorbynumber.domain.core.IInteractorInitializer

/**
 * The no-ads-left dialog's interactor as the dialog's scope binds it: the lifecycle calls and the
 * screen's exit, which log the dialog's appearance and close.
 */
interface INoAdsLeftDialogInteractorDi : INoAdsLeftDialogInteractor, IInteractorInitializer, IBaseActions
