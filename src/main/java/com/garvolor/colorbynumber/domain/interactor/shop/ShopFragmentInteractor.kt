/*
 * Drives a shop screen by folding shop load results into a screen state machine, handling close,
 * retry, scroll and in-app purchase actions, and reporting analytics. Every screen-state change
 * goes through updateScreenState. Under a mutex it picks the caller's mapping for the current
 * state, publishes the result to screenStateFlow, and runs onChanged only when the state actually
 * changes. init must be called first, because it starts the collectors in params.coroutineScope.
 * The other callbacks launch short coroutines in the same scope. The launch source kept in the
 * persisted state decides both how loaded data first appears and which purchase trigger is sent.
 */
package com.garvolor.colorbynumber.domain.interactor.shop

import com.garvolor.colorbynumber.domain.interactor.user_benefits.IUserBenefitsInteractor
import com.garvolor.colorbynumber.domain.interactor.ShopPurchase
import com.garvolor.colorbynumber.domain.model.billing.InAppTrigger
import com.garvolor.logger.Logger
import com.garvolor.common.coroutines.IDispatchers
import com.garvolor.colorbynumber.domain.core.IFragmentInteractorParams
import com.garvolor.colorbynumber.domain.core.IFragmentLifecycle
import com.garvolor.colorbynumber.domain.core.IFragmentNavigationLifecycle
import com.garvolor.colorbynumber.domain.interactor.IPopupInteractor
import com.garvolor.colorbynumber.domain.interactor.IShopInteractor
import com.garvolor.colorbynumber.domain.interactor.PurchaseOutcome
import com.garvolor.colorbynumber.domain.interactor.inventory.IInventoryInteractor
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import com.garvolor.logger.logError as v
import com.garvolor.common.mvvm.base.scope.ExitReason as FragmentExitReason
import com.garvolor.vbplugin.domain.core.apis.ICoreNetworkApi
import com.garvolor.colorbynumber.domain.interactor.shop.IShopFragmentState as ConfigState
import com.garvolor.colorbynumber.domain.interactor.shop.IShopFragmentAnalyticsInteractor
import com.garvolor.colorbynumber.domain.interactor.shop.IShopFragmentInteractor
import com.garvolor.colorbynumber.domain.interactor.shop.IShopFragmentRouter
import com.garvolor.colorbynumber.domain.model.ShopSource as ShopFragmentLaunchSource
import com.garvolor.colorbynumber.domain.interactor.shop.ShopToolbar
import com.garvolor.common.mvvm.base.interactor.State

