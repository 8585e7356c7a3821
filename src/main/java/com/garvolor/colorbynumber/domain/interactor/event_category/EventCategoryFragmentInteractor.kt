/*
 * Drives the event category screen: it finds one category by id in the gallery flow, and it keeps
 * a list of grid items built from that category's images, the hide-colored setting and the
 * long-tap menu state. Taps and menu actions are handed on to ImageClickInteractor and
 * IImageLongTapMenuInteractor. init must run first: it sets up both helpers, submits the open
 * event unless restored, and starts the collection that fills images, so imagesFlow emits nothing
 * before then. Back presses and the close button both lead to router.closeOneCategoryScreen,
 * launched in params.coroutineScope.
 */
package com.garvolor.colorbynumber.domain.interactor.event_category

import com.garvolor.colorbynumber.domain.interactor.ImageClickInteractor
import com.garvolor.colorbynumber.domain.interactor.ImageTapMenuInteractor
import com.garvolor.colorbynumber.domain.interactor.PictureOpenSource
import com.garvolor.colorbynumber.domain.model.CategoryId
import com.garvolor.colorbynumber.domain.model.GameSource
import com.garvolor.colorbynumber.domain.model.ImageId
import com.garvolor.colorbynumber.domain.model.LongTapMenuImageInfo
import com.garvolor.colorbynumber.domain.model.PicturePreviewBadges
import com.garvolor.colorbynumber.domain.model.PositionInCategory
import com.garvolor.colorbynumber.domain.model.Rect
import com.garvolor.colorbynumber.domain.model.RectF
import com.garvolor.colorbynumber.domain.model.StartImageInfo
import com.garvolor.colorbynumber.domain.model.getBadges
import com.garvolor.colorbynumber.domain.model.mergeWithDefault
import com.garvolor.colorbynumber.domain.model.store.GalleryImageModel
import com.garvolor.colorbynumber.domain.model.toImageLongTapMenuState
import com.garvolor.colorbynumber.domain.core.BaseFragmentInteractor
import com.garvolor.colorbynumber.domain.core.IFragmentInteractorParams
import com.garvolor.colorbynumber.domain.core.IFragmentNavigationLifecycle
import com.garvolor.colorbynumber.domain.interactor.IImageLongTapMenuInteractor
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import com.garvolor.common.mvvm.base.interactor.State
import com.garvolor.colorbynumber.domain.repository.IRemoteConfigRepository
import com.garvolor.colorbynumber.domain.repository.ISettingsRepository
import com.garvolor.colorbynumber.domain.interactor.store.IGalleryInteractor

/**
 * state and arguments are two parameters of the same State type; the category id is read from
 * arguments and tabsSource from state.
 */
