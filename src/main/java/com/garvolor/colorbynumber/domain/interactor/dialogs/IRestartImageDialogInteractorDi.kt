package com.garvolor.colorbynumber.domain.interactor.dialogs

import com.garvolor.colorbynumber.domain.core.IBaseActions
import com.garvolor.colorbynumber.domain.core.IInteractorInitializer

/**
 * The restart-image dialog's interactor as its view model sees it; the restart itself runs in the
 * image actions.
 */
interface IRestartImageDialogInteractor

/**
 * The restart-image dialog's interactor as the dialog's scope binds it: the screen's lifecycle
 * calls.
 */
interface IRestartImageDialogInteractorDi : IRestartImageDialogInteractor, IInteractorInitializer, IBaseActions
