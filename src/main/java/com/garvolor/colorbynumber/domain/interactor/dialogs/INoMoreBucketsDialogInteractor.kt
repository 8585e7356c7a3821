package com.garvolor.colorbynumber.domain.interactor.dialogs

import com.garvolor.colorbynumber.domain.core.IBaseActions
import com.garvolor.colorbynumber.domain.core.IInteractorInitializer
import com.garvolor.colorbynumber.domain.model.CurrentGameInfo
import com.garvolor.colorbynumber.domain.model.analytics.param.AnalyticsRefillBoostersCloseReason
import kotlinx.coroutines.flow.StateFlow

/**
 * The no-more-buckets dialog's arguments: the game it shows over, the buckets a rewarded video gives,
 * whether a purchase was made while it was open and whether its close was already handled.
 */
interface INoMoreBucketsDialogArgs {
    val currentGameInfo: CurrentGameInfo
    val increaseBy: Int
    val isAnyPurchaseSuccess: Boolean
    val resumeRequestTriggered: Boolean

    fun copyInner(increaseBy: Int, isAnyPurchaseSuccess: Boolean, resumeRequestTriggered: Boolean): INoMoreBucketsDialogArgs
}

/** The dialog's saved state is its arguments. */
typealias NoMoreBucketsDialogState = INoMoreBucketsDialogArgs

/**
 * The no-more-buckets dialog's interactor as its view model sees it: the screen's status and the
 * buttons. Back closes the dialog as an exit.
 */
interface INoMoreBucketsDialogInteractor {
    val screenStatus: StateFlow<ScreenStatus>

    suspend fun onAdsClicked()

    suspend fun onStoreClicked()

    fun onExit(reason: AnalyticsRefillBoostersCloseReason)

    fun onBackPressed() = onExit(AnalyticsRefillBoostersCloseReason.Exit)
}

/** The interactor as the dialog's scope binds it: also the screen's lifecycle calls. */
interface INoMoreBucketsDialogInteractorDi : INoMoreBucketsDialogInteractor, IInteractorInitializer, IBaseActions {
    override fun onBackPressed() = super<INoMoreBucketsDialogInteractor>.onBackPressed()
}

/** Where the no-more-buckets dialog navigates: its own close and the shop over it. */
interface INoMoreBucketsDialogRouter {
    suspend fun closeNoMoreBucketsDialog()

    suspend fun openShopFromNoMoreBucketsDialog()
}
