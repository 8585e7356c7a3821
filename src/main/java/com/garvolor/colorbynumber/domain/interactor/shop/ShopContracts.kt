package com.garvolor.colorbynumber.domain.interactor.shop

import com.garvolor.colorbynumber.domain.core.IBaseActions
import com.garvolor.colorbynumber.domain.core.IInteractorInitializer
import com.garvolor.colorbynumber.domain.interactor.ShopPurchase
import com.garvolor.colorbynumber.domain.model.ShopSource
import com.garvolor.colorbynumber.domain.model.analytics.param.AnalyticsScreenFailedReason
import com.garvolor.colorbynumber.domain.model.game_config.ShopItemConfigReward
import com.garvolor.common.mvvm.base.scope.ExitReason
import kotlinx.coroutines.flow.StateFlow

/** What the shop screen reports to its interactor: taps, visibility, scrolling, back and close. */
interface IShopFragmentActions : IBaseActions {
    fun onCloseClicked()
    fun onFirstAppearanceDone()
    fun onHiddenChanged(hidden: Boolean)
    fun onInAppClicked(shopItem: ShopPurchase)
    fun onItemsVisible(items: List<ShopItem>)
    fun onRetryClicked()
    fun onScrolledToPosition()
    fun onViewPaused() {}
    fun onViewResumed() {}
    override fun onExit(exitReason: ExitReason) {}
}

/** The shop screen's interactor as its scope binds it: the screen state and the screen's actions. */
interface IShopFragmentInteractor : IShopFragmentActions, IInteractorInitializer {
    val screenStateFlow: StateFlow<ShopInteractorState>

    override fun onSaveInstanceState() {}
    override fun onRestoreInstanceState() {}
    override fun onDestroy() {}
}

/** Where the shop screen goes: its own close and the popup after a paid purchase. */
interface IShopFragmentRouter {
    suspend fun close()
    suspend fun openSuccessPurchasePopup(reward: ShopItemConfigReward, source: ShopSource)
}

/**
 * The shop screen's analytics: opened (as the tab's screen or as a popup), shown again, items
 * seen, scrolled to the selected offer, failed, popup closed.
 */
interface IShopFragmentAnalyticsInteractor {
    fun submitScreenOpen()
    fun submitScreenFailed(reason: AnalyticsScreenFailedReason)
    fun submitPopupOpen()
    fun submitPopupClosed()
    fun onScreenOpened(source: ShopSource)
    fun onScreenVisible(source: ShopSource)
    fun onItemsVisible(items: List<ShopItem>)
    fun onScrolledToSelectedPosition()
}

/** The shop screen's saved state: where it was opened from and what already happened on it. */
interface IShopFragmentState {
    val source: ShopSource
    val isAnyPurchaseSuccess: Boolean
    val isScrolledToSelectedPosition: Boolean

    fun copyInner(isAnyPurchaseSuccess: Boolean, isScrolledToSelectedPosition: Boolean): IShopFragmentState
}

/** A copy of the state with the given flags changed. */
fun IShopFragmentState.copy(
    isAnyPurchaseSuccess: Boolean = this.isAnyPurchaseSuccess,
    isScrolledToSelectedPosition: Boolean = this.isScrolledToSelectedPosition,
): IShopFragmentState = copyInner(isAnyPurchaseSuccess, isScrolledToSelectedPosition)

/** After a paid purchase: marks it, so the screen no longer closes itself on back or close. */
fun IShopFragmentState.disableNavigation(): IShopFragmentState = copy(isAnyPurchaseSuccess = true)

/** The shop's toolbar: the buckets and hints the user has, and whether a back button shows. */
data class ShopToolbar(
    val bucketsCount: Int,
    val hintsCount: Int,
    val isBackButtonVisible: Boolean,
)

/** The shop screen as its fragment draws it: nothing yet, or a toolbar with the items. */
interface ShopInteractorState {
    interface Initial : ShopInteractorState

    interface Content : ShopInteractorState {
        val toolbar: ShopToolbar
        val items: List<ShopItem>
        val scrollToPosition: Int?
    }
}

/**
 * The shop screen's states as its interactor moves through them: loading, the items (first
 * appearance, shown, a purchase in progress), an error, and closed.
 */
sealed class ShopScreenState : ShopInteractorState {
    object Initial : ShopScreenState(), ShopInteractorState.Initial

    /** Closed: nothing more is drawn. */
    object Ready : ShopScreenState(), ShopInteractorState.Initial

    data class Loading(override val toolbar: ShopToolbar) : ShopScreenState(), ShopInteractorState.Content {
        override val items: List<ShopItem> get() = emptyList()
        override val scrollToPosition: Int? get() = null
    }

    sealed class Displaying : ShopScreenState(), ShopInteractorState.Content {
        data class FirstAppearance(
            override val toolbar: ShopToolbar,
            override val items: List<ShopItem>,
            override val scrollToPosition: Int?,
        ) : Displaying()

        data class DataState(
            override val toolbar: ShopToolbar,
            override val items: List<ShopItem>,
            override val scrollToPosition: Int?,
        ) : Displaying()

        data class Processing(
            override val toolbar: ShopToolbar,
            override val items: List<ShopItem>,
            override val scrollToPosition: Int?,
        ) : Displaying()
    }

    sealed class Error : ShopScreenState(), ShopInteractorState.Content {
        override val items: List<ShopItem> get() = emptyList()
        override val scrollToPosition: Int? get() = null

        data class General(override val toolbar: ShopToolbar) : Error()
        data class NoConnection(override val toolbar: ShopToolbar) : Error()
    }
}
