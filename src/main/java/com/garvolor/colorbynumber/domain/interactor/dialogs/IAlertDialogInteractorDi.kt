package com.garvolor.colorbynumber.domain.interactor.dialogs

import com.garvolor.colorbynumber.domain.core.IInteractorInitializer

/**
 * The alert dialog's interactor as the dialog's scope binds it: the view model's side plus the
 * lifecycle calls of the screen.
 */
interface IAlertDialogInteractorDi : IAlertDialogInteractor, IInteractorInitializer
