package com.garvolor.colorbynumber.domain.interactor.success_purchase_popup

import com.garvolor.colorbynumber.domain.core.IBaseActions
import com.garvolor.colorbynumber.domain.core.IInteractorInitializer
import com.garvolor.colorbynumber.domain.model.analytics.param.AnalyticsSuccessPopupCloseReason
import com.garvolor.colorbynumber.domain.model.game_config.ShopItemConfigReward
import com.garvolor.common.mvvm.base.scope.ExitReason
import kotlinx.coroutines.flow.SharedFlow

/**
 * Navigation the success-purchase popup needs: leaving the popup.
 */
interface ISuccessPurchasePopupFragmentRouter {
    suspend fun closeSuccessPurchasePopup()
}

/**
 * Analytics of the success-purchase popup: opened, and closed with its reason.
 */
interface ISuccessPurchasePopupFragmentAnalyticsInteractor {
    fun submitPopupClosed(reason: AnalyticsSuccessPopupCloseReason)
    fun submitPopupOpened()
}

/**
 * What the success-purchase popup reports to its interactor: its buttons, back, and the stages of
 * its reward animation.
 */
interface ISuccessPurchasePopupFragmentActions : IBaseActions {
    fun onCloseClicked()
    fun onClaimClicked()
    fun onRewardAppeared()
    fun onRewardReceived()
    fun onRewardAppearAnimationStarted()
    fun onBoosterAppeared()
    fun onBoostersValuesHiddenAnimationStarted()
    fun onNoAdsHiddenAnimationStarted()
    fun onViewPaused() {}
    fun onViewResumed() {}
    override fun onExit(exitReason: ExitReason) {}
}

/**
 * The success-purchase popup's interactor as its view model sees it: the screen state and the
 * popup's actions.
 */
interface ISuccessPurchasePopupFragmentInteractor : ISuccessPurchasePopupFragmentActions, IInteractorInitializer {
    val screenStateFlow: SharedFlow<SuccessPurchasePopupScreenState>

    override fun onSaveInstanceState() {}
    override fun onRestoreInstanceState() {}
    override fun onDestroy() {}
}

/** The success-purchase popup's interactor as the popup's scope binds it. */
interface ISuccessPurchasePopupFragmentInteractorDi : ISuccessPurchasePopupFragmentInteractor

/**
 * Where the popup's reward stands: [Initial] until it is claimed, [Opened] once claimed (the
 * popup then closes).
 */
enum class RewardPhase { Initial, Opened }

/** The success-purchase popup's saved state: the reward bought and its phase. */
interface ISuccessPurchasePopupFragmentState {
    val reward: ShopItemConfigReward
    val savedState: RewardPhase

    fun copyInner(savedState: RewardPhase): ISuccessPurchasePopupFragmentState
}

/** What the popup draws: its saved state (the reward and its phase). */
data class SuccessPurchasePopupScreenState(val state: ISuccessPurchasePopupFragmentState)

/**
 * The stages of the popup as its interactor moves through them: the reward appears, is shown, is
 * received after the claim, and the popup closes.
 */
sealed class ScreenState {
    object AnimatedAppearanceOfReward : ScreenState()
    object ShowReward : ScreenState()
    object AnimatedReceivingReward : ScreenState()
    object CloseScreen : ScreenState()
}
