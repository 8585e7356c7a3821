/*
 * Drives the no-more-buckets dialog: init picks a ready status from the rewarded video state, logs
 * the appearance, and watches shop purchases made while the dialog is open. The shared State
 * records whether any purchase succeeded and whether a close was already reported. Each exit path
 * shown funnels into closeDialog, which reports the close reason and the game-analytics close
 * once; a POPPED exit picks Shop or Exit from the purchase flag, while the view can pass its own
 * reason.
 */
package com.garvolor.colorbynumber.domain.interactor.dialogs

import com.garvolor.colorbynumber.domain.model.RewardedVideoState
import com.garvolor.vbplugin.domain.core.apis.CoreAdsApi
import com.garvolor.colorbynumber.domain.core.BaseDialogInteractor
import com.garvolor.colorbynumber.domain.core.IFragmentInteractorParams
import com.garvolor.colorbynumber.domain.interactor.IAnalyticsInteractor
import com.garvolor.colorbynumber.domain.interactor.IGameAnalyticsInteractor
import com.garvolor.colorbynumber.domain.interactor.inventory.IInventoryInteractor
import com.garvolor.colorbynumber.domain.interactor.IShopInteractor
import com.garvolor.colorbynumber.domain.model.analytics.param.AnalyticsRefillBoostersCloseReason
import com.garvolor.colorbynumber.domain.utils.IDeviceService
import com.garvolor.common.coroutines.IApplicationScope
import com.garvolor.common.coroutines.IDispatchers
import com.garvolor.common.mvvm.base.interactor.State
import com.garvolor.colorbynumber.domain.interactor.RewardedVideoType
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import com.garvolor.common.mvvm.base.scope.ExitReason

class NoMoreBucketsDialogInteractor @Inject constructor(
    private val params: IFragmentInteractorParams,
    private val applicationScope: IApplicationScope,
    private val state: State<NoMoreBucketsDialogState>,
    private val dispatchers: IDispatchers,
    private val gameAnalyticsInteractor: IGameAnalyticsInteractor,
    private val deviceService: IDeviceService,
    private val shopInteractor: IShopInteractor,
    private val inventoryInteractor: IInventoryInteractor,
    private val analyticsInteractor: IAnalyticsInteractor,
    private val coreAdsApi: CoreAdsApi,
) : BaseDialogInteractor(), INoMoreBucketsDialogInteractorDi {

    /**
     * Starts as ScreenStatusInitial until init sets a Ready value.
     */
    override val screenStatus: MutableStateFlow<ScreenStatus> = MutableStateFlow(
        ScreenStatusInitial)

    /**
     * The status says whether no rewarded video is loaded at the moment.
     */
    override fun init(restored: Boolean) {
        val videoState = coreAdsApi.getRewardedVideoState()
        when (videoState) {
            RewardedVideoState.Available -> screenStatus.value = ScreenStatus.Ready(false)
            RewardedVideoState.NotReady -> screenStatus.value = ScreenStatus.Ready(true)
        }

        if (!restored) {
            // Uses the application scope rather than the fragment's, so the logging does not hang
            // on the dialog's own scope; restored inits skip it.
            applicationScope.launch(dispatchers.main.immediate) {
                gameAnalyticsInteractor.logDialogAppeared(state.get().currentGameInfo)
            }
        }
        // Any purchase in the shop opened over the dialog marks a purchase as made. This decides
        // the close reason when the dialog is popped.
        params.coroutineScope.launch {
            shopInteractor.onItemPurchaseFlow.collect {
                // copyInner keeps increaseBy and resumeRequestTriggered and only sets the purchase
                // flag; the collection lives in params.coroutineScope and starts on restored inits
                // too.
                state.update { it.copyInner(it.increaseBy, isAnyPurchaseSuccess = true, resumeRequestTriggered = it.resumeRequestTriggered) }
            }
        }
    }

    override fun onExit(exitReason: ExitReason) {
        if (exitReason == ExitReason.POPPED) {
            // Example: the user makes a purchase in the shop opened over the dialog, then pops it,
            // so the reason is Shop; popping without any purchase gives Exit.
            if (state.get().isAnyPurchaseSuccess) {
                closeDialog(AnalyticsRefillBoostersCloseReason.Shop)
            } else {
                closeDialog(AnalyticsRefillBoostersCloseReason.Exit)
            }
        }
    }

    override fun onExit(reason: AnalyticsRefillBoostersCloseReason) {
        closeDialog(reason)
    }

    private fun closeDialog(reason: AnalyticsRefillBoostersCloseReason) {
        // resumeRequestTriggered is set before the launch, so if the view's reason overload runs
        // and a POPPED exit follows, only the first reason is reported.
        if (!state.get().resumeRequestTriggered) {
            state.update { it.copyInner(it.increaseBy, it.isAnyPurchaseSuccess, resumeRequestTriggered = true) }
            applicationScope.launch(dispatchers.main.immediate) {
                analyticsInteractor.submitNoBucketsPopupClose(reason)
                // The game info is read from State when the coroutine runs, not when closeDialog
                // was called.
                gameAnalyticsInteractor.logDialogClosed(state.get().currentGameInfo)
            }
        }
    }

    override fun onBackPressed() {
        // Calls the interface's default onBackPressed rather than BaseDialogInteractor's.
        super<INoMoreBucketsDialogInteractorDi>.onBackPressed()
    }

    /** The user means to watch the rewarded video the game shows for this dialog. */
    override suspend fun onAdsClicked() {
        // The video type goes to the ads API as its enum name string.
        coreAdsApi.logRewardedIntention(RewardedVideoType.BONUS_BUCKET.name, buttonRendered = true)
    }

    /** The shop opens over the dialog; the dialog stays until the shop is left. */
    override suspend fun onStoreClicked() = Unit
}
