/*
 * Closes the statistics dialog through the app navigator when the user presses back or done. init
 * does nothing, and exit handling stays with the interface default.
 */
package com.garvolor.colorbynumber.domain.interactor.dialogs

import com.garvolor.colorbynumber.domain.interactor.dialogs.IStatisticsDialogInteractor
import com.garvolor.colorbynumber.navigation.AppNavigator as IStatisticsDialogRouter
import com.garvolor.common.mvvm.base.scope.ExitReason
import javax.inject.Inject
import kotlinx.coroutines.launch
import com.garvolor.colorbynumber.domain.core.BaseInteractor
import com.garvolor.colorbynumber.domain.core.IFragmentInteractorParams

class StatisticsDialogInteractor @Inject constructor(
	val params: IFragmentInteractorParams,
	val router: IStatisticsDialogRouter,
) : IStatisticsDialogInteractorDi, BaseInteractor() {

	/**
	 * Nothing is restored or logged, since the interactor holds no state.
	 */
	override fun init(restored: Boolean) {
	}

	override fun onBackPressed() {
		// The router call suspends, so it runs in params.coroutineScope, launched anew for each
		// press.
		params.coroutineScope.launch {
			handleBackPressed()
		}
	}

	override fun onDoneClicked() {
		params.coroutineScope.launch {
			handleDoneClicked()
		}
	}

	override fun onExit(exitReason: ExitReason) {
		super<IStatisticsDialogInteractorDi>.onExit(exitReason)
	}
}

// Back and done both close the statistics dialog through its router.
private suspend fun StatisticsDialogInteractor.handleBackPressed() = router.closeStatisticsDialog()

private suspend fun StatisticsDialogInteractor.handleDoneClicked() = router.closeStatisticsDialog()
