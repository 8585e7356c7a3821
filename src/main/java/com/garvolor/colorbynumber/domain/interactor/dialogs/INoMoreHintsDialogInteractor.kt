package com.garvolor.colorbynumber.domain.interactor.dialogs

import com.garvolor.colorbynumber.domain.core.IBaseActions
import com.garvolor.colorbynumber.domain.core.IInteractorInitializer
import com.garvolor.colorbynumber.domain.model.CurrentGameInfo
import com.garvolor.colorbynumber.domain.model.analytics.param.AnalyticsRefillBoostersCloseReason
import com.garvolor.colorbynumber.ui.dialogs.no_more_hints.NoMoreHintsDialogArgs
import kotlinx.coroutines.flow.StateFlow

/**
 * The no-more-hints dialog's arguments: the game it shows over, the hints a rewarded video gives,
 * whether a purchase was made while it was open and whether its close was already handled.
 */
interface INoMoreHintsDialogArgs {
    val currentGameInfo: CurrentGameInfo
    val increaseBy: Int
    val isAnyPurchaseSuccess: Boolean
    val resumeRequestTriggered: Boolean

    fun copyInner(increaseBy: Int, isAnyPurchaseSuccess: Boolean, resumeRequestTriggered: Boolean): INoMoreHintsDialogArgs
}

/** The dialog's saved state is its arguments. */
typealias NoMoreHintsDialogState = NoMoreHintsDialogArgs

/**
 * The no-more-hints dialog's interactor as its view model sees it: the screen's status and the
 * buttons. Back closes the dialog as an exit.
 */
interface INoMoreHintsDialogInteractor {
    val screenStatus: StateFlow<ScreenStatus>

    suspend fun onAdsClicked()

    suspend fun onStoreClicked()

    fun onExit(reason: AnalyticsRefillBoostersCloseReason)

    fun onBackPressed() = onExit(AnalyticsRefillBoostersCloseReason.Exit)
}

/** The interactor as the dialog's scope binds it: also the screen's lifecycle calls. */
interface INoMoreHintsDialogInteractorDi : INoMoreHintsDialogInteractor, IInteractorInitializer, IBaseActions {
    override fun onBackPressed() = super<INoMoreHintsDialogInteractor>.onBackPressed()
}

/** Where the no-more-hints dialog navigates: its own close and the shop over it. */
interface INoMoreHintsDialogRouter {
    suspend fun closeNoMoreHintsDialog()

    suspend fun openShopFromNoMoreHintsDialog()
}