class ShopFragmentInteractor @Inject constructor(
    private val dispatchers: IDispatchers,
    private val state: State<ConfigState>,
    private val router: IShopFragmentRouter,
    private val params: IFragmentInteractorParams,
    private val fragmentLifecycle: IFragmentLifecycle,
    private val fragmentNavigationLifecycle: IFragmentNavigationLifecycle,
    private val analyticsInteractor: IShopFragmentAnalyticsInteractor,
    private val inventoryInteractor: IInventoryInteractor,
    private val shopInteractor: IShopInteractor,
    private val coreNetworkApi: ICoreNetworkApi,
    private val popupInteractor: IPopupInteractor,
    private val userBenefitsInteractor: IUserBenefitsInteractor,
) : IShopFragmentInteractor {
    /**
     * Starts at Initial. Every later value is written inside updateScreenState, so readers see one
     * transition at a time.
     */
    override val screenStateFlow = MutableStateFlow<ShopScreenState>(ShopScreenState.Initial)
    /**
     * With replay = 1 the latest list is kept, so a list emitted before the analytics collector in
     * init subscribes still reaches it.
     */
    private val itemsFlow = MutableSharedFlow<List<ShopItem>>(replay = 1)
    /**
     * Seeded from persisted state. On a restored screen that had already scrolled, the collector
     * in init reads true at once and reports the scroll again.
     */
    private val scrolledToSelectedFlow =
        MutableStateFlow(state.get().isScrolledToSelectedPosition)
    /**
     * Starts true, so onScreenVisible fires as soon as init's collector runs. Setting the same
     * value again is conflated by StateFlow and does not re-report.
     */
    private val visibleFlow = MutableStateFlow(true)
    /**
     * Serializes screen-state transitions. Load results arrive on the computation dispatcher while
     * user actions run on main.
     */
    private val mutex = Mutex()

    override fun init(restored: Boolean) {
        val source = state.get().source
        // The when has no else branch, so a new launch source must be given an appearance choice
        // here. Shop shows data directly; NoBuckets and NoHints start with the first-appearance
        // state.
        val visibleFirstAppearance = when (source) {
            ShopFragmentLaunchSource.Shop -> false
            ShopFragmentLaunchSource.NoBuckets,
            ShopFragmentLaunchSource.NoHints, -> true
        }

        params.coroutineScope.launch(dispatchers.computation) {
            // Loading is accepted from Initial or Error, and LoadError only from Loading. A first
            // Loaded picks first appearance or plain data by source, and later Loaded results
            // refresh whichever of those two states is current.
            shopInteractor.loadShop(source).collect { result ->
                when (result) {
                    is ShopLoadResult.Loading -> updateScreenState(
                        initial = { toLoadingState(result) },
                        fromError = { toLoadingState(result) },
                    )
                    is ShopLoadResult.Loaded -> updateScreenState(
                        fromLoading = {
                            if (visibleFirstAppearance) toFirstAppearanceState(result) else toDisplayingDataState(result)
                        },
                        fromFirstAppearance = { toFirstAppearanceState(result) },
                        fromDisplayingData = { toDisplayingDataState(result) },
                    )
                    is ShopLoadResult.LoadError -> updateScreenState(
                        fromLoading = { toErrorState(result) },
                    )
                }
            }
        }
        params.coroutineScope.launch(dispatchers.computation) {
            itemsFlow.collect { items -> analyticsInteractor.onItemsVisible(items) }
        }
        // No dispatcher is given, so this and the next two coroutines run on the scope's own
        // context.
        params.coroutineScope.launch {
            visibleFlow.collect { visible ->
                if (visible) analyticsInteractor.onScreenVisible(state.get().source)
            }
        }
        params.coroutineScope.launch {
            // Skipped on restore, so reopening after process or configuration restore is not
            // counted as a new open.
            if (!restored) analyticsInteractor.onScreenOpened(state.get().source)
        }
        params.coroutineScope.launch {
            scrolledToSelectedFlow.collect { scrolled ->
                if (scrolled) analyticsInteractor.onScrolledToSelectedPosition()
            }
        }
    }

    override fun onBackPressed() {
        // main.immediate runs the close right away when the caller is already on the main thread,
        // instead of posting it.
        params.coroutineScope.launch(dispatchers.main.immediate) { closeScreenIfNeed() }
    }

    override fun onCloseClicked() {
        params.coroutineScope.launch(dispatchers.main.immediate) { closeScreenIfNeed() }
    }

    /**
     * Every non-Ready state maps to Ready, and Ready maps to itself. A second back press therefore
     * sees no change, and router.close() runs only once.
     */
    private suspend fun closeScreenIfNeed() {
        updateScreenState(
            initial = { ShopScreenState.Ready },
            fromLoading = { ShopScreenState.Ready },
            fromFirstAppearance = { ShopScreenState.Ready },
            fromDisplayingData = { ShopScreenState.Ready },
            fromDisplayingFirst = { ShopScreenState.Ready },
            fromError = { ShopScreenState.Ready },
            onChanged = { router.close() },
        )
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onExit(exitReason: FragmentExitReason) {
        super.onExit(exitReason)
    }

    override fun onFirstAppearanceDone() {
        params.coroutineScope.launch(dispatchers.main.immediate) {
            // Ends the first-appearance phase and keeps toolbar, items and any pending scroll
            // position unchanged.
            updateScreenState(
                fromFirstAppearance = {
                    ShopScreenState.Displaying.DataState(it.toolbar, it.items, it.scrollToPosition)
                },
            )
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        // Inverted because visibleFlow tracks visibility while the callback reports hidden.
        visibleFlow.value = !hidden
    }

    override fun onInAppClicked(shopItem: ShopPurchase) {
        params.coroutineScope.launch(dispatchers.main.immediate) { purchaseInApp(shopItem) }
    }

    override fun onItemsVisible(items: List<ShopItem>) {
        // Non-suspending, so it can be called straight from the view. The replay buffer holds the
        // list for the analytics collector.
        itemsFlow.tryEmit(items)
    }

    override fun onRestoreInstanceState() {
        super.onRestoreInstanceState()
    }

    override fun onRetryClicked() {
        params.coroutineScope.launch(dispatchers.main.immediate) {
            // Only an Error state is expected here. The toolbar carried by the error becomes the
            // loading state's toolbar.
            updateScreenState(fromError = { ShopScreenState.Loading(it.toolbar) })
        }
    }

    override fun onSaveInstanceState() {
        super.onSaveInstanceState()
    }

    override fun onScrolledToPosition() {
        // Persisted first, so a restored screen seeds scrolledToSelectedFlow with true.
        state.update { it.copy(isScrolledToSelectedPosition = true) }
        scrolledToSelectedFlow.value = true
        params.coroutineScope.launch(dispatchers.main.immediate) {
            // Clears scrollToPosition so the view does not scroll again. For example,
            // FirstAppearance(toolbar, items, 5) becomes FirstAppearance(toolbar, items, null).
            updateScreenState(
                fromFirstAppearance = {
                    ShopScreenState.Displaying.FirstAppearance(it.toolbar, it.items, null)
                },
                fromDisplayingData = {
                    ShopScreenState.Displaying.DataState(it.toolbar, it.items, null)
                },
            )
        }
    }

    override fun onViewPaused() {
        super.onViewPaused()
    }

    override fun onViewResumed() {
        super.onViewResumed()
    }

    private suspend fun purchaseInApp(shopItem: ShopPurchase) {
        // Each launch source maps to exactly one purchase trigger, so the trigger matches where
        // the shop was opened from.
        val result = shopInteractor.purchaseInApp(
            shopItem = shopItem,
            trigger = when (state.get().source) {
                ShopFragmentLaunchSource.Shop -> InAppTrigger.Shop
                ShopFragmentLaunchSource.NoBuckets -> InAppTrigger.NoBuckets
                ShopFragmentLaunchSource.NoHints -> InAppTrigger.NoHints
            }
        )
        // A failed purchase is only logged. onSuccess below is skipped, and the screen state is
        // left as it is.
        result.exceptionOrNull()?.v(Logger)
        result.onSuccess { purchaseResult ->
            when (purchaseResult) {
                PurchaseOutcome.Paid -> {
                    // Navigation is disabled in the persisted state before the success popup
                    // opens.
                    state.update(ConfigState::disableNavigation)
                    val reward = shopItem.reward
                    router.openSuccessPurchasePopup(
                        reward = reward,
                        source = state.get().source
                    )
                }
                // On cancel the shop stays as it is: its items, taking later loads.
                PurchaseOutcome.Cancel -> Unit
            }
        }
    }

    /**
     * Copies all three loaded fields, including the scroll target the view should move to.
     */
    private fun toDisplayingDataState(result: ShopLoadResult.Loaded) =
        ShopScreenState.Displaying.DataState(
            toolbar = result.toolbar,
            items = result.items,
            scrollToPosition = result.scrollToPosition
        )

    /**
     * Both error kinds keep the toolbar, so retrying can show Loading with the same toolbar.
     */
    private fun toErrorState(result: ShopLoadResult.LoadError) = when (result) {
        is ShopLoadResult.LoadError.General -> ShopScreenState.Error.General(result.toolbar)
        is ShopLoadResult.LoadError.NoConnection -> ShopScreenState.Error.NoConnection(result.toolbar)
    }

    private fun toFirstAppearanceState(result: ShopLoadResult.Loaded) =
        ShopScreenState.Displaying.FirstAppearance(
            toolbar = result.toolbar,
            items = result.items,
            scrollToPosition = result.scrollToPosition
        )

    private fun toLoadingState(result: ShopLoadResult.Loading) =
        ShopScreenState.Loading(toolbar = result.toolbar)

    // Maps the current screen state under the lock; a state without a mapping is not expected here.
    private suspend fun updateScreenState(
        initial: (() -> ShopScreenState)? = null,
        fromLoading: ((ShopScreenState.Loading) -> ShopScreenState)? = null,
        fromFirstAppearance: ((ShopScreenState.Displaying.FirstAppearance) -> ShopScreenState)? = null,
        fromDisplayingData: ((ShopScreenState.Displaying.DataState) -> ShopScreenState)? = null,
        fromDisplayingFirst: ((ShopScreenState.Displaying.Processing) -> ShopScreenState)? = null,
        fromError: ((ShopScreenState.Error) -> ShopScreenState)? = null,
        onChanged: (suspend () -> Unit)? = null,
    ) {
        mutex.withLock {
            // Each state is matched to its own mapping. A state whose mapping is null throws
            // instead of being left unchanged.
            val newState = when (val value = screenStateFlow.value) {
                ShopScreenState.Initial ->
                    initial?.invoke() ?: throw IllegalStateException("Wrong state")
                is ShopScreenState.Loading ->
                    fromLoading?.invoke(value) ?: throw IllegalStateException("Wrong state")
                is ShopScreenState.Displaying.FirstAppearance ->
                    fromFirstAppearance?.invoke(value) ?: throw IllegalStateException("Wrong state")
                is ShopScreenState.Displaying.DataState ->
                    fromDisplayingData?.invoke(value) ?: throw IllegalStateException("Wrong state")
                is ShopScreenState.Displaying.Processing ->
                    fromDisplayingFirst?.invoke(value) ?: throw IllegalStateException("Wrong state")
                is ShopScreenState.Error ->
                    fromError?.invoke(value) ?: throw IllegalStateException("Wrong state")
                // Ready is terminal: it maps to itself for every caller, so no transition leaves
                // it and onChanged never runs again.
                ShopScreenState.Ready -> value
            }
            // Compared by equality, so a mapping that rebuilds an equal state, such as the same
            // Loaded data arriving twice, neither re-emits nor triggers onChanged.
            if (newState != screenStateFlow.value) {
                screenStateFlow.value = newState
                // Runs while the mutex is still held, so the close in closeScreenIfNeed finishes
                // before another transition can start.
                onChanged?.invoke()
            }
        }
    }

    /**
     * Results emitted by shopInteractor.loadShop. Each variant carries a toolbar, so every screen
     * state built from them can show one.
     */
    sealed class ShopLoadResult {
        data class Loading(val toolbar: ShopToolbar) : ShopLoadResult()
        /**
         * A null scrollToPosition means no scroll is requested.
         */
        data class Loaded(
            val toolbar: ShopToolbar,
            val items: List<ShopItem>,
            val scrollToPosition: Int?,
        ) : ShopLoadResult()

        sealed class LoadError : ShopLoadResult() {
            data class NoConnection(val toolbar: ShopToolbar) : LoadError()
            data class General(val toolbar: ShopToolbar) : LoadError()
        }
    }
}
