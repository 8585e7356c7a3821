/*
 * Serves a dialog with no dependencies and no work of its own. init is empty, and back presses and
 * exits go to the interface defaults.
 */
package com.garvolor.colorbynumber.domain.interactor.dialogs

import com.garvolor.colorbynumber.domain.interactor.dialogs.IUnsupportedDeviceDialogInteractor
import com.garvolor.common.mvvm.base.scope.ExitReason
import javax.inject.Inject
import com.garvolor.colorbynumber.domain.core.BaseInteractor

class UnsupportedDeviceDialogInteractor @Inject constructor(
) : IUnsupportedDeviceDialogInteractor, BaseInteractor() {

	override fun init(restored: Boolean) {
	}

	override fun onBackPressed() {
		super<IUnsupportedDeviceDialogInteractor>.onBackPressed()
	}

	override fun onExit(exitReason: ExitReason) {
		super<IUnsupportedDeviceDialogInteractor>.onExit(exitReason)
	}
}
