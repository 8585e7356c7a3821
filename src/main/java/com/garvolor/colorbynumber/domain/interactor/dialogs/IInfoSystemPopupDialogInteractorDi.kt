package com.garvolor.colorbynumber.domain.interactor.dialogs

import com.garvolor.colorbynumber.domain.core.IInteractorInitializer

/**
 * The info-system popup's interactor as the dialog's scope binds it: the view model's side plus
 * the lifecycle calls of the screen.
 */
interface IInfoSystemPopupDialogInteractorDi : IInfoSystemPopupDialogInteractor, IInteractorInitializer
