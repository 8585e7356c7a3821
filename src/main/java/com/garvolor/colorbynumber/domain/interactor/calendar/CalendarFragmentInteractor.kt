package com.garvolor.colorbynumber.domain.interactor.calendar

import com.garvolor.colorbynumber.domain.interactor.ImageClickInteractor
import com.garvolor.colorbynumber.domain.interactor.ImageLongTapMenuInteractor
import com.garvolor.colorbynumber.domain.model.CategoryId
import com.garvolor.colorbynumber.domain.model.GameSource
import com.garvolor.colorbynumber.domain.model.LongTapMenuImageInfo
import com.garvolor.colorbynumber.domain.model.PicturePreviewBadges
import com.garvolor.colorbynumber.domain.model.Rect
import com.garvolor.colorbynumber.domain.model.RectF
import com.garvolor.colorbynumber.domain.model.StartImageInfo
import com.garvolor.colorbynumber.domain.utils.SingleJobCoroutineLauncher
import com.garvolor.logger.Logger

import calendar.CalendarLoadingState
import calendar.CalendarScreenState
import calendar.ICalendarFragmentInteractorDi
import com.garvolor.colorbynumber.navigation.AppNavigator
import com.garvolor.colorbynumber.domain.interactor.calendar.CalendarFragmentAnalytics

import com.garvolor.colorbynumber.domain.interactor.store.IGalleryInteractor

import com.garvolor.vbplugin.domain.core.apis.ICoreNetworkApi

import io.TextureLookup

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

import com.garvolor.colorbynumber.domain.core.IFragmentInteractorParams
import com.garvolor.colorbynumber.domain.core.IFragmentNavigationLifecycle

import com.garvolor.colorbynumber.domain.repository.IRemoteConfigRepository
import com.garvolor.colorbynumber.data.repository.prelpad_preview.PreloadPreviewRepository

import com.garvolor.common.time.IDateTimeProvider

import com.garvolor.common.time.Timestamp

import com.garvolor.common.coroutines.IDispatchers

import interactor.ICalendarImageInteractor
import interactor.ICalendarScreenInteractor
import com.garvolor.colorbynumber.domain.interactor.IStartNewDayInteractor
import com.garvolor.colorbynumber.domain.interactor.ISupportInteractor
import interactor.ImageSource

