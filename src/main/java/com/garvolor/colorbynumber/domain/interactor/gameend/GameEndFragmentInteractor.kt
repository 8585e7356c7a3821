/*
 * Drives the screen shown after a picture is finished. init starts concurrent coroutines that log
 * the completion, enable input, offer the optional button, report the screen and listen to the
 * game-end-to-gallery interstitial. The other callbacks forward long-tap and click events to their
 * own interactors or send analytics. Screen data is read from the shared State holder, and
 * launchAnimationDone writes back whether rate-us may show and that the animation was processed.
 * Every exit, whether from back or from the game end's button, first stores its destination in
 * pendingExit and then shows the interstitial; only the collector started by init reads and clears
 * that field and routes the screen.
 */
package com.garvolor.colorbynumber.domain.interactor.gameend

import com.garvolor.colorbynumber.domain.interactor.ImageClickInteractor
import com.garvolor.colorbynumber.domain.model.CategoryId
import com.garvolor.colorbynumber.domain.model.GameSource
import com.garvolor.colorbynumber.domain.model.ImageId
import com.garvolor.colorbynumber.domain.model.LongTapMenuImageInfo
import com.garvolor.colorbynumber.domain.model.PicturePreviewBadges
import com.garvolor.colorbynumber.domain.model.Rect
import com.garvolor.colorbynumber.domain.model.RectF
import com.garvolor.colorbynumber.domain.model.StartImageInfo
import com.garvolor.colorbynumber.domain.model.analytics.param.AnalyticsGameEndAction
import com.garvolor.colorbynumber.domain.utils.SingleJobCoroutineLauncher
import com.garvolor.colorbynumber.domain.interactor.toSource
import com.garvolor.colorbynumber.domain.model.analytics.param.AnalyticsInfoSystemContentParam
import com.garvolor.colorbynumber.domain.model.analytics.param.AnalyticsInfoSystemPositionParam
import com.garvolor.colorbynumber.domain.model.infosystem.InfoSystemItemType
import com.garvolor.colorbynumber.domain.model.remote_config.GameEndButton
import com.garvolor.colorbynumber.domain.model.remote_config.RateUsAppearanceSpot
import com.garvolor.colorbynumber.domain.model.store.ImageMode
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import com.garvolor.colorbynumber.domain.interactor.game_libgdx.IGameDataProviderDomain
import com.garvolor.common.platform.IDeviceInfoTracker
import com.garvolor.colorbynumber.domain.core.IFragmentInteractorParams
import com.garvolor.colorbynumber.domain.core.IFragmentLifecycle
import com.garvolor.colorbynumber.domain.core.IFragmentNavigationLifecycle
import com.garvolor.colorbynumber.domain.model.RecommendationPosition
import com.garvolor.colorbynumber.domain.repository.IGamePlayDataRepository
import com.garvolor.colorbynumber.domain.repository.IImageRepository
import com.garvolor.colorbynumber.domain.repository.IRemoteConfigRepository
import com.garvolor.colorbynumber.domain.repository.IStatsAnalyticsRepository
import com.garvolor.common.time.IDateTimeProvider
import com.garvolor.common.coroutines.IApplicationScope
import com.garvolor.common.coroutines.IDispatchers
import com.garvolor.colorbynumber.domain.interactor.IAnalyticsInteractor
import com.garvolor.colorbynumber.domain.interactor.IBackToGalleryScrollInteractor
import com.garvolor.colorbynumber.domain.interactor.IImageLongTapMenuInteractor
import com.garvolor.colorbynumber.domain.interactor.IInterstitialInteractor
import com.garvolor.colorbynumber.domain.interactor.IRateUsInteractor
import com.garvolor.colorbynumber.domain.interactor.store.IGalleryInteractor
import com.garvolor.common.mvvm.base.interactor.State
import com.garvolor.common.mvvm.base.scope.ExitReason

/**
 * Its flows start in fixed values, with input off and game data not prepared, until the coroutines
 * started by init update them.
 */
