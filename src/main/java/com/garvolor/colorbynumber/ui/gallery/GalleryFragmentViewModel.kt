package com.garvolor.colorbynumber.ui.gallery

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import com.garvolor.colorbynumber.domain.model.CategoryId
import com.garvolor.colorbynumber.ui.shop.ShopOfferTimer
import com.garvolor.colorbynumber.domain.interactor.gallery.GalleryFragmentInteractorSource
import com.garvolor.colorbynumber.domain.interactor.gallery.GalleryFragmentState
import com.garvolor.colorbynumber.domain.interactor.gallery.IGalleryFragmentArgs
import com.garvolor.common.time.IDateTimeProvider
import com.garvolor.common.coroutines.IDispatchers
import com.garvolor.colorbynumber.domain.core.IFragmentLifecycle
import javax.inject.Inject
import android.text.format.DateUtils
import app.event.timing.EventTimeCalculator
import app.home.model.HomeUi
import app.home.model.ItemUi
import app.home.model.TabItemUi
import com.garvolor.colorbynumber.domain.interactor.InactiveMenuState
import com.garvolor.colorbynumber.domain.interactor.ShopPurchase
import com.garvolor.colorbynumber.domain.model.GameSource
import com.garvolor.colorbynumber.domain.model.ImageId
import com.garvolor.colorbynumber.domain.model.PicturePreviewBadges
import com.garvolor.colorbynumber.domain.model.PositionInCategory
import com.garvolor.colorbynumber.domain.model.Rect
import com.garvolor.colorbynumber.domain.model.SavedImage
import com.garvolor.colorbynumber.domain.model.StartImageInfo
import com.garvolor.colorbynumber.domain.model.TabsSource
import com.garvolor.colorbynumber.domain.model.getBadges
import com.garvolor.colorbynumber.domain.model.toImageLongTapMenuState
import com.garvolor.colorbynumber.domain.interactor.shop.ShopItem
import com.garvolor.colorbynumber.domain.model.gallery.CategoryType
import com.garvolor.colorbynumber.domain.model.gallery.Gallery
import com.garvolor.colorbynumber.domain.model.gallery.GalleryCategoryModel
import com.garvolor.colorbynumber.domain.model.store.GalleryImageModel
import app.store.AccessType
import com.garvolor.colorbynumber.ui.gallery.model.ClickedImageItem
import com.garvolor.colorbynumber.ui.gallery.model.ImageItem
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import com.garvolor.common.mvvm.base.interactor.State
import com.garvolor.common.mvvm.base.view_model.ViewModelBase

