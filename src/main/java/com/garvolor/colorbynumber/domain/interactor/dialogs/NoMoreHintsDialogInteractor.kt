/*
 * Runs the dialog shown when hints run out. It reports the dialog's appearance and close to
 * analytics, sets the ad button status, and watches shop purchases to label the close. init sets
 * screenStatus from the rewarded video state, logs the appearance on a fresh start, and starts
 * collecting purchases in params.coroutineScope. A pop exit and an explicit reason both end in
 * closeDialog. The resumeRequestTriggered flag in the shared state lets closeDialog run once, and
 * performClose then sends both close reports.
 */
package com.garvolor.colorbynumber.domain.interactor.dialogs

import com.garvolor.colorbynumber.domain.model.RewardedVideoState
import com.garvolor.colorbynumber.domain.model.analytics.param.AnalyticsRefillBoostersCloseReason
import com.garvolor.vbplugin.domain.core.apis.CoreAdsApi
import com.garvolor.common.mvvm.base.scope.ExitReason
import com.garvolor.colorbynumber.domain.interactor.RewardedVideoType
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
) : INoMoreHintsDialogInteractorDi, BaseInteractor() {

	override val screenStatus: MutableStateFlow<ScreenStatus> = MutableStateFlow(ScreenStatusInitial)
	override fun onExit(exitReason: ExitReason) {
		when (exitReason) {
			ExitReason.POPPED -> {
				// A popped dialog counts as a Shop close once any purchase has arrived through
				// observeExit, and as a plain Exit otherwise. Other exit reasons send no report.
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

	private fun closeDialog(closeReason: AnalyticsRefillBoostersCloseReason) {
		// The flag is stored before the launch. A second close, such as a pop after an explicit
		// exit, returns here, so the close is reported only once.
		if (state.get().resumeRequestTriggered) return
		state.update { it.copy(resumeRequestTriggered = true) }
		// This runs on the application scope rather than params.coroutineScope. It uses the
		// immediate main dispatcher, which starts at once without redispatch when the caller is
		// already on the main thread.
		applicationScope.launch(context = dispatchers.main.immediate) {
			performClose(closeReason)
		}
	}

	override fun init(restored: Boolean) {
		coreAdsApi.getRewardedVideoState().let { status ->
			when (status) {
				// The ad state is read on every init, restored or not, so the status follows the
				// current ad state. Only NotReady yields Ready(true).
				RewardedVideoState.Available -> screenStatus.value = ScreenStatus.Ready(false)
				RewardedVideoState.NotReady -> screenStatus.value = ScreenStatus.Ready(true)
			}
		}
		// A restored dialog was already reported when it was first shown, so the appearance is
		// logged only on a fresh start.
		if (!restored) {
			applicationScope.launch(context = dispatchers.main.immediate) {
				loadScreenStatus()
			}
		}
		params.coroutineScope.launch {
			observeExit()
		}
	}

	override fun onBackPressed() {
		super<INoMoreHintsDialogInteractorDi>.onBackPressed()
	}

	/** The user means to watch the rewarded video the game shows for this dialog. */
	override suspend fun onAdsClicked() {
		coreAdsApi.logRewardedIntention(RewardedVideoType.BONUS_HINT.name, buttonRendered = true)
	}

	/** The shop opens over the dialog; the dialog stays until the shop is left. */
	override suspend fun onStoreClicked() = Unit

	// The dialog interrupts the game: its appearance goes to the game's analytics.
	private fun loadScreenStatus() {
		gameAnalyticsInteractor.logDialogAppeared(state.get().currentGameInfo)
	}

	// A purchase made in the shop opened over the dialog makes its close a shop close.
	private suspend fun observeExit() {
		shopInteractor.onItemPurchaseFlow.collect {
			// Each purchase sets the flag and nothing resets it, so a single purchase marks every
			// later pop as a shop close.
			state.update { it.copy(isAnyPurchaseSuccess = true) }
		}
	}

	// The close is reported with its reason, and the game resumes.
	private fun performClose(closeReason: AnalyticsRefillBoostersCloseReason) {
		analyticsInteractor.submitNoHintsPopupClose(closeReason)
		gameAnalyticsInteractor.logDialogClosed(state.get().currentGameInfo)
	}
}