class EventCategoryFragmentInteractor @Inject constructor(
    private val params: IFragmentInteractorParams,
    private val router: IEventCategoryFragmentRouter,
    private val fragmentNavigationLifecycle: IFragmentNavigationLifecycle,
    private val state: State<IEventCategoryFragmentState>,
    private val settingsRepository: ISettingsRepository,
    private val galleryInteractor: IGalleryInteractor,
    private val arguments: State<IEventCategoryFragmentState>,
    private val analyticsInteractor: IEventCategoryFragmentAnalyticsInteractor,
    private val imageLongTapMenuInteractor: IImageLongTapMenuInteractor,
    private val imageClickInteractor: ImageClickInteractor,
    private val remoteConfigRepository: IRemoteConfigRepository
) : BaseFragmentInteractor(), IEventCategoryFragmentInteractorDi {

    /** The grid's pictures; null until the gallery first holds the category. */
    private val images = MutableStateFlow<List<EventImageItem>?>(null)

    /**
     * filterNotNull hides the starting null, so collectors wait until init's collection stores a
     * first list; MutableStateFlow drops a new list that is equal to the current one.
     */
    override val imagesFlow: Flow<List<EventImageItem>> = images.filterNotNull()

    /** The category's heading from the first gallery that holds it. */
    override suspend fun getEventCategory(): EventCategoryInfo {
        // Suspends until a gallery emission is a success whose categories contain the arguments'
        // id; failed results and emissions without that category are skipped by mapNotNull, and
        // first stops collecting after the match. If no such emission ever comes, the call does
        // not return.
        val category = galleryInteractor.galleryFlow
            .mapNotNull { result -> result.getOrNull()?.categories?.firstOrNull { it.id == arguments.get().categoryId } }
            .first()
        // A missing end time becomes TimerInfo(0L), and bgPath is null if any step of the
        // background path chain is null.
        return EventCategoryInfo(
            title = category.name,
            bgPath = category.imageBackgroundPath?.fileUrlPath?.stringUrlPath,
            timer = TimerInfo(category.endToShowAt?.value ?: 0L),
        )
    }

    // Gallery images of this event, combined with the hide-colored-pictures setting
    private fun storeUpdates() =
        galleryInteractor.galleryFlow
            .mapNotNull { result -> result.getOrNull()?.categories?.firstOrNull { it.id == arguments.get().categoryId }?.images }
            .combine(settingsRepository.hideColoredPicturesUpdates) { images, hideColored ->
                if (mergeWithDefault(hideColored, false)) images.filterNot { it.isCompleted == true } else images
            }

    /**
     * Maps the images in order, with 1-based positions: with 25 images, the third gets Position(3,
     * leadingIds), and every item shares the same list of the first ten ids (fewer if the category
     * has fewer).
     */
    private fun toListImageItem(
        images: List<GalleryImageModel>,
        menuData: ImageTapMenuInteractor,
    ): List<EventImageItem> {
        // The first ten images define the category position passed when a picture is started
        val leadingIds = images.take(10).map { it.id }
        return images.mapIndexed { index, model ->
            val menuState = menuData.toImageLongTapMenuState(model, false)
            EventImageItem(
                model.id,
                model.categoryId,
                model.previewPath,
                StartImageInfo(
                    state.get().tabsSource,
                    GameSource.EVENT_CATEGORY,
                    PositionInCategory.Position(index + 1, leadingIds),
                    false
                ),
                menuState,
                model.getBadges(menuState, emptyList(), true),
            )
        }
    }

    /**
     * Call once per screen instance; a second call would start another collector writing to the
     * same images value.
     */
    override fun init(restored: Boolean) {
        imageLongTapMenuInteractor.init()
        // The click interactor is told that pictures open from category images and whether the
        // screen was restored.
        imageClickInteractor.init(PictureOpenSource.CategoryImages, restored)
        // Launched on its own, so the analytics call cannot hold up the image collection below.
        params.coroutineScope.launch {
            if (!restored) analyticsInteractor.submitScreenOpen()
        }
        // Each new list from storeUpdates is mapped again with the latest menu state, so the grid
        // follows changes to the gallery, the setting and the menu.
        params.coroutineScope.launch {
            // combine waits until both the gallery and the setting have emitted, then re-emits
            // when either one changes. Each emission replaces the whole list. The menu state is
            // combined in as well, so a change to it alone also refreshes the items.
            storeUpdates()
                .combine(imageLongTapMenuInteractor.menuStateFlow) { images, menuData ->
                    toListImageItem(images, menuData)
                }
                .collect { items ->
                    this@EventCategoryFragmentInteractor.images.value = items
                }
        }
    }

    /**
     * Back behaves exactly like the close button.
     */
    override fun onBackPressed() {
        onCloseClicked()
    }

    override fun onCloseClicked() {
        // Runs in params.coroutineScope, so nothing closes once that scope is cancelled.
        params.coroutineScope.launch { router.closeOneCategoryScreen() }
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
        id: ImageId,
        categoryId: CategoryId?,
        startImageInfo: StartImageInfo,
        clickedRect: Rect,
        badges: PicturePreviewBadges
    ) {
        // Only the raw id value is passed on; the open source was fixed when init set up the click
        // interactor.
        imageClickInteractor.onImageClicked(id.value, categoryId, startImageInfo, clickedRect, badges)
    }

    /**
     * Like onImageClicked, but it suspends and returns the click interactor's Result to the
     * caller.
     */
    override suspend fun onImageClickedWithResult(
        id: ImageId,
        categoryId: CategoryId?,
        startImageInfo: StartImageInfo,
        clickedRect: Rect,
        badges: PicturePreviewBadges
    ): Result<Unit> =
        imageClickInteractor.onImageClickedWithResult(id.value, categoryId, startImageInfo, clickedRect, badges)

    /**
     * Menu actions only delegate; their effects reach the grid only if they change menuStateFlow,
     * the menu input that init combines into the items.
     */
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

    override fun onRestartClicked(
        imageInfo: LongTapMenuImageInfo,
        startImageInfo: StartImageInfo,
        clickedRect: Rect,
        badges: PicturePreviewBadges
    ) {
        // Start info, rectangle and badges are passed through unchanged.
        imageLongTapMenuInteractor.onRestartClicked(imageInfo, startImageInfo, clickedRect, badges)
    }
}
