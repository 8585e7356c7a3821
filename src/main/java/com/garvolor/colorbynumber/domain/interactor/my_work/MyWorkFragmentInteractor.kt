/*
 * Builds the My Work screen: it tracks which of three tabs (in progress, completed, favorites) is
 * selected, turns the saved pictures into one gallery state per tab, and hands clicks and long
 * taps to shared image interactors. init must run first. It seeds the tab flow from the saved
 * state, marks pictures as seen, and starts feeding the unread-message badge count.
 * collectionScreenState joins the filtered saved images, the selected tab and the long-tap menu
 * state, and rebuilds the whole MyWorkScreenState each time any of them emits. The selected tab
 * lives both in `state`, so it survives a restore, and in tabSelectedFlow, which drives the
 * rebuilds.
 */
package com.garvolor.colorbynumber.domain.interactor.my_work

import com.garvolor.colorbynumber.domain.interactor.IImageClickInteractor
import com.garvolor.colorbynumber.domain.interactor.PictureOpenSource
import com.garvolor.colorbynumber.domain.interactor.ImageTapMenuInteractor
import com.garvolor.colorbynumber.domain.model.CategoryId
import com.garvolor.colorbynumber.domain.model.GameSource
import com.garvolor.colorbynumber.domain.model.ImageId
import com.garvolor.colorbynumber.domain.model.LongTapMenuImageInfo
import com.garvolor.colorbynumber.domain.model.PicturePreviewBadges
import com.garvolor.colorbynumber.domain.model.PositionInCategory
import com.garvolor.colorbynumber.domain.model.Rect
import com.garvolor.colorbynumber.domain.model.RectF
import com.garvolor.colorbynumber.domain.model.SavedImage
import com.garvolor.colorbynumber.domain.model.StartImageInfo
import com.garvolor.colorbynumber.domain.model.TabsSource
import com.garvolor.colorbynumber.domain.model.gallery.CategoryType
import com.garvolor.colorbynumber.domain.model.remote_config.RemoteConfigSnapshot
import com.garvolor.colorbynumber.domain.model.getBadges
import com.garvolor.colorbynumber.domain.model.getPreview
import com.garvolor.colorbynumber.domain.model.toImageLongTapMenuState
import com.garvolor.colorbynumber.domain.interactor.store.IGalleryInteractor
import com.garvolor.common.mvvm.base.interactor.State
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.combine
import com.garvolor.colorbynumber.domain.core.IFragmentInteractorParams
import com.garvolor.colorbynumber.domain.core.IFragmentLifecycle
import com.garvolor.colorbynumber.domain.core.IFragmentNavigationLifecycle
import com.garvolor.colorbynumber.domain.repository.IImageRepository
import com.garvolor.colorbynumber.domain.repository.IRemoteConfigRepository
import com.garvolor.colorbynumber.domain.repository.IStatisticsRepository
import com.garvolor.colorbynumber.ui.mywork.MyWorkFragmentArgs
import com.garvolor.common.mvvm.base.scope.ExitReason
import com.garvolor.common.coroutines.IDispatchers
import com.garvolor.colorbynumber.domain.interactor.IAnalyticsInteractor
import com.garvolor.colorbynumber.domain.interactor.IImageLongTapMenuInteractor
import com.garvolor.colorbynumber.domain.interactor.ISupportInteractor

/**
 * Every coroutine started here runs in params.coroutineScope, so all of them, including the
 * endless collectors started in init, end when that scope is cancelled.
 */
