/*
 * Drives the calendar screen: it turns the gallery's calendar category into month groups of daily
 * pictures and publishes them as a loading, loaded or failed screen state. init starts coroutines
 * on the scope from its params: a first load, a gallery follower and a new-day follower all feed
 * showGallery, which writes the state and reports each new failure to analytics once. Image taps
 * and long-tap menu actions go straight to the click and long-tap interactors, and back and
 * settings go through the app navigator. A retry is only taken from the failed state, and it
 * fetches the store again.
 */
package com.garvolor.colorbynumber.domain.interactor.calendar

import com.garvolor.colorbynumber.domain.interactor.IImageClickInteractor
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

import com.garvolor.colorbynumber.domain.interactor.calendar.CalendarLoadingState
import com.garvolor.colorbynumber.domain.interactor.calendar.CalendarScreenState
import com.garvolor.colorbynumber.domain.interactor.calendar.ICalendarFragmentInteractorDi
import com.garvolor.colorbynumber.navigation.AppNavigator
import com.garvolor.colorbynumber.domain.interactor.calendar.CalendarFragmentAnalytics

import com.garvolor.colorbynumber.domain.interactor.store.IGalleryInteractor

import com.garvolor.vbplugin.domain.core.apis.ICoreNetworkApi

import com.garvolor.logger.logError

import com.garvolor.colorbynumber.domain.model.analytics.param.AnalyticsScreenFailedReason
import com.garvolor.colorbynumber.domain.model.gallery.CategoryType
import com.garvolor.colorbynumber.domain.model.gallery.Gallery
import com.garvolor.vbplugin.domain.core.apis.NetworkStatus
import java.util.Calendar
import javax.inject.Inject
import kotlinx.coroutines.flow.first

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

import com.garvolor.colorbynumber.domain.core.BaseFragmentInteractor
import com.garvolor.colorbynumber.domain.core.IFragmentInteractorParams
import com.garvolor.colorbynumber.domain.core.IFragmentNavigationLifecycle

import com.garvolor.colorbynumber.domain.repository.IRemoteConfigRepository
import com.garvolor.colorbynumber.data.repository.prelpad_preview.PreloadPreviewRepository

import com.garvolor.common.time.IDateTimeProvider

import com.garvolor.common.time.Timestamp

import com.garvolor.common.coroutines.IDispatchers

import com.garvolor.colorbynumber.domain.interactor.calendar.ICalendarImageInteractor
import com.garvolor.colorbynumber.domain.interactor.calendar.ICalendarScreenInteractor
import com.garvolor.colorbynumber.domain.interactor.IStartNewDayInteractor
import com.garvolor.colorbynumber.domain.interactor.ISupportInteractor
import com.garvolor.colorbynumber.domain.interactor.PictureOpenSource