class CalendarFragmentInteractor @Inject constructor(
    private val params: IFragmentInteractorParams,
    private val router: ICalendarFragmentRouter,
    private val dispatchers: IDispatchers,
    private val fragmentNavigationLifecycle: IFragmentNavigationLifecycle,
    private val galleryInteractor: IGalleryInteractor,
    private val analyticsInteractor: CalendarFragmentAnalytics,
    private val imageLongTapMenuInteractor: ImageLongTapMenuInteractor,
    private val dateTimeProvider: IDateTimeProvider,
    private val imageClickInteractor: ImageClickInteractor,
    private val supportInteractor: ISupportInteractor,
    private val singleJobCoroutineLauncher: SingleJobCoroutineLauncher,
    private val coreNetworkApi: ICoreNetworkApi,
    private val startNewDayInteractor: IStartNewDayInteractor,
    private val remoteConfigRepository: IRemoteConfigRepository,
    private val preloadPreviewRepository: PreloadPreviewRepository
) : ICalendarFragmentInteractorDi,
    ICalendarScreenInteractor,
    ICalendarImageInteractor {
    /**
     * replay = 1 so a collector that subscribes late still gets the latest toolbar info.
     */
    override val toolbarInfoFlow: MutableSharedFlow<Any> = MutableSharedFlow(replay = 1)
    /**
     * Starts in the loading state; onRetryClicked moves Failed back to this state.
     */
    override val screenStateFlow: MutableStateFlow<CalendarScreenState> = MutableStateFlow(CalendarLoadingState)
    /**
     * Replays the last event to a new collector, so an event emitted before the screen collects is
     * not lost.
     */
    private val eventFlow: MutableSharedFlow<CalendarScreenEvent> = MutableSharedFlow(replay = 1)
    /**
     * Set of months that have been visible; it starts empty and only grows.
     */
    private val visibleMonthsFlow = MutableStateFlow<Set<Timestamp>>(emptySet())

    /**
     * restored goes both to the click interactor and to loadCalendar. The coroutines below are
     * started in launch order, but nothing makes them finish in that order.
     */
    override fun init(restored: Boolean) {
        imageLongTapMenuInteractor.init()
        imageClickInteractor.init(ImageSource.Calendar, restored)

        // Loading and gallery observation use the scope's own dispatcher; the observers after them
        // run on the computation dispatcher.
        params.coroutineScope.launch { loadCalendar(restored) }
        params.coroutineScope.launch { observeGallery() }
        params.coroutineScope.launch(dispatchers.computation) { observeTutorial() }
        params.coroutineScope.launch(dispatchers.computation) { observeLikes() }
        params.coroutineScope.launch(dispatchers.computation) { observeFavorites() }
        params.coroutineScope.launch(dispatchers.computation) { observeStartNewDay() }
    }

    /**
     * Back handling runs in a coroutine, so this returns before handleBackPressed runs.
     */
    override fun onBackPressed() {
        params.coroutineScope.launch { handleBackPressed() }
    }

    override fun onDeleteClicked(imageInfo: LongTapMenuImageInfo, gameSource: GameSource) {
        imageLongTapMenuInteractor.onDeleteClicked(imageInfo, gameSource)
    }

    override fun onFavoriteAnimationFinished(imageInfo: LongTapMenuImageInfo) {
        imageLongTapMenuInteractor.onFavoriteAnimationFinished(imageInfo)
    }

    override fun onFavoriteAnimationStarted(imageInfo: LongTapMenuImageInfo) {
        imageLongTapMenuInteractor.onFavoriteAnimationStarted(imageInfo)
    }

    override fun onImageClicked(
        id: Long,
        categoryId: CategoryId?,
        startImageInfo: StartImageInfo,
        clickedRect: Rect,
        badges: PicturePreviewBadges
    ) {
        imageClickInteractor.onImageClicked(id, categoryId, startImageInfo, clickedRect, badges)
    }

    override suspend fun onImageClickedWithResult(
        id: Long,
        categoryId: CategoryId?,
        startImageInfo: StartImageInfo,
        clickedRect: Rect,
        badges: PicturePreviewBadges
    ) {
        // Unlike onImageClicked, this suspends until the click interactor's call returns.
        imageClickInteractor.onImageClickedWithResult(id, categoryId, startImageInfo, clickedRect, badges)
    }

    override fun onImageLongClicked(imageInfo: LongTapMenuImageInfo, longTapMenuPosition: RectF) {
        imageLongTapMenuInteractor.onImageLongClicked(imageInfo, longTapMenuPosition)
    }

    override fun onImageShacked(imageInfo: LongTapMenuImageInfo) {
        imageLongTapMenuInteractor.onImageShacked(imageInfo)
    }

    override fun onItemsScrolled() {
        imageLongTapMenuInteractor.onItemsScrolled()
    }

    override fun onMenuCloseClicked(imageInfo: LongTapMenuImageInfo) {
        imageLongTapMenuInteractor.onMenuCloseClicked(imageInfo)
    }

    override fun onMonthsVisible(months: Set<Timestamp>) {
        // Months are merged, not replaced: reporting {Jan} and then {Feb} leaves {Jan, Feb}, and a
        // repeated month adds nothing.
        visibleMonthsFlow.update { it + months }
    }

    override fun onRestartClicked(
        imageInfo: LongTapMenuImageInfo,
        startImageInfo: StartImageInfo,
        clickedRect: Rect,
        badges: PicturePreviewBadges
    ) {
        imageLongTapMenuInteractor.onRestartClicked(imageInfo, startImageInfo, clickedRect, badges)
    }

    override fun onRetryClicked() {
        // Retry acts only from Failed. A click while loading is ignored, and a click while loaded
        // is only logged.
        when (screenStateFlow.value) {
            CalendarLoadingState -> Unit
            is CalendarScreenState.Loaded -> TextureLookup.t("Trying to retry loading calendar when calendar is loaded!", Logger)
            is CalendarScreenState.Failed -> {
                // The state becomes loading before the retry coroutine is launched, so a second
                // click after this point falls into the loading branch and does nothing.
                screenStateFlow.value = CalendarLoadingState
                params.coroutineScope.launch(dispatchers.computation) { retryLoading() }
            }
        }
    }

    override fun onSettingsClicked() {
        singleJobCoroutineLauncher.lockUntilScreenResumed { openSettings() }
    }
}
