/*
 * View model for the alert dialog. It exposes the dialog's arguments, which it reads from an
 * injected State holder, and it does nothing on init.
 */
package com.garvolor.colorbynumber.ui.dialogs.alert

import com.garvolor.common.mvvm.base.view_model.ViewModelBase
import com.garvolor.colorbynumber.ui.dialogs.alert.AlertDialogViewModelContract
import com.garvolor.colorbynumber.domain.interactor.dialogs.AlertDialogArguments
import com.garvolor.colorbynumber.domain.interactor.dialogs.IAlertDialogInteractor
import javax.inject.Inject
import com.garvolor.common.mvvm.base.interactor.State

class AlertDialogViewModel @Inject constructor(state: State<AlertDialogArguments>, alertDialogInteractor: IAlertDialogInteractor) : ViewModelBase(),
	AlertDialogViewModelContract {

	private val stateHolder: State<AlertDialogArguments> = state

	/**
	 * Reads the holder on every access instead of keeping its own copy.
	 */
	override val state: AlertDialogArguments get() = (stateHolder.get() as AlertDialogArguments)

	/**
	 * Does nothing, whether or not the model is restored.
	 */
	override fun init(restored: Boolean) {
	}
}
