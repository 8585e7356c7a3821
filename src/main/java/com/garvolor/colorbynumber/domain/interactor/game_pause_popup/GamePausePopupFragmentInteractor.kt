package com.garvolor.colorbynumber.domain.interactor.game_pause_popup

import com.garvolor.colorbynumber.domain.interactor.user_benefits.IUserBenefitsInteractor
import com.garvolor.colorbynumber.domain.interactor.store.IGalleryInteractor
import com.garvolor.colorbynumber.domain.interactor.InterstitialInteractor
import com.garvolor.colorbynumber.domain.model.CategoryId
import com.garvolor.colorbynumber.domain.model.GameSource
import com.garvolor.colorbynumber.domain.model.ImageId
import com.garvolor.colorbynumber.domain.model.PicturePreviewBadges
import com.garvolor.colorbynumber.domain.model.Rect
import com.garvolor.colorbynumber.domain.model.RectF
import com.garvolor.colorbynumber.domain.model.StartImageInfo
import com.garvolor.colorbynumber.domain.model.gallery.CategoryType
import com.garvolor.colorbynumber.domain.model.remote_config.NextPictureType
import com.garvolor.colorbynumber.domain.model.store.GalleryImageModel
import com.garvolor.common.time.IDateTimeProvider
import com.garvolor.common.coroutines.IDispatchers
import com.garvolor.colorbynumber.domain.core.IFragmentInteractorParams
import com.garvolor.colorbynumber.domain.core.IFragmentLifecycle
import com.garvolor.colorbynumber.domain.core.IFragmentNavigationLifecycle
import galleryitems.ImageItem
import com.garvolor.colorbynumber.domain.interactor.IAudioInteractor
import interactors.IGalleryActionsHandler
import com.garvolor.colorbynumber.domain.interactor.IGameAnalyticsInteractor
import interactors.IImageLongTapHandler
import com.garvolor.colorbynumber.domain.interactor.IImageLongTapMenuInteractor
import com.garvolor.colorbynumber.domain.interactor.IPausePopupContentInteractor
import com.garvolor.colorbynumber.domain.interactor.IPopupInteractor
import com.garvolor.colorbynumber.domain.interactor.ISettingsAnalyticsInteractor
import com.garvolor.colorbynumber.domain.interactor.IVibrationInteractor
import interactors.RecommendationsInteractor
import com.garvolor.colorbynumber.domain.interactor.inventory.IInventoryInteractor
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import com.garvolor.common.mvvm.base.scope.ExitReason
import pausepopup.GamePausePopupState
import pausepopup.IFragmentAnalyticsInteractor
import pausepopup.IGamePausePopupInteractor
import pausepopup.IGamePausePopupRouter
import pausepopup.RecommendationItem
import pausepopup.Recommendations
import pausepopup.ViewState
import com.garvolor.colorbynumber.domain.repository.IImageRepository
import com.garvolor.colorbynumber.domain.repository.IRemoteConfigRepository
import com.garvolor.colorbynumber.domain.repository.ISettingsRepository
import com.garvolor.colorbynumber.domain.utils.IDeviceService
import services.IImageModelFactory
import com.garvolor.colorbynumber.domain.utils.IPremiumPopupManager
import services.UnlockImageRewardedPopupManager
import com.garvolor.common.mvvm.base.interactor.State