class GameEndFragmentInteractor @Inject constructor(
    private val applicationScope: IApplicationScope,
    private val state: State<IGameEndFragmentState>,
    private val router: IGameEndFragmentRouter,
    private val fragmentLifecycle: IFragmentLifecycle,
    private val fragmentNavigationLifecycle: IFragmentNavigationLifecycle,
    private val gameEndFragmentAnalyticsInteractor: IGameEndFragmentAnalyticsInteractor,
    private val imageRepository: IImageRepository,
    private val analyticsInteractor: IAnalyticsInteractor,
    private val rateUsInteractor: IRateUsInteractor,
    private val params: IFragmentInteractorParams,
    private val statsAnalyticsRepository: IStatsAnalyticsRepository,
    private val gamePlayDataRepository: IGamePlayDataRepository,
    private val dateTimeProvider: IDateTimeProvider,
    private val interstitialInteractor: IInterstitialInteractor,
    private val gameDataProviderDomain: IGameDataProviderDomain,
    private val imageLongTapMenuInteractor: IImageLongTapMenuInteractor,
    private val imageClickInteractor: ImageClickInteractor,
    private val singleJobCoroutineLauncher: SingleJobCoroutineLauncher,
    private val remoteConfigRepository: IRemoteConfigRepository,
    private val backToGalleryScrollInteractor: IBackToGalleryScrollInteractor,
    private val dispatchers: IDispatchers,
    private val deviceInfoTracker: IDeviceInfoTracker,
    private val galleryInteractor: IGalleryInteractor
) : IGameEndFragmentInteractorDi {

    /**
     * Becomes true only in launchAnimationDone, or in launchRestoreGameEnd for a restored screen
     * whose animation was already processed.
     */
    override val interactionsEnabledFlow: MutableStateFlow<Boolean> = MutableStateFlow(false)
    /**
     * Set once during init from the game data provider's flag, on the computation dispatcher;
     * nothing in this class updates it afterwards.
     */
    override val gameDataPreparedFlow: MutableStateFlow<Boolean> = MutableStateFlow(false)
    /**
     * This is the long-tap menu interactor's own flow, so the menu state comes straight from that
     * interactor.
     */
    override val imageLongTapMenuStateFlow = imageLongTapMenuInteractor.menuStateFlow
    /**
     * A replay of 1 keeps the single Unit emitted by launchCollectInfo, so a collector that
     * subscribes after init still receives it.
     */
    override val gameEndButtonFlow: MutableSharedFlow<Unit> = MutableSharedFlow(1)

    /**
     * restored is true when the screen comes back from saved state. In that case the completion is
     * not logged again and the end step is not run automatically. The image click interactor is
     * set up with the game source before any coroutine starts.
     */
    override fun init(restored: Boolean) {
        imageClickInteractor.init(state.get().gameSource.toSource(), restored)
        // All of this work runs in the screen's coroutine scope and is cancelled with it; only the
        // data check uses the computation dispatcher.
        params.coroutineScope.also {
            it.launch(dispatchers.computation) { launchLoadComputation() }
            imageLongTapMenuInteractor.init()
            // This is skipped on restore, so one finished picture's completion is logged only from
            // a fresh init.
            if (!restored) it.launch { launchComputationInitCoroutine() }

            // These launches run concurrently. launchLoadGameEnd keeps collecting the interstitial
            // flow for as long as that flow emits.
            it.launch { launchRestoreGameEnd(restored) }
            it.launch { launchLoadGameEnd(restored) }
            it.launch { launchCollectInfo() }
            it.launch { launchCollectAnalytics() }
        }
    }

    /**
     * launchAnimationDone returns at once once the state is marked processed, so a later call
     * after launchLoadGameEnd has already done the step changes nothing.
     */
    override fun onAnimationDone() {
        params.coroutineScope.launch { launchAnimationDone() }
    }

    /**
     * The long-tap callbacks below pass straight through to imageLongTapMenuInteractor, which owns
     * the menu state exposed by imageLongTapMenuStateFlow.
     */
    override fun onLongTapModeEnabled(
        imageId: ImageId,
        categoryId: CategoryId?,
        excludedAreas: List<RectF>
    ) =
        imageLongTapMenuInteractor.onLongTapModeEnabled(imageId, categoryId, excludedAreas)

    override fun onImageLongClicked(
        imageInfo: LongTapMenuImageInfo,
        longTapMenuPosition: RectF
    ) = imageLongTapMenuInteractor.onImageLongClicked(imageInfo, longTapMenuPosition)

    override fun onImageShacked(imageInfo: LongTapMenuImageInfo) =
        imageLongTapMenuInteractor.onImageShacked(imageInfo)

    override fun onItemsScrolled() = imageLongTapMenuInteractor.onItemsScrolled()

    override fun onDeleteClicked(imageInfo: LongTapMenuImageInfo, gameSource: GameSource) =
        imageLongTapMenuInteractor.onDeleteClicked(imageInfo, gameSource)

    override fun onRestartClicked(
        imageInfo: LongTapMenuImageInfo,
        startImageInfo: StartImageInfo,
        clickedRect: Rect,
        badges: PicturePreviewBadges
    ) = imageLongTapMenuInteractor.onRestartClicked(
        imageInfo,
        startImageInfo,
        clickedRect,
        badges
    )

    override fun onFavoriteAnimationFinished(imageInfo: LongTapMenuImageInfo) =
        imageLongTapMenuInteractor.onFavoriteAnimationFinished(imageInfo)

    override fun onFavoriteAnimationStarted(imageInfo: LongTapMenuImageInfo) =
        imageLongTapMenuInteractor.onFavoriteAnimationStarted(imageInfo)

    override fun onMenuCloseClicked(imageInfo: LongTapMenuImageInfo) =
        imageLongTapMenuInteractor.onMenuCloseClicked(imageInfo)

    /**
     * This only runs the interface's default onExit.
     */
    override fun onExit(exitReason: ExitReason) {
        super<IGameEndFragmentInteractorDi>.onExit(exitReason)
    }

    /**
     * The back exit runs through singleJobCoroutineLauncher's lockUntilJobIsDone, whereas the game
     * end button's exit is launched in params.coroutineScope.
     */
    override fun onBackPressed() {
        singleJobCoroutineLauncher.lockUntilJobIsDone { launchOnBackPressed() }
    }

    /**
     * The plain and suspending click variants both forward to imageClickInteractor, which init set
     * up with the game source and the restored flag.
     */
    override fun onImageClicked(
        id: Long,
        categoryId: CategoryId?,
        startImageInfo: StartImageInfo,
        clickedRect: Rect,
        badges: PicturePreviewBadges
    ) =
        imageClickInteractor.onImageClicked(
            id,
            categoryId,
            startImageInfo,
            clickedRect,
            badges
        )

    override suspend fun onImageClickedWithResult(
        id: Long,
        categoryId: CategoryId?,
        startImageInfo: StartImageInfo,
        clickedRect: Rect,
        badges: PicturePreviewBadges
    ) {
        imageClickInteractor.onImageClickedWithResult(
            id,
            categoryId,
            startImageInfo,
            clickedRect,
            badges
        )
    }

    /**
     * Each recommendation that becomes visible is reported with its image, its category and its
     * position on the game end.
     */
    override fun onRecommendationShown(
        imageId: ImageId,
        categoryId: CategoryId?,
        position: RecommendationPosition
    ) {
        analyticsInteractor.gameEndRecommendationShown(imageId, categoryId, position)
    }

    /**
     * Share, save and replay send the same picture fields, each read from the state, and differ
     * only in the action.
     */
    override fun onShareClicked() {
        gameEndFragmentAnalyticsInteractor.submitAction(
            imageId = state.get().imageItem.imageId.value,
            gameMode = state.get().imageItem.gameMode,
            categoryId = state.get().imageItem.categoryId,
            imageMode = state.get().imageItem.imageMode,
            imageSource = state.get().imageItem.imageSource,
            difficulty = state.get().difficulty.value,
            action = AnalyticsGameEndAction.Share
        )
    }

    override fun onSaveClicked() {
        gameEndFragmentAnalyticsInteractor.submitAction(
            imageId = state.get().imageItem.imageId.value,
            gameMode = state.get().imageItem.gameMode,
            categoryId = state.get().imageItem.categoryId,
            imageMode = state.get().imageItem.imageMode,
            imageSource = state.get().imageItem.imageSource,
            difficulty = state.get().difficulty.value,
            action = AnalyticsGameEndAction.Save
        )
    }

    /**
     * A replay tap is reported as the Sketch action.
     */
    override fun onReplayClicked() {
        gameEndFragmentAnalyticsInteractor.submitAction(
            imageId = state.get().imageItem.imageId.value,
            gameMode = state.get().imageItem.gameMode,
            categoryId = state.get().imageItem.categoryId,
            imageMode = state.get().imageItem.imageMode,
            imageSource = state.get().imageItem.imageSource,
            difficulty = state.get().difficulty.value,
            action = AnalyticsGameEndAction.Sketch
        )
    }

    /**
     * The result emits pairs of ((recommended images, image updates), menu state). As with
     * combine, it waits until each source has emitted, then emits again with the latest of each
     * whenever one of them changes. recommendedImageFlow emits one list, so later emissions come
     * only from image updates or menu changes. The count of 7 exceeds the three slots, so every
     * filled slot is kept.
     */
    override fun loadRecommendedImage(imageId: Long) =
        flow { emitAll(recommendedImageFlow(7)) }
            .combine(imageRepository.allImagesUpdates, ::Pair)
            .combine(imageLongTapMenuInteractor.menuStateFlow, ::Pair)

    /**
     * Launched in the application scope, so the report is not cancelled with the screen's scope.
     */
    override fun onInfoSystemItemShown() {
        applicationScope.launch {
            launchInfoSystemItemShown()
        }
    }

    /**
     * Launched in the screen's scope, so leaving the screen cancels it.
     */
    override fun onMorePicturesClicked() {
        params.coroutineScope.launch {
            launchToGallery()
        }
    }

    /** Where the game end goes once its interstitial has ended: the tabs, or the gallery tab. */
    private var pendingExit: GameEndExit? = null

    /** The game's data of the finished picture is there (the picture stays in the game scope). */
    private fun launchLoadComputation() {
        // The flag is read once, when init runs.
        gameDataPreparedFlow.value = gameDataProviderDomain.isGameDataInitialized
    }

    /**
     * The finished picture's completion goes to the stats server once, with what the game used:
     * its hints and buckets from the game's play data and the play time.
     */
    private suspend fun launchComputationInitCoroutine() {
        val imageItem = state.get().imageItem
        // The hint and bucket counts come from the play data stored under the image's numeric id.
        val playData = gamePlayDataRepository.getBy(imageItem.imageId.value)
        // A picture without an image mode is logged as FREE. completedAt is the provider's current
        // time when this coroutine runs.
        statsAnalyticsRepository.logImageCompletedEvent(
            imageId = imageItem.imageId,
            hintsUsedCount = playData.hintsUsedCount,
            bucketsUsedCount = playData.bucketsUsedCount,
            spentTimeInSeconds = state.get().playTime.seconds,
            mode = imageItem.imageMode ?: ImageMode.FREE,
            completedAt = dateTimeProvider.currentTime.value,
        )
    }

    /** A restored game end whose animation was done takes input at once. */
    private fun launchRestoreGameEnd(restored: Boolean) {
        // On a fresh start this does nothing, and input is enabled later by launchAnimationDone.
        if (restored && state.get().isGameEndAnimationProcessed) interactionsEnabledFlow.value = true
    }

    /**
     * Without an end animation the screen is done at once; each result of the game-end-to-gallery
     * interstitial takes the screen where its button asked to go.
     */
    private suspend fun launchLoadGameEnd(restored: Boolean) {
        // A fresh screen with no end animation runs the done step at once, before collecting; a
        // restored screen relies on launchRestoreGameEnd or on a later onAnimationDone.
        if (!restored && !state.get().gameEndAnimation) launchAnimationDone()
        // This collection starts only after that step returns, so the interstitial's results are
        // handled from then on.
        interstitialInteractor.getGameEndToGalleryFlow(params.screenKey, restored).collect {
            // also returns the stored value and then nulls the field, so each pending exit routes
            // at most once. For example, Gallery set by the button routes to the gallery tab, and
            // a second emission then finds null and does nothing.
            when (pendingExit.also { pendingExit = null }) {
                GameEndExit.Tabs -> router.exitFromGameEndToTabs()
                GameEndExit.Gallery -> router.exitFromGameEndToTabsGallery()
                null -> Unit
            }
        }
    }

    /** The game end's button shows when the remote config offers one. */
    private suspend fun launchCollectInfo() {
        // The remote config snapshot is read once. Hidden emits nothing, and any other button
        // value emits a single Unit.
        if (remoteConfigRepository.getSnapshot().gameEndButton != GameEndButton.Hidden) gameEndButtonFlow.emit(Unit)
    }

    private fun launchCollectAnalytics() {
        // The screen-open event is sent on every init, restored or not.
        analyticsInteractor.screenGameEndOpened(state.get().imageItem.imageId)
    }

    /**
     * The end animation is done: rate-us may show when the game asked for it and its spot allows,
     * then the screen takes input.
     */
    private suspend fun launchAnimationDone() {
        // This guard keeps rate-us and the state update from repeating once the animation is
        // marked processed.
        if (state.get().isGameEndAnimationProcessed) return
        // Both conditions must hold. canShowPopup is not called at all when shouldShowRateUs is
        // false, because && short-circuits.
        val allowRateUs = state.get().shouldShowRateUs && rateUsInteractor.canShowPopup(RateUsAppearanceSpot.PICTURE_COMPLETE)
        // The state records the decision and the processed flag before input is enabled. A
        // restored screen then uses that flag in launchRestoreGameEnd.
        state.update { it.copyInner(isAllowedToShowRateUs = allowRateUs, isGameEndAnimationProcessed = true) }
        interactionsEnabledFlow.value = true
        // The trigger comes after input is enabled and passes an empty callback, so nothing runs
        // here once the spot is handled.
        if (allowRateUs) rateUsInteractor.triggerSpot(RateUsAppearanceSpot.PICTURE_COMPLETE) {}
    }

    /** Back leaves the game for the tabs, through the game-end-to-gallery interstitial. */
    private suspend fun launchOnBackPressed() {
        exitThroughInterstitial(GameEndExit.Tabs)
    }

    /**
     * The game end's button: to the gallery tab, which scrolls to the finished picture, or back to
     * the screen the game came from.
     */
    private suspend fun launchToGallery() {
        // The when covers all three button values. Only Gallery sets a scroll target; Previous and
        // Hidden both leave for the tabs.
        when (remoteConfigRepository.getSnapshot().gameEndButton) {
            GameEndButton.Gallery -> {
                // The scroll target is set before the interstitial shows, so it is already stored
                // when the collector routes to the gallery tab.
                backToGalleryScrollInteractor.setScrollTarget(state.get().imageItem.imageId)
                exitThroughInterstitial(GameEndExit.Gallery)
            }
            GameEndButton.Previous, GameEndButton.Hidden -> exitThroughInterstitial(GameEndExit.Tabs)
        }
    }

    private suspend fun exitThroughInterstitial(exit: GameEndExit) {
        // The destination must be stored before the interstitial shows, because the collector in
        // launchLoadGameEnd reads it on each interstitial result. A later exit overwrites an
        // earlier one that is still pending.
        pendingExit = exit
        interstitialInteractor.showGameEndToGallery(params.screenKey)
    }

    /** The game's recommended pictures, in their slots' order, as the store has them. */
    private fun recommendedImageFlow(count: Int) = flow {
        val recommendations = state.get().recommendations
        // Null slots are dropped and the order stays first, second, third. For example, if the
        // first and third slots are set and the second is null, the result is two entries; take(7)
        // keeps both. An image the gallery does not return is dropped by mapNotNull, so the list
        // can be shorter than the slots or empty.
        val images = listOfNotNull(recommendations.firstSlot, recommendations.secondSlot, recommendations.thirdSlot)
            .take(count)
            .mapNotNull { galleryInteractor.getImage(it.imageId.value, it.categoryId) }
        // Emits a single list and then completes.
        emit(images)
    }

    private fun launchInfoSystemItemShown() {
        // Nothing is reported when the recommendations have no info system item or that item has
        // no content.
        val item = state.get().recommendations.infoSystem?.content ?: return
        // Each info block type maps to exactly one content value, for example INAPP to IN_APP, and
        // the report carries the item's placement and block ids.
        analyticsInteractor.submitInfoBlockShown(
            position = AnalyticsInfoSystemPositionParam.GAME_END,
            content = when (item.infoBlock.type) {
                InfoSystemItemType.CUSTOM_LINK -> AnalyticsInfoSystemContentParam.CUSTOM
                InfoSystemItemType.DAILY -> AnalyticsInfoSystemContentParam.DAILY
                InfoSystemItemType.EVENT -> AnalyticsInfoSystemContentParam.EVENT
                InfoSystemItemType.INAPP -> AnalyticsInfoSystemContentParam.IN_APP
            },
            placementId = item.id.placementId,
            infoBlockId = item.id.blockId,
        )
    }

    /**
     * These are the values stored in pendingExit. Tabs routes to exitFromGameEndToTabs and Gallery
     * to exitFromGameEndToTabsGallery.
     */
    private enum class GameEndExit { Tabs, Gallery }
}
