package com.garvolor.colorbynumber.domain.interactor.tabs

import com.garvolor.colorbynumber.domain.interactor.user_benefits.IUserBenefitsInteractor
import com.garvolor.colorbynumber.domain.model.tabs.SelectedTab
import com.garvolor.colorbynumber.domain.core.BaseFragmentInteractor
import com.garvolor.colorbynumber.domain.core.IFragmentInteractorParams
import com.garvolor.colorbynumber.domain.core.IFragmentNavigationLifecycle
import com.garvolor.common.coroutines.IDispatchers
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch
import javax.inject.Inject
import com.garvolor.colorbynumber.domain.manager.IScreenTracker
import com.garvolor.common.mvvm.base.interactor.State
import com.garvolor.colorbynumber.domain.repository.IImageRepository
import com.garvolor.colorbynumber.domain.repository.IRemoteConfigRepository
import com.garvolor.colorbynumber.domain.repository.IStatisticsRepository
import com.garvolor.colorbynumber.domain.interactor.store.IGalleryInteractor
import com.garvolor.colorbynumber.domain.interactor.tabs.ITabsControllerObserver
import com.garvolor.colorbynumber.navigation.AppNavigator
import com.garvolor.colorbynumber.domain.interactor.tabs.TabsControllerState
import com.garvolor.common.time.IDateTimeProvider

class TabsFragmentInteractor @Inject constructor(
    private val state: State<TabsControllerState>,
    private val params: IFragmentInteractorParams,
    private val dispatchers: IDispatchers,
    private val router: AppNavigator,
    fragmentNavigationLifecycle: IFragmentNavigationLifecycle,
    private val galleryInteractor: IGalleryInteractor,
    private val imageRepository: IImageRepository,
    private val remoteConfigRepository: IRemoteConfigRepository,
    private val statisticsRepository: IStatisticsRepository,
    private val userBenefitsInteractor: IUserBenefitsInteractor,
    private val dateTimeProvider: IDateTimeProvider,
    private val screenTracker: IScreenTracker
) : BaseFragmentInteractor(), ITabsFragmentInteractorDi {

    // Replays only the latest screen state to new collectors.
    override val screenStateFlow = MutableSharedFlow<TabsControllerState>(1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    /**
     * Always holds a value, starting false, so a new collector gets the current flag at once.
     */
    override val isShowProgressFlow = MutableStateFlow(false)

    /**
     * Every call starts all five coroutines, so a second call duplicates the gallery, statistics
     * and tab observers.
     */
    override fun init(restored: Boolean) {
        // The initial load starts undispatched, so the state is written before the observers on
        // computation read it (main.immediate alone defers it inside another immediate dispatch).
        params.coroutineScope.launch(dispatchers.main.immediate, CoroutineStart.UNDISPATCHED) { loadInitialState() }
        params.coroutineScope.launch(dispatchers.computation) { observeGalleryState() }
        params.coroutineScope.launch(dispatchers.computation) { observeStatistics() }
        params.coroutineScope.launch(dispatchers.computation) { observeTabs() }
        params.coroutineScope.launch(dispatchers.main.immediate) { loadShopEnabled() }
    }

    override fun onGalleryClicked() {
        selectTab(SelectedTab.Gallery)
    }

    override fun onMyWorkClicked() {
        selectTab(SelectedTab.MyWork)
    }

    override fun onCalendarClicked() {
        selectTab(SelectedTab.Calendar)
    }

    override fun onShopClicked() {
        selectTab(SelectedTab.Shop)
    }

    /**
     * Tracking runs in a launched coroutine, so the caller returns before it finishes.
     */
    override fun onTabOpened(selectedTab: SelectedTab) {
        params.coroutineScope.launch(dispatchers.main.immediate) { trackTabOpened(selectedTab) }
    }

    // Routes to the chosen tab, then updates the state.
    private suspend fun openSelectedTab(selectedTab: SelectedTab) {
        when (selectedTab) {
            SelectedTab.Gallery -> {
                // categoryId is read at routing time, so a later change does not reach an already
                // opened tab.
                router.openGalleryTab(state.get().categoryId)
            }
            SelectedTab.MyWork -> {
                router.openMyWorkTab()
            }
            SelectedTab.Calendar -> {
                router.openCalendarTab()
            }
            SelectedTab.Shop -> {
                router.openShopTab()
            }
        }

        // Cleared only after the router call returns.
        state.update { it.copy(isLoading = false) }
    }

    /**
     * Every call launches a new coroutine, so repeated clicks on one tab route again; all are
     * cancelled with params.coroutineScope.
     */
    fun selectTab(tab: SelectedTab) {
        params.coroutineScope.launch(dispatchers.main.immediate) { openSelectedTab(tab) }
    }

    /**
     * Starts the screen from its saved state, or on a fresh start from its args (which the handle
     * holds under the same key), publishes it and opens its tab.
     */
    private suspend fun loadInitialState() {
        @Suppress("UNCHECKED_CAST")
        val saved = state as State<Any?>
        val initial = when (val value = saved.get()) {
            is TabsControllerState -> value
            is ITabsFragmentArgs -> TabsControllerState(value.selectedTab, value.categoryId, isLoading = true)
            else -> TabsControllerState(SelectedTab.Gallery, null, isLoading = true)
        }
        saved.update { initial }
        screenStateFlow.emit(initial)
        openSelectedTab(initial.selectedTab)
        screenStateFlow.emit(state.get())
    }

    /**
     * A tab's screen opened in the tabs (as the screen tracker reports it) is recorded as the
     * opened tab.
     */
    private suspend fun observeTabs() {
        screenTracker.fragmentsStateFlow
            .filter { it.isInTabs }
            .mapNotNull {
                when {
                    it.isGallery -> SelectedTab.Gallery
                    it.isCalendar -> SelectedTab.Calendar
                    it.isMyWork -> SelectedTab.MyWork
                    it.isShop -> SelectedTab.Shop
                    else -> null
                }
            }
            .collect { onTabOpened(it) }
    }

    /** The shop tab shows as the remote config's snapshot says (shopEnabled). */
    private suspend fun loadShopEnabled() {
        val isShopEnabled = remoteConfigRepository.getSnapshot().shopEnabled
        state.update { it.copy(isShopEnabled = isShopEnabled) }
        screenStateFlow.emit(state.get())
    }

    /**
     * The progress is shown until the gallery has been loaded.
     */
    private suspend fun observeGalleryState() {
        isShowProgressFlow.value = galleryInteractor.getCurrentCached().isFailure
        galleryInteractor.galleryFlow.collect { isShowProgressFlow.value = it.isFailure }
    }

    /**
     * While My Work is the open tab, pictures added to it are marked seen as statistics change.
     */
    private suspend fun observeStatistics() {
        statisticsRepository.updatesFlow.collect {
            if (state.get().selectedTab == SelectedTab.MyWork) statisticsRepository.setPicturesInMyWorkSeen()
        }
    }

    /**
     * Records the opened tab in the state and publishes it; opening My Work marks its pictures
     * seen.
     */
    private suspend fun trackTabOpened(selectedTab: SelectedTab) {
        state.update { it.copy(selectedTab = selectedTab) }
        screenStateFlow.emit(state.get())
        if (selectedTab == SelectedTab.MyWork) statisticsRepository.setPicturesInMyWorkSeen()
    }
}
