package com.garvolor.colorbynumber.ui.dialogs.alert

import mvvm.ViewModelBase
import viewmodel.Initializable
import dialogs.AlertDialogArguments
import dialogs.AlertDialogInteractor2
import javax.inject.Inject
import state.State

class AlertDialogViewModel @Inject constructor(state: State<AlertDialogArguments>, alertDialogInteractor: AlertDialogInteractor2) : ViewModelBase(),
	Initializable {

	private val stateHolder: State<AlertDialogArguments> = state

	/**
	 * Read from the holder on every access rather than cached, so a replaced value in the holder
	 * is seen.
	 */
	override val state: AlertDialogArguments get() = (stateHolder.get() as AlertDialogArguments)

	override fun init(restored: Boolean) {
	}
}