internal class GamePausePopupFragmentInteractor @Inject constructor(
    private val state: State<GamePausePopupState>,
    private val router: IGamePausePopupRouter,
    private val params: IFragmentInteractorParams,
    private val dispatchers: IDispatchers,
    fragmentLifecycle: IFragmentLifecycle,
    private val fragmentNavigationLifecycle: IFragmentNavigationLifecycle,
    private val fragmentAnalyticsInteractor: IFragmentAnalyticsInteractor,
    private val remoteConfigRepository: IRemoteConfigRepository,
    private val imageRepository: IImageRepository,
    audioInteractor: IAudioInteractor,
    private val vibrationInteractor: IVibrationInteractor,
    private val settingsRepository: ISettingsRepository,
    private val interstitialInteractor: InterstitialInteractor,
    private val pausePopupContentInteractor: IPausePopupContentInteractor,
    private val galleryInteractor: IGalleryInteractor,
    recommendationsInteractor: RecommendationsInteractor,
    private val userBenefitsInteractor: IUserBenefitsInteractor,
    private val premiumPopupManager: IPremiumPopupManager,
    private val rewardedPopupManager: UnlockImageRewardedPopupManager,
    private val imageModelFactory: IImageModelFactory,
    private val gameAnalyticsInteractor: IGameAnalyticsInteractor,
    private val deviceService: IDeviceService,
    private val popupInteractor: IPopupInteractor,
    private val settingsAnalyticsInteractor: ISettingsAnalyticsInteractor,
    private val inventoryInteractor: IInventoryInteractor,
    private val imageLongTapMenuInteractor: IImageLongTapMenuInteractor,
    private val dateTimeProvider: IDateTimeProvider
) : IGamePausePopupInteractor, IImageLongTapHandler, IGalleryActionsHandler {

    private var innerState: InnerState = InnerState.Initial

    override val viewState: MutableStateFlow<ViewState> = MutableStateFlow<ViewState>(ViewState.Idle)
    // Menu state is exposed straight from the long-tap menu interactor. The long-tap and favorite
    // callbacks below forward to it unchanged.
    override val imageLongTapMenuStateFlow = imageLongTapMenuInteractor.menuStateFlow

    // The class inherits this member from more than one interface, so it names the
    // IGamePausePopupInteractor implementation explicitly. The other super-qualified overrides
    // below do the same.
    override fun onViewPaused() {
        super<IGamePausePopupInteractor>.onViewPaused()
    }

    override fun onViewResumed() {
        super<IGamePausePopupInteractor>.onViewResumed()
    }

    override fun onBackPressed() {
        params.coroutineScope.launch { router.back() }
    }

    override fun onChooseAnotherPicture() {
        params.coroutineScope.launch { router.openGallery() }
    }

    override fun onRecommendationLeftClicked(clickedRect: Rect) {
        handleRecommendationClick(clickedRect) { it.left }
    }

    override fun onRecommendationRightClicked(clickedRect: Rect) {
        handleRecommendationClick(clickedRect) { it.right }
    }

    override fun onRecommendationLoaded(imageId: ImageId) {
        params.coroutineScope.launch { gameAnalyticsInteractor.onRecommendationShown(imageId) }
    }

    override fun onMusicSwitchChanged(checked: Boolean) {
        params.coroutineScope.launch { settingsRepository.setMusicEnabled(checked) }
    }

    override fun onSoundSwitchChanged(checked: Boolean) {
        params.coroutineScope.launch { settingsRepository.setSoundEnabled(checked) }
    }

    override fun onVibrationSwitchChanged(checked: Boolean) {
        params.coroutineScope.launch { settingsRepository.setVibrationEnabled(checked) }
    }

    override fun onSaveInstanceState() {
        super<IGamePausePopupInteractor>.onSaveInstanceState()
    }

    override fun onRestoreInstanceState() {
        super<IGamePausePopupInteractor>.onRestoreInstanceState()
    }

    override fun onDestroy() {
        super<IGamePausePopupInteractor>.onDestroy()
    }

    // Interstitial handling and recommendation loading run in separate coroutines, so the popup
    // can become Ready before, during or after the interstitial.
    override fun init(restored: Boolean) {
        imageLongTapMenuInteractor.init()
        val scope = params.coroutineScope
        scope.launch { initInterstitial(restored) }
        scope.launch { viewState.value = ViewState.Ready(recommendations = getRecommendations()) }
    }

    // Resume is requested only when the popup is popped after an interstitial was shown. The flag
    // is cleared before launching, so a second POPPED exit does not resume the game twice.
    override fun onExit(exitReason: ExitReason) {
        if (exitReason == ExitReason.POPPED) {
            if (state.get().shouldTriggerResumeRequest) {
                state.update { it.copy(shouldTriggerResumeRequest = false) }
                // The immediate main dispatcher runs resumeGame without a further dispatch when
                // already on the main thread.
                params.coroutineScope.launch(dispatchers.main.immediate) { router.resumeGame() }
            }
        }
    }

    override fun onAddToFavoriteAnimationFinished(imageItem: ImageItem) {
        imageLongTapMenuInteractor.onAddToFavoriteAnimationFinished(imageItem)
    }

    override fun onAddToFavoriteAnimationStarted(imageItem: ImageItem) {
        imageLongTapMenuInteractor.onAddToFavoriteAnimationStarted(imageItem)
    }

    override fun onCloseMenuClicked(imageId: ImageId, categoryId: CategoryId?) {
        imageLongTapMenuInteractor.onCloseMenuClicked(imageId, categoryId)
    }

    override fun onDeleteImageClicked(imageId: ImageId, gameSource: GameSource) {
        imageLongTapMenuInteractor.onDeleteImageClicked(imageId, gameSource)
    }

    override fun onItemsScrolled() {
        imageLongTapMenuInteractor.onItemsScrolled()
    }

    override fun onLongTapModeEnabled(imageId: ImageId, categoryId: CategoryId?, excludedAreas: List<RectF>) {
        imageLongTapMenuInteractor.onLongTapModeEnabled(imageId, categoryId, excludedAreas)
    }

    override fun onRemoveFromFavoriteAnimationFinished(imageItem: ImageItem) {
        imageLongTapMenuInteractor.onRemoveFromFavoriteAnimationFinished(imageItem)
    }

    override fun onRemoveFromFavoriteAnimationStarted(imageItem: ImageItem) {
        imageLongTapMenuInteractor.onRemoveFromFavoriteAnimationStarted(imageItem)
    }

    override fun onRestartImageClicked(
        imageId: ImageId,
        categoryId: CategoryId?,
        startImageInfo: StartImageInfo,
        clickedRect: Rect,
        badges: PicturePreviewBadges
    ) {
        imageLongTapMenuInteractor.onRestartImageClicked(imageId, categoryId, startImageInfo, clickedRect, badges)
    }

    // Loading and showing are launched as two independent coroutines, so whichever calls
    // setInnerState last decides the visible flags. On a restored popup the loading state is
    // skipped, so the loader is not shown again.
    private fun initInterstitial(restored: Boolean) {
        val scope = params.coroutineScope
        scope.launch {
            if (!restored) setInnerState(InnerState.InterstitialLoading)
            interstitialInteractor.load()
            setInnerState(InnerState.Idle)
        }
        scope.launch {
            setInnerState(InnerState.InterstitialShowing)
            if (interstitialInteractor.show(restored)) {
                setInnerState(InnerState.InterstitialShown)
            } else {
                setInnerState(InnerState.Idle)
            }
        }
    }

    // Each state maps to a fixed pair of loader and interstitial flags. Only InterstitialShown
    // sets shouldTriggerResumeRequest, and no state here clears it; only onExit does.
    private fun setInnerState(innerState: InnerState) {
        this.innerState = innerState
        when (innerState) {
            InnerState.Initial, InnerState.Idle ->
                state.update { it.copy(isLoaderVisible = false, isInterstitialShowing = false) }
            InnerState.InterstitialLoading ->
                state.update { it.copy(isLoaderVisible = true, isInterstitialShowing = false) }
            InnerState.InterstitialShowing ->
                state.update { it.copy(isLoaderVisible = false, isInterstitialShowing = true) }
            InnerState.InterstitialShown ->
                state.update { it.copy(isLoaderVisible = false, isInterstitialShowing = false, shouldTriggerResumeRequest = true) }
        }
    }

    // Precondition: clicks arrive only after viewState is Ready with Loaded recommendations. Idle
    // or Empty throws IllegalStateException. selectItem picks the left or right item.
    private fun handleRecommendationClick(
        clickedRect: Rect,
        selectItem: (Recommendations.Loaded) -> RecommendationItem
    ) {
        val vs = viewState.value

        val rec = when (vs) {
            ViewState.Idle -> throw IllegalStateException()
            is ViewState.Ready -> vs.recommendations
        }

        when (rec) {
            Recommendations.Empty -> throw IllegalStateException()
            is Recommendations.Loaded -> {
                params.coroutineScope.launch {
                    router.openGame(selectItem(rec), clickedRect)
                }
            }
        }
    }

    // Returns Empty when the remote config disables next pictures, when the cached gallery is
    // unavailable, or when either side cannot be filled. A single found image still gives Empty.
    private suspend fun getRecommendations(): Recommendations {
        val nextImages = when (remoteConfigRepository.getCurrentCached().showNextPictureOnPausePopup) {
            NextPictureType.NONE -> return Recommendations.Empty
            NextPictureType.PICTURES_ONLY, NextPictureType.PICTURES_AND_INFO_SYSTEM -> {
                pausePopupContentInteractor.getNextTwoImages()
            }
        }.getOrNull()

        val gallery = galleryInteractor.getCurrentCached().getOrNull() ?: return Recommendations.Empty

        // The lambda is invoked once for each side missing from the gallery, so
        // getRecommendationSlots can run twice.
        val loadSlots = suspend { pausePopupContentInteractor.getRecommendationSlots(nextImages) }

        val images = gallery.categories.asSequence()
            .sortedBy { it.order }
            .map { it.images }
            .flatten()

        // This pass only checks whether each next id exists in the gallery. Matching items are
        // built later in the category loop.
        val iterator = images.iterator()
        var firstImage: GalleryImageModel? = null
        var secondImage: GalleryImageModel? = null
        while ((firstImage == null || secondImage == null) && iterator.hasNext()) {
            val image = iterator.next()
            if (image.id == nextImages?.first) firstImage = image
            if (image.id == nextImages?.second) secondImage = image
        }

        // Images missing from the cached gallery are taken from the recommendation slots
        var left: RecommendationItem? = if (firstImage != null) {
            null
        } else {
            loadSlots()?.firstSlot?.let { slot ->
                RecommendationItem(
                    slot.image.id,
                    slot.image,
                    slot.image.categoryId,
                    slot.image.previewPath,
                    slot.image.mode,
                    slot.image.imageSource,
                    slot.image.eventIconPath,
                    dateTimeProvider.getDayOfMonth(slot.image.publishedAt).takeIf {
                        gallery.categories.firstOrNull { category -> category.id == slot.image.categoryId }
                            ?.type == CategoryType.CALENDAR
                    },
                    slot.isFavorite,
                    slot.isFavoriteModeEnabled
                )
            }
        }

        var right: RecommendationItem? = if (secondImage != null) {
            null
        } else {
            loadSlots()?.secondSlot?.let { slot ->
                RecommendationItem(
                    slot.image.id,
                    slot.image,
                    slot.image.categoryId,
                    slot.image.previewPath,
                    slot.image.mode,
                    slot.image.imageSource,
                    slot.image.eventIconPath,
                    dateTimeProvider.getDayOfMonth(slot.image.publishedAt).takeIf {
                        gallery.categories.firstOrNull { category -> category.id == slot.image.categoryId }
                            ?.type == CategoryType.CALENDAR
                    },
                    slot.isFavorite,
                    slot.isFavoriteModeEnabled
                )
            }
        }

        // For gallery items, favorite state comes from the image repository and the like flag from
        // the remote config snapshot.
        val favoriteImageIds = imageRepository.getAllImages().filter { it.isFavorite }.map { it.id }
        val likeEnabled = remoteConfigRepository.getSnapshot().likeEnabled

        // Categories are walked in order. If an id occurs in several categories, the first match
        // is kept because each side is only assigned while still null.
        for (category in gallery.categories.sortedBy { it.order }) {
            // Both sides may already be filled from slots, in which case no scan is needed.
            if (left != null && right != null) break
            for (image in category.images) {
                if (left == null && image.id == nextImages?.first) {
                    left = RecommendationItem(
                        image.id,
                        image,
                        image.categoryId,
                        image.previewPath,
                        image.mode,
                        image.imageSource,
                        image.eventIconPath,
                        dateTimeProvider.getDayOfMonth(image.publishedAt).takeIf {
                            gallery.categories.firstOrNull { category -> category.id == image.categoryId }
                                ?.type == CategoryType.CALENDAR
                        },
                        favoriteImageIds.contains(image.id),
                        likeEnabled
                    )
                }
                if (right == null && image.id == nextImages?.second) {
                    right = RecommendationItem(
                        image.id,
                        image,
                        image.categoryId,
                        image.previewPath,
                        image.mode,
                        image.imageSource,
                        image.eventIconPath,
                        dateTimeProvider.getDayOfMonth(image.publishedAt).takeIf {
                            gallery.categories.firstOrNull { category -> category.id == image.categoryId }
                                ?.type == CategoryType.CALENDAR
                        },
                        favoriteImageIds.contains(image.id),
                        likeEnabled
                    )
                }
                if (left != null && right != null) break
            }
        }

        return if (left != null && right != null) {
            Recommendations.Loaded(left, right)
        } else {
            Recommendations.Empty
        }
    }

    // These states track the interstitial flow. They drive the loader and interstitial flags
    // written to the saved state.
    private sealed class InnerState {
        object Initial : InnerState()
        object Idle : InnerState()
        object InterstitialLoading : InnerState()
        object InterstitialShowing : InnerState()
        object InterstitialShown : InnerState()
    }
}