class CalendarFragmentInteractor @Inject constructor(
    private val params: IFragmentInteractorParams,
    private val router: AppNavigator,
    private val dispatchers: IDispatchers,
    private val fragmentNavigationLifecycle: IFragmentNavigationLifecycle,
    private val galleryInteractor: IGalleryInteractor,
    private val analyticsInteractor: CalendarFragmentAnalytics,
    private val imageLongTapMenuInteractor: ImageLongTapMenuInteractor,
    private val dateTimeProvider: IDateTimeProvider,
    private val imageClickInteractor: IImageClickInteractor,
    private val supportInteractor: ISupportInteractor,
    private val singleJobCoroutineLauncher: SingleJobCoroutineLauncher,
    private val coreNetworkApi: ICoreNetworkApi,
    private val startNewDayInteractor: IStartNewDayInteractor,
    private val remoteConfigRepository: IRemoteConfigRepository,
    private val preloadPreviewRepository: PreloadPreviewRepository
) : BaseFragmentInteractor(),
    ICalendarFragmentInteractorDi,
    ICalendarScreenInteractor,
    ICalendarImageInteractor {
    override val toolbarInfoFlow: MutableSharedFlow<Any> = MutableSharedFlow(replay = 1)
    override val screenStateFlow: MutableStateFlow<CalendarScreenState> = MutableStateFlow(CalendarLoadingState)
    /**
     * With replay 1, the last one-off event, such as ScrollToTop, is kept for a collector that
     * subscribes after it was emitted.
     */
    private val eventFlow: MutableSharedFlow<CalendarScreenEvent> = MutableSharedFlow(replay = 1)
    private val visibleMonthsFlow = MutableStateFlow<Set<Timestamp>>(emptySet())
    /**
     * The failure whose screen-failed event was last submitted; cleared on retry.
     */
    private var lastReportedFailure: Throwable? = null

    /**
     * The click and long-tap interactors are set up synchronously, before any coroutine is
     * launched. loadCalendar and observeGallery run on the scope's own dispatcher, and the
     * observers run on the computation dispatcher. loadCalendar and observeGallery can both
     * receive the gallery's first value, so the same result may be shown twice; the identity check
     * in showGallery keeps a repeated failure from being reported twice.
     */
    override fun init(restored: Boolean) {
        imageLongTapMenuInteractor.init()
        imageClickInteractor.init(PictureOpenSource.CalendarDateOverview, restored)

        params.coroutineScope.launch { loadCalendar(restored) }
        params.coroutineScope.launch { observeGallery() }
        params.coroutineScope.launch(dispatchers.computation) { observeTutorial() }
        params.coroutineScope.launch(dispatchers.computation) { observeLikes() }
        params.coroutineScope.launch(dispatchers.computation) { observeFavorites() }
        params.coroutineScope.launch(dispatchers.computation) { observeStartNewDay() }
    }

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
        // The new months are added to the set rather than replacing it, so the set only grows:
        // reports of {A} then {B} leave {A, B}, and reporting a month again changes nothing.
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
        // Loading means a load is already running, so a tap does nothing; a retry while Loaded is
        // logged as an error and otherwise ignored.
        when (screenStateFlow.value) {
            CalendarLoadingState -> Unit
            is CalendarScreenState.Loaded -> logError("Trying to retry loading calendar when calendar is loaded!", Logger)
            is CalendarScreenState.Failed -> {
                // The state goes to loading before the coroutine starts, so a second tap right
                // away falls into the loading branch and starts no second retry. Clearing
                // lastReportedFailure lets the retry's failure be reported even if it is the same
                // Throwable.
                screenStateFlow.value = CalendarLoadingState
                lastReportedFailure = null
                params.coroutineScope.launch(dispatchers.computation) { retryLoading() }
            }
        }
    }

    override fun onSettingsClicked() {
        singleJobCoroutineLauncher.lockUntilScreenResumed { openSettings() }
    }

    // The first state: the current gallery (prepared from the saved store when none is current
    // yet), or a failure when none can be had.
    private suspend fun loadCalendar(restored: Boolean) {
        // Preparation is started first because first() below suspends until the gallery flow has a
        // value to give.
        galleryInteractor.startPreparingGallery()
        showGallery(galleryInteractor.galleryFlow.first())
    }

    // Each later gallery (a reload, a completed or favourite picture) rebuilds the days.
    private suspend fun observeGallery() {
        // A successful gallery is always shown, but a failure is shown only while nothing is
        // loaded, so a failed reload leaves the loaded calendar on screen. In that case nothing
        // changes and no analytics event is sent.
        galleryInteractor.galleryFlow.collect { gallery ->
            if (gallery.isSuccess || screenStateFlow.value !is CalendarScreenState.Loaded) showGallery(gallery)
        }
    }

    // Nothing the calendar is given carries the tutorial's state; the call stays for the screen's
    // start order.
    private suspend fun observeTutorial() {}

    // Nothing the calendar is given carries the likes; the call stays for the screen's start order.
    private suspend fun observeLikes() {}

    // A picture's favourite flag comes with the gallery, which observeGallery follows.
    private suspend fun observeFavorites() {}

    // A new day unlocks its picture: the days are rebuilt from the current gallery and the list
    // goes back to its top.
    private suspend fun observeStartNewDay() {
        startNewDayInteractor.currentDayFlow.collect {
            // The gallery is read from the cache rather than awaited from the flow; a failed cache
            // leaves the screen as it is and emits no scroll event.
            val gallery = galleryInteractor.getCurrentCached()
            if (gallery.isSuccess) {
                showGallery(gallery)
                eventFlow.emit(CalendarScreenEvent.ScrollToTop)
            }
        }
    }

    private suspend fun handleBackPressed() {
        router.closeAppFromCalendar()
    }

    // Fetches the store again; the state follows from the gallery it makes current.
    private suspend fun retryLoading() {
        // The fetched value itself is dropped: on success the state is built from the cached
        // current gallery, and on failure the fetch's error is shown and reported.
        val loaded = galleryInteractor.loadImageStore()
        showGallery(loaded.fold(onSuccess = { galleryInteractor.getCurrentCached() }, onFailure = { Result.failure(it) }))
    }

    private suspend fun openSettings() {
        router.openSettingsFromCalendar()
    }

    private fun showGallery(gallery: Result<Gallery>) {
        gallery.fold(
            onSuccess = { screenStateFlow.value = CalendarScreenState.Loaded(buildMonths(it)) },
            onFailure = { error ->
                screenStateFlow.value = CalendarScreenState.Failed(error)
                if (error !== lastReportedFailure) {
                    // The error is compared by identity, so the same Throwable shown by both
                    // loadCalendar and observeGallery is reported once, while an equal but
                    // distinct error is reported again.
                    lastReportedFailure = error
                    // The network status is read once, at the moment the failure is shown: Online
                    // gives SomethingWentWrong, and any other status gives NoConnection.
                    val online = coreNetworkApi.networkStatusFlow.value == NetworkStatus.Online
                    analyticsInteractor.submitScreenFailed(
                        if (online) AnalyticsScreenFailedReason.SomethingWentWrong else AnalyticsScreenFailedReason.NoConnection
                    )
                }
            },
        )
    }

    // The calendar category's pictures published by now, one a day, grouped by their month (in
    // the device's time zone); months and days newest first.
    private fun buildMonths(gallery: Gallery): List<CalendarMonth> {
        // Because the filter below compares with <=, a picture published at exactly this instant
        // is kept.
        val now = dateTimeProvider.currentTime
        // Only the first category of type CALENDAR is used; with no such category, or none of its
        // pictures published yet, the result is an empty list.
        val images = gallery.categories
            .firstOrNull { it.type == CategoryType.CALENDAR }
            ?.images.orEmpty()
            .filter { it.publishedAt <= now }
        // One Calendar, in the device's default time zone, is reused for every conversion. at()
        // moves it to a timestamp and returns it, so each read must follow its own at() call.
        val calendar = Calendar.getInstance()
        fun Calendar.at(time: Timestamp) = apply { timeInMillis = time.value }
        // Calendar.MONTH counts from 0, hence the + 1: a January picture is grouped under month 1
        // and a December picture under 12. groupBy keeps the order in which months first appear,
        // so the final sort is what puts them newest first.
        return images
            .groupBy { calendar.at(it.publishedAt).let { c -> c.get(Calendar.YEAR) to c.get(Calendar.MONTH) + 1 } }
            .map { (yearMonth, monthImages) ->
                val (year, month) = yearMonth
                // Pointing the calendar at a picture of this month makes getActualMaximum give
                // that month's length, for example 29 for February in a leap year and 28
                // otherwise.
                calendar.at(monthImages.first().publishedAt)
                // Only isCompleted == true counts, so a null flag counts as not completed. Each
                // day holds the day of month of one picture, with the latest publication first.
                CalendarMonth(
                    year = year,
                    month = month,
                    totalDays = calendar.getActualMaximum(Calendar.DAY_OF_MONTH),
                    completedImages = monthImages.count { it.isCompleted == true },
                    days = monthImages.sortedByDescending { it.publishedAt }
                        .map { CalendarDay(calendar.at(it.publishedAt).get(Calendar.DAY_OF_MONTH), it) },
                )
            }
            .sortedWith(compareByDescending<CalendarMonth> { it.year }.thenByDescending { it.month })
    }
}
