/*
 * Reports when this dialog appears and closes to game analytics, using the game info held in its
 * State. init logs the appearance on a fresh start. An explicit exit or a pop runs closeDialog,
 * which logs the close at most once.
 */
package com.garvolor.colorbynumber.domain.interactor.dialogs

import com.garvolor.colorbynumber.domain.interactor.dialogs.ISomethingWentWrongDialogInteractorDi
import com.garvolor.colorbynumber.domain.interactor.dialogs.SomethingWentWrongDialogState
import com.garvolor.common.mvvm.base.scope.ExitReason
import javax.inject.Inject
import kotlinx.coroutines.launch
import com.garvolor.common.mvvm.base.interactor.State
import com.garvolor.colorbynumber.domain.core.BaseInteractor
import com.garvolor.colorbynumber.domain.core.IFragmentInteractorParams
import com.garvolor.colorbynumber.domain.interactor.inventory.IInventoryInteractor
import com.garvolor.colorbynumber.domain.utils.IDeviceService
import com.garvolor.common.coroutines.IDispatchers
import com.garvolor.colorbynumber.domain.interactor.IGameAnalyticsInteractor

class SomethingWentWrongDialogInteractor @Inject constructor(
	val params: IFragmentInteractorParams,
	val args: State<SomethingWentWrongDialogState>,
	val dispatchers: IDispatchers,
	val gameAnalyticsInteractor: IGameAnalyticsInteractor,
	val deviceService: IDeviceService,
	val inventoryInteractor: IInventoryInteractor,
) : ISomethingWentWrongDialogInteractorDi, BaseInteractor() {

	override fun onExit() {
		closeDialog()
	}

	override fun onExit(exitReason: ExitReason) {
		when (exitReason) {
			ExitReason.POPPED -> {
				closeDialog()
			}
			else -> {
				//do a nothing
			}
		}
	}

	fun closeDialog() {
		// The flag is stored before any logging, so repeated exits log one close. It is set even
		// when there is no game info, and then nothing is logged.
		if (args.get().resumeRequestTriggered) return
		args.update { it.copy(resumeRequestTriggered = true) }
		args.get().currentGameInfo?.let {
			// Unlike the hints dialog, this work runs in params.coroutineScope, on the immediate
			// main dispatcher.
			params.coroutineScope.launch(context = dispatchers.main.immediate) {
				gameAnalyticsInteractor.logDialogClosed(it)
			}
		}
	}

	override fun init(restored: Boolean) {
		args.get().currentGameInfo?.let {
			// Without game info, or on a restore, no appearance is logged.
			if (!restored) {
				params.coroutineScope.launch(context = dispatchers.main.immediate) {
					gameAnalyticsInteractor.logDialogAppeared(it)
				}
			}
		}
	}

	override fun onBackPressed() {
		super<ISomethingWentWrongDialogInteractorDi>.onBackPressed()
	}
}