class GalleryFragmentViewModel @Inject constructor(
    private val state: State<GalleryFragmentState>,
    private val interactor: GalleryFragmentInteractorSource,
    private val dispatchers: IDispatchers,
    private val dateTimeProvider: IDateTimeProvider,
    private val fragmentLifecycle: IFragmentLifecycle,
    private val shopOfferTimer: ShopOfferTimer,
) : ViewModelBase(),
    IGalleryFragmentViewModel {

    override val toolbarInfo = interactor.toolbarInfoFlow.asLiveData()
    override val screenState = MutableLiveData<GalleryEventScreenState>()
    /**
     * Backed by the saved args in state, not a field; the setter keeps the other two args
     * unchanged.
     */
    override var currentSelectedCategoryId: CategoryId?
        get() = state.get().currentSelectedCategoryId
        set(value) {
            state.update { args: IGalleryFragmentArgs ->
                args.copyInner(args.selectedCategoryId, value, args.inProgressTimePassed)
            }
        }
    /**
     * Starts as empty maps so observers get a value before the first update.
     */
    override val eventsUpdate: MutableLiveData<EventsUpdate> = MutableLiveData(emptyMap())
    override val offersUpdate: MutableLiveData<ShopOfferEntityUpdate> = MutableLiveData(emptyMap())
    /**
     * No initial value; observers get nothing until the first position change.
     */
    override val headerItemPosition: MutableLiveData<Int> = MutableLiveData()
    override val isScreenResumed = fragmentLifecycle.resumedStateFlow.asLiveData()
    private val mutex = Mutex()
    private val cache: HashMap<GalleryListItemUiModel, GalleryListItemUiModel> = HashMap()

    /**
     * Each call launches both collectors on the computation dispatcher; they stop when
     * viewModelScope is cleared.
     */
    override fun init(restored: Boolean) {
        viewModelScope.launch(dispatchers.computation) {
            observeEvents()
        }
        viewModelScope.launch(dispatchers.computation) {
            observeOffers()
        }
        viewModelScope.launch(dispatchers.computation) {
            observeGallery()
        }
        viewModelScope.launch(dispatchers.computation) {
            observeSavedImages()
        }
    }

    private val categories = MutableLiveData<List<HomeUi>>()
    private val selectedCategory = MutableLiveData<HomeUi.CategoriesTabsUi>()
    private val filteredImages = MutableLiveData<List<ItemUi.InfoSystemUi>>()
    private val loading = MutableLiveData<Boolean>()
    private val emptyList = MutableLiveData<Boolean>()

    /** The last gallery shown, so a tab change rebuilds the rows without waiting for a new one. */
    @Volatile
    private var gallery: Gallery? = null

    /** The user's saved pictures by id, whose state the rows show. */
    @Volatile
    private var savedImages: Map<ImageId, SavedImage> = emptyMap()

    /** The pictures of the category shown, in list order. */
    @Volatile
    private var shownImages: List<GalleryImageModel> = emptyList()

    override fun getCategories(): LiveData<List<HomeUi>> = categories

    override fun getSelectedCategory(): LiveData<HomeUi.CategoriesTabsUi> = selectedCategory

    override fun getFilteredImages(): LiveData<List<ItemUi.InfoSystemUi>> = filteredImages

    override fun getLoading(): LiveData<Boolean> = loading

    override fun getEmptyList(): LiveData<Boolean> = emptyList

    /** Every gallery from the interactor becomes the tabs and the selected category's pictures. */
    private suspend fun observeGallery() {
        interactor.galleryFlow.collect { result ->
            result.onSuccess { gallery ->
                mutex.withLock {
                    this.gallery = gallery
                    showGallery(gallery)
                }
                screenState.postValue(GalleryEventScreenState.Content)
            }.onFailure { error ->
                screenState.postValue(GalleryEventScreenState.Error(error))
            }
        }
    }

    /** Each change of the saved pictures shows the last gallery again with their state. */
    private suspend fun observeSavedImages() {
        interactor.savedImagesFlow.collect { saved ->
            mutex.withLock {
                savedImages = saved.associateBy { it.id }
                gallery?.let { showGallery(it) }
            }
        }
    }

    /**
     * Tabs are the regular and new categories (new keeps only pictures started, completed or
     * deleted, and is left out when none remain); only the selected category adds its pictures.
     */
    private fun showGallery(gallery: Gallery) {
        val tabCategories = gallery.categories.mapNotNull { category ->
            val images = category.images.map { it.withSavedState() }
            when (category.type) {
                CategoryType.NEW -> category.copy(
                    images = images.filter { it.inProgress || it.isCompleted == true || it.isDeleted },
                )
                CategoryType.ALL, CategoryType.CALENDAR, CategoryType.EVENT -> null
                else -> category.copy(images = images)
            }?.takeIf { it.images.isNotEmpty() }
        }
        val selected = tabCategories.firstOrNull { it.id == currentSelectedCategoryId }
            ?: tabCategories.firstOrNull { it.id == state.get().selectedCategoryId }
            ?: tabCategories.firstOrNull()
        val tabs = HomeUi.CategoriesTabsUi(
            selectedCategoryId = selected?.id?.value ?: -1L,
            items = tabCategories.map { TabItemUi(categoryId = it.id.value, title = it.name) },
        )
        selectedCategory.postValue(tabs)
        shownImages = selected?.images.orEmpty()
        val rows = gallery.categories.mapNotNull { it.toEventCategoryUi() } +
            shownImages.map { HomeUi.ImageUi(it.toImageItem()) }
        // The tabs row leads the rows: the floating tabs and News sit over it, the rows below it clear of them.
        categories.postValue(listOf(tabs) + rows)
        emptyList.postValue(rows.isEmpty())
    }

    /** The picture with its saved record's progress, completion and deletion, when it has one. */
    private fun GalleryImageModel.withSavedState() = savedImages[id]
        ?.let { copy(inProgress = it.inProgress, isCompleted = it.isCompleted, isDeleted = it.isDeleted) } ?: this

    // The picture's mode and its mark (as the gallery's merge gives it) as the cell reads them.
    private fun GalleryImageModel.toImageItem() = ImageItem(
        id = id.value,
        showModeIcon = showModeIcon,
        categoryId = categoryId?.value,
        imageMode = AccessType.valueOf(mode.name),
        previewUrl = previewPath?.fileUrlPath?.stringUrlPath,
        inProgress = inProgress,
        localPreviewPath = localPreviewPath?.filePath?.stringPath,
        isCompleted = isCompleted,
        isRewardShown = isRewardShown,
        isNewImage = isNew == true,
    )

    /**
     * An event category's card above the pictures, while its show window has not ended: coming
     * (before its start) or started, with the time left to its start or end.
     */
    private fun GalleryCategoryModel.toEventCategoryUi(): HomeUi.EventCategoryUi? {
        if (type != CategoryType.EVENT) return null
        val now = dateTimeProvider.currentTime.value
        if (endToShowAt != null && endToShowAt.value <= now) return null
        val event = EventTimeCalculator().computeEvent(startToShowAt?.value, endToShowAt?.value, now)
        return HomeUi.EventCategoryUi(
            categoryId = id.value,
            categoryName = name,
            expiredTime = event.currentExpiredTime?.let { DateUtils.formatElapsedTime(it / 1000) },
            eventCategoryType = event.type,
            titleBackgroundPath = titleBackgroundPath?.fileUrlPath?.stringUrlPath,
            imageBackgroundPath = imageBackgroundPath?.fileUrlPath?.stringUrlPath,
            iconPath = iconPath?.fileUrlPath?.stringUrlPath,
            badgePath = badgePath?.fileUrlPath?.stringUrlPath,
        )
    }

    /** The gallery's event categories with the end of their show windows. */
    private suspend fun observeEvents() {
        interactor.galleryFlow.collect { result ->
            result.onSuccess { gallery ->
                eventsUpdate.postValue(
                    gallery.categories.filter { it.type == CategoryType.EVENT }
                        .associate { it.id to it.endToShowAt }
                )
            }
        }
    }

    /** Each timed one-time offer's timer, by product id. */
    private suspend fun observeOffers() {
        interactor.offersFlow.collectLatest { offers ->
            val timers = offers.map { offer ->
                shopOfferTimer.checkTimerAndStartIfNeed(ShopItem.Purchase(offer)).map { offer.productId to it }
            }
            if (timers.isEmpty()) {
                offersUpdate.postValue(emptyMap())
            } else {
                val latest = HashMap<String, Any?>()
                merge(*timers.toTypedArray()).collect { (productId, value) ->
                    latest[productId] = value
                    offersUpdate.postValue(HashMap(latest))
                }
            }
        }
    }

    override fun onBackPressed() {
        interactor.onBackPressed()
    }

    /** Reloads the store; loading is reported at once, the new gallery comes through the flow. */
    override fun refresh() {
        loading.value = true
        viewModelScope.launch(dispatchers.io) {
            try {
                interactor.refresh()
            } finally {
                loading.postValue(false)
            }
        }
    }

    override fun onInfoBlockClicked(infoId: String) {
        interactor.onInfoBlockClicked(infoId)
    }

    override fun onInfoBlockShown(infoId: String) {
        interactor.onInfoBlockShown(infoId)
    }

    /** An event category's card tapped: its pictures open over the tabs. */
    override fun onCategorySelected(categoryId: Long) = interactor.onEventCategoryClicked(CategoryId(categoryId))

    /*
     * The header's calendar picture and the screen's return: where each leads (options menu) is
     * not routed from this screen yet.
     */

    override fun onImageClicked(item: ClickedImageItem) {}

    /** A picture cell tapped: the picture opens from the gallery. */
    override fun onImageClicked2(item: ClickedImageItem) = withShownImage(item) { image, startImageInfo, rect, badges ->
        interactor.onImageClicked(image.id.value, image.categoryId, startImageInfo, rect, badges)
    }

    /** The restart button of a picture's long-tap menu: the restart question opens for it. */
    override fun onClickedImageSelected(item: ClickedImageItem) = withShownImage(item) { image, startImageInfo, rect, badges ->
        interactor.onRestartImageClicked(image.id, image.categoryId, startImageInfo, rect, badges)
    }

    /**
     * Runs [action] with the cell's picture, its start from the gallery at its place in the category
     * shown (the first ten pictures of that list as its neighbours), the cell's rect and the badges
     * of its model; nothing when the picture is no longer shown.
     */
    private fun withShownImage(
        item: ClickedImageItem,
        action: (GalleryImageModel, StartImageInfo, Rect, PicturePreviewBadges) -> Unit,
    ) {
        val images = shownImages
        val index = images.indexOfFirst { it.id.value == item.imageItem.id }
        val image = images.getOrNull(index) ?: return
        val rect = item.clickedRect
        action(
            image,
            StartImageInfo(
                tabsSource = TabsSource.GALLERY,
                gameSource = GameSource.GALLERY,
                positionInCategory = PositionInCategory.Position(index + 1, images.take(10).map { it.id }),
                isStartedFromPreviousPopup = false,
            ),
            Rect(rect.left, rect.top, rect.right, rect.bottom),
            image.getBadges(
                InactiveMenuState.toImageLongTapMenuState(image, image.isFavoriteModeEnabled),
                emptyList(),
                false,
            ),
        )
    }

    override fun onImageItemSelected(item: ImageItem) = interactor.onDeleteImageClicked(ImageId(item.id))

    override fun onScreenClosed() {}

    /** A tab chosen becomes the shown category and its pictures replace the rows. */
    override fun showOptions(tab: TabItemUi) {
        currentSelectedCategoryId = CategoryId(tab.categoryId)
        viewModelScope.launch(dispatchers.computation) {
            mutex.withLock { gallery?.let { showGallery(it) } }
        }
    }

    override fun onHeaderItemPositionChanged(position: Int) {
        // Uses setValue, so this must run on the main thread.
        headerItemPosition.value = position
    }
}
