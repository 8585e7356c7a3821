/*
 * Runs the game's pause popup. It handles the close button, the "choose another picture" action,
 * the music, sound and vibration switches, the two recommended pictures and the long-tap menu, and
 * passes each to settings, the router or analytics. On init it starts the interstitial work and
 * loads the recommendations into viewState, which moves from Idle to Ready once. Interstitial
 * progress goes through setInnerState, which copies it into the shared screen state flags for the
 * loader, the showing ad and the later dialog-closed logging. A recommendation click reads the
 * Ready view state and throws before it is loaded, while long-tap menu events go unchanged to the
 * long-tap menu interactor.
 */
package com.garvolor.colorbynumber.domain.interactor.game_pause_popup

import com.garvolor.colorbynumber.domain.interactor.user_benefits.IUserBenefitsInteractor
import com.garvolor.colorbynumber.domain.interactor.store.IGalleryInteractor
import com.garvolor.colorbynumber.domain.interactor.IInterstitialInteractor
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
import com.garvolor.colorbynumber.ui.gallery.model.ImageItem
import com.garvolor.colorbynumber.domain.interactor.IAudioInteractor
import com.garvolor.colorbynumber.domain.interactor.IGameAnalyticsInteractor
import com.garvolor.colorbynumber.domain.interactor.IImageLongTapMenuInteractor
import com.garvolor.colorbynumber.domain.interactor.IPausePopupContentInteractor
import com.garvolor.colorbynumber.domain.interactor.IPopupInteractor
import com.garvolor.colorbynumber.domain.interactor.ISettingsAnalyticsInteractor
import com.garvolor.colorbynumber.domain.interactor.IVibrationInteractor
import com.garvolor.colorbynumber.domain.interactor.inventory.IInventoryInteractor
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import com.garvolor.common.mvvm.base.scope.ExitReason
import com.garvolor.colorbynumber.domain.repository.IImageRepository
import com.garvolor.colorbynumber.domain.repository.IRemoteConfigRepository
import com.garvolor.colorbynumber.domain.repository.ISettingsRepository
import com.garvolor.colorbynumber.domain.utils.IDeviceService
import com.garvolor.colorbynumber.domain.repository.IParcelizeRepository
import com.garvolor.colorbynumber.domain.utils.IPremiumPopupManager
import com.garvolor.colorbynumber.domain.utils.IUnlockImageRewardedPopupManager
import com.garvolor.common.mvvm.base.interactor.State
import com.garvolor.colorbynumber.domain.interactor.user_benefits.isPremiumImagesAsFree
import com.garvolor.colorbynumber.domain.model.BottomLeftBadge
import com.garvolor.colorbynumber.domain.model.BottomRightBadge
import com.garvolor.colorbynumber.domain.model.GameExitSource
import com.garvolor.colorbynumber.domain.model.GameStartInterstitialPlacement
import com.garvolor.colorbynumber.domain.model.InterstitialPlacement
import com.garvolor.colorbynumber.domain.model.PositionInCategory
import com.garvolor.colorbynumber.domain.model.TopLeftBadge
import com.garvolor.colorbynumber.domain.model.TopRightBadge
import com.garvolor.colorbynumber.domain.model.infosystem.RewardedPicturesType
import com.garvolor.colorbynumber.domain.model.store.ImageMode
import com.garvolor.vbplugin.domain.android.PluginDomainApi.INativeInterstitialInteractor
import kotlinx.coroutines.flow.first

/**
 * Interactor behind the pause popup; the injected State is the shared screen state that
 * setInnerState writes and the analytics and routing calls read.
 */
