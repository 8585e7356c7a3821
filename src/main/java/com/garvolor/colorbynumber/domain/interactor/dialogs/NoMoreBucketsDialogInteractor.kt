package com.garvolor.colorbynumber.domain.interactor.dialogs

import com.garvolor.colorbynumber.domain.model.RewardedVideoState
import ads.RewardedVideoStateReady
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
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import com.garvolor.common.mvvm.base.scope.ExitReason

internal class NoMoreBucketsDialogInteractor @Inject constructor(
    private val params: IFragmentInteractorParams,
    private val applicationScope: IApplicationScope,
    private val state: State<INoMoreBucketsDialogArgs>,
    private val dispatchers: IDispatchers,
    private val gameAnalyticsInteractor: IGameAnalyticsInteractor,
    private val deviceService: IDeviceService,
    private val shopInteractor: IShopInteractor,
    private val inventoryInteractor: IInventoryInteractor,
    private val analyticsInteractor: IAnalyticsInteractor,
    private val coreAdsApi: CoreAdsApi,
) : BaseDialogInteractor(), NoMoreBucketsInteractorDi {

    /**
     * Holds ScreenStatusInitial until init reads the rewarded video state.
     */
    override val screenStatus: MutableStateFlow<BgImageLayerActor.ActorParams> = MutableStateFlow(
        ScreenStatusInitial)

    /**
     * Sets the status to true when a rewarded video is ready and false when it is not. Any other
     * state leaves the value unchanged.
     */
    override fun init(restored: Boolean) {
        val videoState = coreAdsApi.getRewardedVideoState()
        when (videoState) {
            RewardedVideoStateReady -> screenStatus.value = BgImageLayerActor.ActorParams(true)
            is RewardedVideoState.NotReady -> screenStatus.value = BgImageLayerActor.ActorParams(false)
        }

        if (!restored) {
            // Logged in the application scope rather than the fragment scope. A restored dialog
            // does not log again.
            applicationScope.launch(dispatchers.main.immediate) {
                gameAnalyticsInteractor.logDialogAppeared()
            }
        }
        // Any shop pack list update marks a purchase as made. This decides the close reason when
        // the dialog is popped.
        params.coroutineScope.launch {
            shopInteractor.onShopPackListUpdate {
                state.update { copy(isAnyPurchaseSuccess = true) }
            }
        }
    }

    /**
     * A POPPED exit reports Shop if a pack update arrived while the dialog was open, and Exit
     * otherwise.
     */
    override fun onExit(exitReason: ExitReason) {
        if (exitReason == ExitReason.POPPED) {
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

    /**
     * resumeRequestTriggered is set before launching, so the close is logged once even if both
     * onExit overloads run.
     */
    private fun closeDialog(reason: AnalyticsRefillBoostersCloseReason) {
        if (!state.get().resumeRequestTriggered) {
            state.update { copy(resumeRequestTriggered = true) }
            applicationScope.launch(dispatchers.main.immediate) {
                gameAnalyticsInteractor.logDialogClosed(reason)
            }
        }
    }
}