class MyWorkFragmentInteractor @Inject constructor(
    private val galleryInteractor: IGalleryInteractor,
    private val fragmentLifecycle: IFragmentLifecycle,
    private val fragmentNavigationLifecycle: IFragmentNavigationLifecycle,
    private val params: IFragmentInteractorParams,

    private val analyticsInteractor: IAnalyticsInteractor,
    private val statisticsRepository: IStatisticsRepository,
    private val supportInteractor: ISupportInteractor,

    private val router: IMyWorkFragmentRouter,
    private val dispatchers: IDispatchers,
    private val state: State<MyWorkFragmentArgs>,
    private val remoteConfigRepository: IRemoteConfigRepository,
    private val imageLongTapMenuInteractor: IImageLongTapMenuInteractor,
    private val imageClickInteractor: IImageClickInteractor,
    private val imageRepository: IImageRepository,
) : IMyWorkFragmentInteractorDi {


    /**
     * The replay of 1 lets a subscriber that arrives after an emission still get the latest unread
     * count set in init.
     */
    override val settingsBadgeCountFlow = MutableSharedFlow<Int>(
        replay = 1
    )

    override val notificationTypeFlow = MutableSharedFlow<Any?>(
        replay = 1
    )

    /**
     * Mirrors state.selectedTab. The replay of 1 gives each new collection of
     * collectionScreenState the current tab. Until init emits the first value, combine produces no
     * screen state at all.
     */
    private val tabSelectedFlow = MutableSharedFlow<MyWorkTab>(
        replay = 1
    )

    /**
     * The getter builds a new flow on every access, so each collector subscribes to all three
     * sources on its own. combine waits until every source has emitted once, then emits again
     * whenever any of them changes.
     */
    override val collectionScreenState: Flow<MyWorkScreenState>
        get() = ScreenStateFlow(
            source = SavedImagesFlow(galleryInteractor.savedImagesFlow)
                .combine(tabSelectedFlow) { images, tab -> images to tab }
                .combine(imageLongTapMenuInteractor.menuStateFlow) { (images, tab), menuState ->
                    Triple(images, tab, menuState)
                },
            interactor = this,
        )

    /**
     * Set `restored` to true when the screen comes back from saved state. In that case the
     * pictures are not marked seen on init; the resume collector below still marks them.
     */
    override fun init(
        restored: Boolean,
    ) {
        imageLongTapMenuInteractor.init()

        imageClickInteractor.init(
            PictureOpenSource.MyCollection,
            restored,
        )

        // This launch is dispatched, so the first tab value reaches tabSelectedFlow only after
        // init returns.
        params.coroutineScope.launch {
            tabSelectedFlow.emit(state.get().selectedTab)
            if (!restored) {
                setPicturesInMyWorkSeen()
            }
        }

        // UNDISPATCHED starts the collection on the caller's thread before init returns, so the
        // subscription to resumedFlow is already in place when init finishes. Every resume marks
        // the pictures as seen again.
        params.coroutineScope.launch(
            start = CoroutineStart.UNDISPATCHED
        ) {
            fragmentLifecycle.resumedFlow.collect {
                setPicturesInMyWorkSeen()
            }
        }

        // Runs on the computation dispatcher. Each unread-messages value publishes its count, so
        // the badge follows the latest value, for example 3 then 0.
        params.coroutineScope.launch(
            context = dispatchers.computation
        ) {
            supportInteractor.unreadMessagesFlow.collect {
                settingsBadgeCountFlow.emit(it.count)
            }
        }
    }

    /**
     * Each call launches a separate fire-and-forget coroutine. A resume that comes during a fresh
     * init can therefore run two of these calls at once.
     */
    private fun setPicturesInMyWorkSeen() {
        params.coroutineScope.launch {
            imageRepository.setPicturesInMyWorkSeen()
        }
    }

    override fun onAddPicturePressed() {
    }

    /**
     * Navigation runs in the fragment scope, so the body does not run if that scope is already
     * cancelled.
     */
    override fun onBackPressed() {
        params.coroutineScope.launch {
            router.back()
        }
    }

    override fun onExit(exitReason: ExitReason) {}

    override fun onSaveInstanceState() {}

    override fun onRestoreInstanceState() {}

    override fun onDestroy() {}

    override fun onSettingsClicked() {
        params.coroutineScope.launch {
            router.openSettings()
        }
    }

    // Tab selection
    override fun onTabSelected(tab: MyWorkTab) {
        // Choosing the tab that is already selected does nothing: the state, the flow and
        // analytics are all left unchanged.
        if (state.get().selectedTab != tab) {
            state.update { it.copy(selectedTab = tab) }
            // The emission is launched, as in onSwitchToPreviousTab, so it waits for a busy
            // collector instead of being dropped.
            params.coroutineScope.launch {
                tabSelectedFlow.emit(tab)
            }
            // Only a direct tab selection is tracked. onSwitchToNextTab and onSwitchToPreviousTab
            // emit no analytics event.
            trackTabOpened(tab)
        }
    }

    private fun trackTabOpened(tab: MyWorkTab) {
        when (tab) {
            MyWorkTab.InProgress -> analyticsInteractor.screenMyWorkInProgressOpened()
            MyWorkTab.Completed -> analyticsInteractor.screenMyWorkCompletedOpened()
            MyWorkTab.Favorites -> analyticsInteractor.screenMyWorkFavoritesOpened()
        }
    }

    /**
     * Moves one step along MyWorkTab.entries in declaration order and stops at the last tab
     * without wrapping. The current tab is read inside the coroutine, not at call time.
     */
    override fun onSwitchToNextTab() {
        params.coroutineScope.launch {
            val current = state.get().selectedTab
            val currentIndex = MyWorkTab.entries.indexOf(current)
            if (currentIndex < MyWorkTab.entries.lastIndex) {
                val next = MyWorkTab.entries[currentIndex + 1]
                state.update { it.copy(selectedTab = next) }
                tabSelectedFlow.emit(next)
            }
        }
    }

    /**
     * Unlike onSwitchToNextTab, this reads and updates the state at call time; only the flow
     * emission is launched.
     */
    override fun onSwitchToPreviousTab() {
        val current = state.get().selectedTab
        val currentIndex = MyWorkTab.entries.indexOf(current)
        // The enum has three entries. At index 0 nothing happens, and from index 2 the result is
        // index 1.
        if (currentIndex > 0) {
            val prev = MyWorkTab.entries[currentIndex - 1]
            state.update { it.copy(selectedTab = prev) }
            params.coroutineScope.launch {
                tabSelectedFlow.emit(prev)
            }
        }
    }

    // Image click delegation
    override fun onImageClicked(
        id: ImageId,
        categoryId: CategoryId?,
        startImageInfo: StartImageInfo,
        clickedRect: Rect,
        badges: PicturePreviewBadges,
    ) = imageClickInteractor.onImageClicked(
        id = id.value,
        categoryId = categoryId,
        startImageInfo = startImageInfo,
        clickedRect = clickedRect,
        badges = badges,
    )

    /**
     * This suspend variant returns whatever imageClickInteractor.onImageClickedWithResult returns.
     * Like onImageClicked, it passes the raw id.value and not the ImageId wrapper.
     */
    override suspend fun onImageClickedWithResult(id: ImageId, categoryId: CategoryId?, startImageInfo: StartImageInfo, clickedRect: Rect, badges: PicturePreviewBadges) =
        imageClickInteractor.onImageClickedWithResult(
            id = id.value,
            categoryId = categoryId,
            startImageInfo = startImageInfo,
            clickedRect = clickedRect,
            badges = badges,
        )

    // Long tap delegation
    override fun onImageLongClicked(
        imageInfo: LongTapMenuImageInfo,
        longTapMenuPosition: RectF,
    ) = imageLongTapMenuInteractor.onImageLongClicked(
        imageInfo = imageInfo,
        longTapMenuPosition = longTapMenuPosition,
    )

    override fun onFavoriteAnimationStarted(imageInfo: LongTapMenuImageInfo) =
        imageLongTapMenuInteractor.onFavoriteAnimationStarted(imageInfo)

    override fun onFavoriteAnimationFinished(imageInfo: LongTapMenuImageInfo) =
        imageLongTapMenuInteractor.onFavoriteAnimationFinished(imageInfo)

    override fun onImageShacked(imageInfo: LongTapMenuImageInfo) =
        imageLongTapMenuInteractor.onImageShacked(imageInfo)

    override fun onMenuCloseClicked(imageInfo: LongTapMenuImageInfo) =
        imageLongTapMenuInteractor.onMenuCloseClicked(imageInfo)

    override fun onRestartClicked(
        imageInfo: LongTapMenuImageInfo,
        startImageInfo: StartImageInfo,
        clickedRect: Rect,
        badges: PicturePreviewBadges,
    ) = imageLongTapMenuInteractor.onRestartClicked(
        imageInfo = imageInfo,
        startImageInfo = startImageInfo,
        clickedRect = clickedRect,
        badges = badges,
    )

    /**
     * The caller supplies gameSource; this class does not derive it from the selected tab here.
     */
    override fun onDeleteClicked(imageInfo: LongTapMenuImageInfo, gameSource: GameSource) =
        imageLongTapMenuInteractor.onDeleteClicked(imageInfo, gameSource)

    override fun onItemsScrolled() =
        imageLongTapMenuInteractor.onItemsScrolled()

    /**
     * Called from ScreenStateCollector for every combined emission, so it rebuilds and re-sorts
     * all items of the selected tab each time the images, tab or menu state change.
     */
    private suspend fun buildScreenState(
        images: List<SavedImage>,
        tab: MyWorkTab,
        imageTapMenuInteractor: ImageTapMenuInteractor,
    ): MyWorkScreenState {
        // The snapshot is fetched once per rebuild, and every like flag and preview tag below
        // comes from it. A config change therefore shows only after the next upstream emission.
        val snapshot = remoteConfigRepository.getSnapshot()
        val likeEnabled = snapshot.likeEnabled
        // All items of a rebuild share one StartImageInfo. Only gameSource changes, following the
        // tab, so the Favorites tab yields MY_WORK_FAVORITES.
        val startImageInfo = StartImageInfo(
            tabsSource = TabsSource.MY_WORK,
            gameSource = when (tab) {
                MyWorkTab.InProgress -> GameSource.MY_WORK_IN_PROGRESS
                MyWorkTab.Completed -> GameSource.MY_WORK_COMPLETED
                MyWorkTab.Favorites -> GameSource.MY_WORK_FAVORITES
            },
            positionInCategory = PositionInCategory.None,
            isStartedFromPreviousPopup = false,
        )

        // Only the selected tab's content is built. The other two tabs get no items until they are
        // selected.
        val galleryContent = when (tab) {
            MyWorkTab.InProgress -> {
                MyWorkTabContent.InProgress(
                    content = buildGalleryItems(
                        images = images,
                        tab = tab,
                        likeEnabled = likeEnabled,
                        predicate = { it.inProgress },
                        interactor = imageTapMenuInteractor,
                        startImageInfo = startImageInfo,
                        snapshot = snapshot,
                    ),
                    likeEnabled = likeEnabled,
                )
            }

            MyWorkTab.Completed -> {
                MyWorkTabContent.Completed(
                    content = buildGalleryItems(
                        images = images,
                        tab = tab,
                        likeEnabled = likeEnabled,
                        predicate = { it.isCompleted },
                        interactor = imageTapMenuInteractor,
                        startImageInfo = startImageInfo,
                        snapshot = snapshot,
                    ),
                    likeEnabled = likeEnabled,
                )
            }

            MyWorkTab.Favorites -> {
                MyWorkTabContent.Favorites(
                    content = buildGalleryItems(
                        images = images,
                        tab = tab,
                        likeEnabled = likeEnabled,
                        predicate = { it.isFavorite },
                        interactor = imageTapMenuInteractor,
                        startImageInfo = startImageInfo,
                        snapshot = snapshot,
                    ),
                    likeEnabled = likeEnabled,
                )
            }
        }

        val configRepository = remoteConfigRepository
        val currentSnapshot = snapshot
        val likeEnabledResult = currentSnapshot.likeEnabled
        // The screen-level likeEnabled is the snapshot flag as it is. The per-item flags can be
        // stricter, as set in buildGalleryItems.
        return MyWorkScreenState(
            likeEnabled = likeEnabledResult,
            content = galleryContent,
        )
    }

    companion object {
        /**
         * The pipeline filters by the tab predicate, then sorts newest first, then maps each image
         * to a GalleryItem. A picture that is both completed and favorite passes two predicates,
         * so it appears in both tabs. An empty list gives empty content.
         */
        private fun buildGalleryItems(
            images: List<SavedImage>,
            tab: MyWorkTab,
            likeEnabled: Boolean,
            predicate: (SavedImage) -> Boolean,
            interactor: ImageTapMenuInteractor,
            startImageInfo: StartImageInfo,
            snapshot: RemoteConfigSnapshot,
        ) = images
            .filter(predicate)
            .sortedWith(
                when (tab) {
                    // Passing the arguments to compareValues in reverse gives descending order, so
                    // an image updated at 200 comes before one at 100. sortedWith is stable, so
                    // equal times keep their input order.
                    MyWorkTab.InProgress, MyWorkTab.Completed ->
                        Comparator { first, second -> compareValues(second.updated, first.updated) }

                    // Favorites are ordered by favoriteUpdateTime, newest first, and not by
                    // `updated`.
                    MyWorkTab.Favorites ->
                        Comparator { first, second -> second.favoriteUpdateTime.compareTo(first.favoriteUpdateTime) }
                }
            )
            .map { image ->
                // Event pictures can't be liked outside the favorites tab
                val itemLikeEnabled = when (tab) {
                    // For example, with likeEnabled true, an EVENT picture in Completed gets false
                    // and any other category gets true. With likeEnabled false, every picture gets
                    // false.
                    MyWorkTab.InProgress, MyWorkTab.Completed ->
                        image.categoryType != CategoryType.EVENT && likeEnabled

                    // Favorites use the global flag alone, so an event picture here gets true
                    // whenever likeEnabled is true.
                    MyWorkTab.Favorites -> likeEnabled
                }
                val previewTags = snapshot.previewTags
                // The menu state is worked out per item from the combined menu interactor value.
                // The badges are derived from this same state, so they match the menu shown for
                // that picture.
                val tapMenuState = interactor.toImageLongTapMenuState(
                    image = image,
                    isFavoriteModeEnabled = itemLikeEnabled,
                )
                GalleryItem(
                    id = image.id,
                    categoryId = image.categoryId,
                    preview = image.getPreview(),
                    startImageInfo = startImageInfo,
                    tapMenuState = tapMenuState,
                    badges = image.getBadges(
                        longTapMenuState = tapMenuState,
                        previewTags = previewTags
                    ),
                )
            }
    }

    /**
     * Hand-written Flow that passes each upstream list through FilteredImagesCollector. It works
     * like a map over the list, with no buffering and no dropping.
     */
    private class SavedImagesFlow(
        private val source: Flow<List<SavedImage>>,
    ) : Flow<List<SavedImage>> {
        override suspend fun collect(collector: FlowCollector<List<SavedImage>>) {
            source.collect(FilteredImagesCollector(collector))
        }
    }

    private class FilteredImagesCollector(
        private val downstream: FlowCollector<List<SavedImage>>,
    ) : FlowCollector<List<SavedImage>> {
        /**
         * For example, a favorite picture with isValid false is dropped, and a valid picture whose
         * three flags are all false is dropped too.
         */
        override suspend fun emit(value: List<SavedImage>) {
            // Keeps only pictures that belong to one of the My Work tabs
            downstream.emit(value.filter { it.isValid && (it.isCompleted || it.inProgress || it.isFavorite) })
        }
    }

    /**
     * Collecting this flow collects the combined source and maps each triple into a screen state
     * through the outer interactor's private buildScreenState.
     */
    private class ScreenStateFlow(
        private val source: Flow<Triple<List<SavedImage>, MyWorkTab, ImageTapMenuInteractor>>,
        private val interactor: MyWorkFragmentInteractor,
    ) : Flow<MyWorkScreenState> {
        override suspend fun collect(collector: FlowCollector<MyWorkScreenState>) {
            source.collect(ScreenStateCollector(collector, interactor))
        }
    }

    private class ScreenStateCollector(
        private val downstream: FlowCollector<MyWorkScreenState>,
        private val interactor: MyWorkFragmentInteractor,
    ) : FlowCollector<Triple<List<SavedImage>, MyWorkTab, ImageTapMenuInteractor>> {
        /**
         * Emissions are handled one by one. The next triple is not taken until buildScreenState,
         * including the remote config fetch, and the downstream emit have both returned.
         */
        override suspend fun emit(value: Triple<List<SavedImage>, MyWorkTab, ImageTapMenuInteractor>) {
            val addedEmit = value
            val images = addedEmit.first
            val tab = addedEmit.second
            val imageTapMenuInteractor = addedEmit.third
            val screenState = interactor.buildScreenState(images, tab, imageTapMenuInteractor)
            downstream.emit(screenState)
        }
    }
}