internal class GamePausePopupFragmentInteractor @Inject constructor(
    private val state: State<IGamePausePopupFragmentState>,
    private val router: IGamePausePopupFragmentRouter,
    private val params: IFragmentInteractorParams,
    private val dispatchers: IDispatchers,
    fragmentLifecycle: IFragmentLifecycle,
    private val fragmentNavigationLifecycle: IFragmentNavigationLifecycle,
    private val fragmentAnalyticsInteractor: IGamePausePopupFragmentAnalyticsInteractor,
    private val remoteConfigRepository: IRemoteConfigRepository,
    private val imageRepository: IImageRepository,
    audioInteractor: IAudioInteractor,
    private val vibrationInteractor: IVibrationInteractor,
    private val settingsRepository: ISettingsRepository,
    private val interstitialInteractor: IInterstitialInteractor,
    private val pausePopupContentInteractor: IPausePopupContentInteractor,
    private val galleryInteractor: IGalleryInteractor,
    private val userBenefitsInteractor: IUserBenefitsInteractor,
    private val premiumPopupManager: IPremiumPopupManager,
    private val rewardedPopupManager: IUnlockImageRewardedPopupManager,
    private val parcelizeRepository: IParcelizeRepository,
    private val gameAnalyticsInteractor: IGameAnalyticsInteractor,
    private val deviceService: IDeviceService,
    private val popupInteractor: IPopupInteractor,
    private val settingsAnalyticsInteractor: ISettingsAnalyticsInteractor,
    private val inventoryInteractor: IInventoryInteractor,
    private val imageLongTapMenuInteractor: IImageLongTapMenuInteractor,
    private val dateTimeProvider: IDateTimeProvider
) : IGamePausePopupFragmentInteractorDi {

    // Last interstitial phase passed to setInnerState; it starts as Initial, which maps to the
    // same flags as Idle.
    private var innerState: InnerState = InnerState.Initial

    // Starts Idle and is set to Ready by the coroutine launched in init; handleRecommendationClick
    // treats Idle as an illegal state.
    override val viewState: MutableStateFlow<ViewState> = MutableStateFlow<ViewState>(ViewState.Idle)
    // The long-tap menu state comes straight from the menu interactor's flow, not from this class.
    override val imageLongTapMenuStateFlow = imageLongTapMenuInteractor.menuStateFlow

    // These lifecycle calls keep the IGamePausePopupFragmentInteractorDi defaults (they do nothing).
    override fun onViewPaused() {
        super<IGamePausePopupFragmentInteractorDi>.onViewPaused()
    }

    override fun onViewResumed() {
        super<IGamePausePopupFragmentInteractorDi>.onViewResumed()
    }

    override fun onBackPressed() {
        // The close reason is logged synchronously, before the router call is launched in the
        // screen's coroutine scope.
        fragmentAnalyticsInteractor.onScreenClosedByCloseButton()
        params.coroutineScope.launch { router.closeGamePausePopup() }
    }

    override fun onChooseAnotherPicture() {
        // Leaves the game scene for the tabs with HOME as the exit source; unlike back press, no
        // close event is logged here.
        params.coroutineScope.launch { router.exitFromGameSceneToTabs(GameExitSource.HOME) }
    }

    override fun onRecommendationLeftClicked(clickedRect: Rect) {
        // Both sides share handleRecommendationClick; only the selector differs, picking which
        // picture of the Loaded pair to open.
        handleRecommendationClick(clickedRect) { it.left }
    }

    override fun onRecommendationRightClicked(clickedRect: Rect) {
        handleRecommendationClick(clickedRect) { it.right }
    }

    override fun onRecommendationLoaded(imageId: ImageId) {
        // The category is found from the current recommendations; when the view is not Ready, the
        // list is Empty or neither side has this id, categoryId is null and the shown event is
        // still logged. If both sides have the same id, firstOrNull picks the left one.
        val loaded = (viewState.value as? ViewState.Ready)?.recommendations as? Recommendations.Loaded
        val categoryId = listOfNotNull(loaded?.left, loaded?.right).firstOrNull { it.id == imageId }?.categoryId
        fragmentAnalyticsInteractor.onRecommendationShown(imageId.value, categoryId)
    }

    override fun onMusicSwitchChanged(checked: Boolean) {
        // The switches only persist the new value; nothing here updates the view state for them.
        params.coroutineScope.launch { settingsRepository.setMusicEnabled(checked) }
    }

    override fun onSoundSwitchChanged(checked: Boolean) {
        params.coroutineScope.launch { settingsRepository.setSoundsEnabled(checked) }
    }

    override fun onVibrationSwitchChanged(checked: Boolean) {
        params.coroutineScope.launch { settingsRepository.setVibrationEnabled(checked) }
    }

    // Saving, restoring and destroying also only call the interface defaults.
    override fun onSaveInstanceState() {
        super<IGamePausePopupFragmentInteractorDi>.onSaveInstanceState()
    }

    override fun onRestoreInstanceState() {
        super<IGamePausePopupFragmentInteractorDi>.onRestoreInstanceState()
    }

    override fun onDestroy() {
        super<IGamePausePopupFragmentInteractorDi>.onDestroy()
    }

    // The restored flag controls both the one-time analytics below and how initInterstitial
    // reports loading.
    override fun init(restored: Boolean) {
        // The long-tap menu is initialised on every call, restored or not.
        imageLongTapMenuInteractor.init()
        val scope = params.coroutineScope
        // A new popup reports its opening and interrupts the game once; a restored one did already.
        if (!restored) {
            // A popup the game opened by itself logs onScreenOpenedByShown; one the user opened
            // logs onScreenOpenedByUser.
            if (state.get().isPopupShownAutomatically) {
                fragmentAnalyticsInteractor.onScreenOpenedByShown()
            } else {
                fragmentAnalyticsInteractor.onScreenOpenedByUser()
            }
            gameAnalyticsInteractor.logDialogAppeared(state.get().gameInfo)
        }
        // The two launches run independently, so recommendations do not wait for the interstitial.
        // initInterstitial launches its own coroutines and returns at once.
        scope.launch { initInterstitial(restored) }
        // getRecommendations returns Empty instead of failing, so the view always reaches Ready,
        // but Ready with Empty makes recommendation clicks throw.
        scope.launch { viewState.value = ViewState.Ready(recommendations = getRecommendations()) }
    }

    // Resume is requested when the popup is popped while its flag is set (set from the start, and
    // again once an interstitial was shown). The flag is cleared before launching, so a second
    // POPPED exit does not resume the game twice.
    override fun onExit(exitReason: ExitReason) {
        // Other exit reasons leave shouldTriggerResumeRequest untouched.
        if (exitReason == ExitReason.POPPED) {
            if (state.get().shouldTriggerResumeRequest) {
                state.update { it.copy(shouldTriggerResumeRequest = false) }
                // Main.immediate runs the log without a dispatch when already on the main thread;
                // it reads gameInfo from the state after the flag update above.
                params.coroutineScope.launch(dispatchers.main.immediate) { gameAnalyticsInteractor.logDialogClosed(state.get().gameInfo) }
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

    // The preload and the wait for the result run concurrently and both call setInnerState, so the
    // last one to finish decides the loader and showing flags. Idle written after
    // InterstitialShown clears only those two flags; shouldTriggerResumeRequest stays true.
    private fun initInterstitial(restored: Boolean) {
        val scope = params.coroutineScope
        scope.launch {
            // A restored popup skips the loader but still preloads.
            if (!restored) setInnerState(InnerState.InterstitialLoading)
            interstitialInteractor.preload(toGamePlacement())
            setInnerState(InnerState.Idle)
        }
        scope.launch {
            setInnerState(InnerState.InterstitialShowing)
            // The first result decides: Skipped gives Idle, and any other result gives
            // InterstitialShown.
            if (awaitToGameInterstitial(restored)) {
                setInnerState(InnerState.InterstitialShown)
            } else {
                setInnerState(InnerState.Idle)
            }
        }
    }

    // Each phase maps to a fixed pair of loader and showing flags. Only InterstitialShown sets
    // shouldTriggerResumeRequest, and none of the phases sets it back to false, which only onExit
    // does.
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

    private fun handleRecommendationClick(
        clickedRect: Rect,
        selectItem: (Recommendations.Loaded) -> RecommendationItem
    ) {
        // The preconditions are a Ready view with Loaded recommendations; either missing throws
        // IllegalStateException synchronously in the caller.
        val vs = viewState.value

        val rec = when (vs) {
            ViewState.Idle -> throw IllegalStateException()
            is ViewState.Ready -> vs.recommendations
        }

        when (rec) {
            Recommendations.Empty -> throw IllegalStateException()
            is Recommendations.Loaded -> {
                // openGame suspends to read gallery, benefits and config, so it runs in the
                // screen's scope.
                params.coroutineScope.launch {
                    openGame(selectItem(rec), clickedRect)
                }
            }
        }
    }

    private suspend fun getRecommendations(): Recommendations {
        // The remote config decides first: NONE returns Empty without asking for next images, and
        // both other values fetch the same two ids.
        val nextImages = when (remoteConfigRepository.getCurrentCached().showNextPictureOnPausePopup) {
            NextPictureType.NONE -> return Recommendations.Empty
            NextPictureType.PICTURES_ONLY, NextPictureType.PICTURES_AND_INFO_SYSTEM -> {
                pausePopupContentInteractor.getNextTwoImages()
            }
        }.getOrNull()

        // Without a cached gallery there is nothing to build items from, so the result is Empty.
        val gallery = galleryInteractor.getCurrentCached().getOrNull() ?: return Recommendations.Empty

        // Both sides are looked up in the cached gallery; a side it does not hold leaves the
        // recommendations Empty.
        var left: RecommendationItem? = null
        var right: RecommendationItem? = null

        // Favourite ids are collected once per call from all stored images and checked for each
        // built item.
        val favoriteImageIds = imageRepository.getAllImages().filter { it.isFavorite }.map { it.id }
        val likeEnabled = remoteConfigRepository.getSnapshot().likeEnabled

        // Categories are walked in the gallery's order. If an id occurs in several categories, the
        // first match is kept because each side is only assigned while still null.
        for (category in gallery.categories) {
            // Stops scanning categories once both sides are filled.
            if (left != null && right != null) break
            for (image in category.images) {
                // Index 0 of the next images is the left side and index 1 the right. With fewer
                // than two ids, getOrNull yields null for the missing side, which then stays null
                // and gives Empty.
                if (left == null && image.id == nextImages?.getOrNull(0)) {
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
                // Checked in the same iteration as the left side, so if ids 0 and 1 are equal, one
                // image fills both sides.
                if (right == null && image.id == nextImages?.getOrNull(1)) {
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

        // Both sides are required; finding only one still gives Empty.
        return if (left != null && right != null) {
            Recommendations.Loaded(left, right)
        } else {
            Recommendations.Empty
        }
    }

    // The interstitial that may show when the player goes from the popup back to the game: the
    // background placement for a popup the game showed by itself.
    private fun toGamePlacement() = if (state.get().isPopupShownAutomatically) {
        // Used only for the preload; awaitToGameInterstitial picks the matching result flow by the
        // same flag.
        InterstitialPlacement.FROM_BACKGROUND_PAUSE_POPUP_TO_GAME
    } else {
        InterstitialPlacement.FROM_PAUSE_POPUP_TO_GAME
    }

    // Waits for that interstitial's result for this screen; true when an ad was shown.
    private suspend fun awaitToGameInterstitial(restored: Boolean): Boolean {
        val results = if (state.get().isPopupShownAutomatically) {
            interstitialInteractor.getFromBackgroundPausePopupToGameFlow(params.screenKey, restored)
        } else {
            interstitialInteractor.getPausePopupToGameFlow(params.screenKey, restored)
        }
        // first() suspends until the flow emits for this screen key; any result other than Skipped
        // counts as shown.
        return results.first() != INativeInterstitialInteractor.Result.Skipped
    }

    // A recommended picture opens as a tapped gallery picture does: a premium one the user has no
    // benefit for offers premium, a locked rewarded one offers its rewarded ad, else the game start
    // popup opens over the game scene. A picture already in progress always opens.
    private suspend fun openGame(item: RecommendationItem, clickedRect: Rect) {
        // The recommended item carries the full gallery image model, so the unlock checks below
        // read its mode and progress directly.
        val image = item.image
        val gameMode = galleryInteractor.getGameModeByCategoryId(item.categoryId)
        val gameState = state.get()
        fragmentAnalyticsInteractor.onRecommendationClicked(item.id.value, gameMode, item.categoryId, item.imageMode, item.imageSource)
        // Takes the current benefits once; later changes do not affect this click.
        val benefits = userBenefitsInteractor.userBenefitsFlow.first()
        // The image argument is built before the branch with no category position and all badges
        // None. The rewarded dialog and the game start popup use it; the premium dialog does not.
        val imageArg = parcelizeRepository.createImageArg(
            image,
            gameMode,
            clickedRect,
            PositionInCategory.None,
            PicturePreviewBadges(TopLeftBadge.None, TopRightBadge.None, BottomLeftBadge.None, BottomRightBadge.None),
        )
        when {
            // Premium is checked first. A premium picture without the premium-as-free benefit that
            // is not in progress opens the premium dialog; the same picture in progress falls to
            // the last branch and opens.
            image.mode == ImageMode.PREMIUM && !isPremiumImagesAsFree(benefits) && !image.inProgress ->
                premiumPopupManager.showPremiumDialogForUnlockImage(GameSource.GAME_PAUSE)
            // The rewarded dialog shows only when rewarded pictures are not free for the user, the
            // remote config type is REWARDED and the picture is not in progress; any other type
            // falls to the last branch.
            image.mode == ImageMode.REWARDED
                    && !benefits.rwImagesAsFree
                    && remoteConfigRepository.getCurrentCached().rewardedPicturesType == RewardedPicturesType.REWARDED
                    && !image.inProgress ->
                rewardedPopupManager.showRewardDialog(imageArg, gameState.tabsSource, GameSource.GAME_PAUSE)
            else -> {
                // A close event is logged only on this path, where the popup gives way to the new
                // picture.
                fragmentAnalyticsInteractor.onScreenClosedByStartNewPicture()
                router.openGameStartPopupOverGameSceneFromPause(
                    imageArg,
                    false,
                    gameState.tabsSource,
                    GameSource.GAME_PAUSE,
                    GameStartInterstitialPlacement.LevelStartFromPause,
                )
            }
        }
    }

    // The five interstitial phases; setInnerState turns each into the flags stored in the shared
    // state.
    private sealed class InnerState {
        object Initial : InnerState()
        object Idle : InnerState()
        object InterstitialLoading : InnerState()
        object InterstitialShowing : InnerState()
        object InterstitialShown : InnerState()
    }
}
