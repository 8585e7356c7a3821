package com.garvolor.colorbynumber.domain.interactor.dialogs

import com.garvolor.colorbynumber.domain.core.IBaseActions
import com.garvolor.colorbynumber.domain.core.IInteractorInitializer

/**
 * The premium-expired dialog's interactor as the dialog's scope binds it: the view model's side
 * plus the lifecycle calls and back press of the screen.
 */
interface IPremiumExpiredDialogInteractorDi : IPremiumExpiredDialogInteractor, IInteractorInitializer, IBaseActions
