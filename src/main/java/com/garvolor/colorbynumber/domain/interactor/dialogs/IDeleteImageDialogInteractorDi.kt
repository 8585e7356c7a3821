package com.garvolor.colorbynumber.domain.interactor.dialogs

import com.garvolor.colorbynumber.domain.core.IInteractorInitializer

/**
 * The delete-image dialog's interactor as the dialog's scope binds it: only the screen's
 * lifecycle calls.
 */
interface IDeleteImageDialogInteractorDi : IInteractorInitializer
