package com.garvolor.colorbynumber.ui.dialogs.alert

import com.garvolor.colorbynumber.domain.interactor.dialogs.AlertDialogArguments
import com.garvolor.common.mvvm.base.view_model.IViewModelInitializer

/**
 * The alert dialog's view model as the dialog sees it: the screen lifecycle calls and the
 * arguments the dialog shows.
 */
interface AlertDialogViewModelContract : IViewModelInitializer {
    val state: AlertDialogArguments
}
