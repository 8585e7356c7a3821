package com.garvolor.colorbynumber.domain.interactor.dialogs

import com.garvolor.colorbynumber.domain.model.RewardedVideoState
import rewarded.RewardedVideoUnavailable
import com.garvolor.colorbynumber.domain.model.analytics.param.AnalyticsRefillBoostersCloseReason
import dialogs.INoMoreHintsDialogInteractor
import dialogs.NoMoreHintsDialogState
import dialogs.ScreenStatusInitial
import com.garvolor.vbplugin.domain.core.apis.CoreAdsApi
import com.garvolor.common.mvvm.base.scope.ExitReason
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import com.garvolor.common.mvvm.base.interactor.State
import com.garvolor.colorbynumber.domain.core.BaseInteractor
import com.garvolor.colorbynumber.domain.core.IFragmentInteractorParams
import com.garvolor.colorbynumber.domain.interactor.inventory.IInventoryInteractor
import com.garvolor.colorbynumber.domain.utils.IDeviceService
import com.garvolor.common.coroutines.IApplicationScope
import com.garvolor.common.coroutines.IDispatchers
import com.garvolor.colorbynumber.domain.interactor.IAnalyticsInteractor
import com.garvolor.colorbynumber.domain.interactor.IGameAnalyticsInteractor
import com.garvolor.colorbynumber.domain.interactor.IShopInteractor

class NoMoreHintsDialogInteractor @Inject constructor(
	val params: IFragmentInteractorParams,
	val applicationScope: IApplicationScope,
	val state: State<NoMoreHintsDialogState>,
	val dispatchers: IDispatchers,
	val gameAnalyticsInteractor: IGameAnalyticsInteractor,
	val deviceService: IDeviceService,
	val shopInteractor: IShopInteractor,
	val inventoryInteractor: IInventoryInteractor,
	val analyticsInteractor: IAnalyticsInteractor,
	val coreAdsApi: CoreAdsApi,
) : INoMoreHintsDialogInteractor, BaseInteractor() {

	override val screenStatus: MutableStateFlow<ScreenStatus> = MutableStateFlow(ScreenStatusInitial)
	/**
	 * Only a POPPED exit closes the dialog. The reason sent is Shop if any purchase succeeded,
	 * otherwise Exit. Other exit reasons are ignored.
	 */
	override fun onExit(exitReason: ExitReason) {
		when (exitReason) {
			ExitReason.POPPED -> {
				closeDialog(if (state.get().isAnyPurchaseSuccess) AnalyticsRefillBoostersCloseReason.Shop else AnalyticsRefillBoostersCloseReason.Exit)
			}
			else -> {
				//do a nothing
			}
		}
	}

	override fun onExit(reason: AnalyticsRefillBoostersCloseReason) {
		closeDialog(reason)
	}

	fun closeDialog(closeReason: AnalyticsRefillBoostersCloseReason) {
		// resumeRequestTriggered makes performClose run at most once, even when both onExit
		// overloads fire. The flag is set before the launch, so a second call returns early.
		if (state.get().resumeRequestTriggered) return
		state.update { it.copy(resumeRequestTriggered = true) }
		// This is launched in applicationScope, not params.coroutineScope. Main.immediate starts
		// it at once when already on the main thread.
		applicationScope.launch(context = dispatchers.main.immediate) {
			performClose(closeReason)
		}
	}

	override fun init(restored: Boolean) {
		// The initial status comes from the current rewarded video state: Ready(false) when it is
		// available, Ready(true) when it is unavailable.
		coreAdsApi.rewardedVideoState.let { status ->
			when (status) {
				is RewardedVideoState.Available -> screenStatus.value = ScreenStatus.Ready(false)
				RewardedVideoUnavailable -> screenStatus.value = ScreenStatus.Ready(true)
			}
		}
		// A restored instance skips loadScreenStatus.
		if (!restored) {
			applicationScope.launch(context = dispatchers.main.immediate) {
				loadScreenStatus()
			}
		}
		// observeExit is restarted on every init, including restored ones.
		params.coroutineScope.launch {
			observeExit()
		}
	}

	override fun onBackPressed() {
		super<INoMoreHintsDialogInteractor>.onBackPressed()
	}
}
