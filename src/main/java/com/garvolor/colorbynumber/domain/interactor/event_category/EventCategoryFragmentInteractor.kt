package com.garvolor.colorbynumber.domain.interactor.event_category

import com.garvolor.colorbynumber.domain.interactor.ImageClickInteractor
import com.garvolor.colorbynumber.domain.interactor.ImageLongTapMenuData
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
import com.garvolor.colorbynumber.domain.model.preview
import com.garvolor.colorbynumber.domain.model.store.GalleryImageModel
import com.garvolor.colorbynumber.domain.model.toImageLongTapMenuState
import eventcategory.EventCategoryIdleEvent
import eventcategory.EventImageItem
import eventcategory.IEventCategoryFragmentAnalyticsInteractor
import eventcategory.IEventCategoryFragmentInteractor
import eventcategory.IEventCategoryFragmentRouter
import eventcategory.IEventCategoryFragmentState
import com.garvolor.colorbynumber.domain.core.IFragmentInteractorParams
import com.garvolor.colorbynumber.domain.core.IFragmentNavigationLifecycle
import image.IImageClickListener
import com.garvolor.colorbynumber.domain.interactor.IImageLongTapMenuInteractor
import image.IImageLongTapMenuListener
import image.ImageSource
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import com.garvolor.common.mvvm.base.interactor.State
import com.garvolor.colorbynumber.domain.repository.IRemoteConfigRepository
import com.garvolor.colorbynumber.domain.repository.ISettingsRepository
import com.garvolor.colorbynumber.domain.interactor.store.IGalleryInteractor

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
) : IEventCategoryFragmentInteractor, IImageLongTapMenuListener, IImageClickListener {

    override val eventsFlow = MutableStateFlow(EventCategoryIdleEvent)

    // Gallery images of this event, combined with the hide-colored-pictures setting
    private fun storeUpdates() =
        galleryInteractor.galleryFlow
            .map { gallery -> gallery.filter { it.categoryId == arguments.get().categoryId } }
            .combine(settingsRepository.hideColoredPicturesUpdates) { images, hideColored ->
                if (hideColored) images.filterNot { it.isCompleted } else images
            }

    /**
     * Positions are 1-based: the third image gets Position(3, ids of the first ten). With fewer
     * than ten images, every id is in leadingIds.
     */
    private fun toListImageItem(
        images: List<GalleryImageModel>,
        menuData: ImageLongTapMenuData,
        badgeImageIds: List<ImageId>
    ): List<EventImageItem> {
        // The first ten images define the category position passed when a picture is started
        val leadingIds = images.take(10).map { it.id }
        return images.mapIndexed { index, model ->
            val menuState = menuData.toImageLongTapMenuState(model, false)
            EventImageItem(
                model.id,
                model.categoryId,
                model.preview,
                StartImageInfo(
                    state.get().tabsSource,
                    GameSource.EVENT_CATEGORY,
                    PositionInCategory.Position(index + 1, leadingIds),
                    false
                ),
                menuState,
                model.getBadges(menuState, badgeImageIds, true),
                null
            )
        }
    }

    /**
     * The long-tap and click helpers are initialised before the collector below reads menuData and
     * routes clicks.
     */
    override fun init(restored: Boolean) {
        imageLongTapMenuInteractor.init()
        imageClickInteractor.init(ImageSource.Event, restored)
        params.coroutineScope.launch {
            // Analytics fire only on a fresh open, so a recreated fragment does not report the
            // screen twice.
            if (!restored) analyticsInteractor.submitScreenOpen()
        }
        params.coroutineScope.launch {
            // combine waits until both the gallery and the setting have emitted, then re-emits
            // when either one changes. Each emission replaces the whole list. menuData and
            // badgeImageIds are read only at that moment, so a change to them alone does not
            // refresh the items.
            storeUpdates().collect { images ->
                state.get().setImages(
                    toListImageItem(images, imageLongTapMenuInteractor.menuData, remoteConfigRepository.badgeImageIds)
                )
            }
        }
    }

    /**
     * Back press behaves exactly like the close button.
     */
    override fun onBackPressed() {
        onCloseClicked()
    }

    override fun onCloseClicked() {
        params.coroutineScope.launch { router.exit() }
    }

    /**
     * The long-tap menu callbacks below only forward to imageLongTapMenuInteractor. This class
     * adds no state of its own.
     */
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
        imageClickInteractor.onImageClicked(id, categoryId, startImageInfo, clickedRect, badges)
    }

    /**
     * Suspends until imageClickInteractor has handled the click, unlike onImageClicked, which
     * returns at once.
     */
    override suspend fun onImageClickedWithResult(
        id: ImageId,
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

    override fun onRestartClicked(
        imageInfo: LongTapMenuImageInfo,
        startImageInfo: StartImageInfo,
        clickedRect: Rect,
        badges: PicturePreviewBadges
    ) {
        imageLongTapMenuInteractor.onRestartClicked(imageInfo, startImageInfo, clickedRect, badges)
    }
}
