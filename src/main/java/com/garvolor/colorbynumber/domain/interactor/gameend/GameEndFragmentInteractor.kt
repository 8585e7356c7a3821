package com.garvolor.colorbynumber.domain.interactor.gameend

import com.garvolor.colorbynumber.domain.interactor.ImageClickInteractor
import com.garvolor.colorbynumber.domain.model.CategoryId
import com.garvolor.colorbynumber.domain.model.GameSource
import com.garvolor.colorbynumber.domain.model.LongTapMenuImageInfo
import com.garvolor.colorbynumber.domain.model.PicturePreviewBadges
import com.garvolor.colorbynumber.domain.model.Rect
import com.garvolor.colorbynumber.domain.model.RectF
import com.garvolor.colorbynumber.domain.model.StartImageInfo
import com.garvolor.colorbynumber.domain.model.analytics.param.AnalyticsGameEndAction
import com.garvolor.colorbynumber.domain.utils.SingleJobCoroutineLauncher
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import com.garvolor.colorbynumber.domain.interactor.game_libgdx.IGameDataProviderDomain
import com.garvolor.common.platform.IDeviceInfoTracker
import fragment.BgImageLayerActor
import com.garvolor.colorbynumber.domain.core.IFragmentInteractorParams
import com.garvolor.colorbynumber.domain.core.IFragmentLifecycle
import com.garvolor.colorbynumber.domain.core.IFragmentNavigationLifecycle
import gameendscreen.GameEndFragmentState
import gameendscreen.IGameEndFragmentAnalytics
import gameendscreen.IGameEndFragmentInteractorDi
import gameendscreen.IGameEndFragmentRouter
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
import interactors.toSource
import interactors.IGameEndImageInteractor
import interactors.ILongTapImageInteractor
import interactors.IGameEndInteractor
import com.garvolor.colorbynumber.domain.interactor.store.IGalleryInteractor
import com.garvolor.common.mvvm.base.interactor.State
import com.garvolor.common.mvvm.base.scope.ExitReason

class GameEndFragmentInteractor @Inject constructor(
    private val applicationScope: IApplicationScope,
    private val state: State<GameEndFragmentState>,
    private val router: IGameEndFragmentRouter,
    private val fragmentLifecycle: IFragmentLifecycle,
    private val fragmentNavigationLifecycle: IFragmentNavigationLifecycle,
    private val gameEndFragmentAnalyticsInteractor: IGameEndFragmentAnalytics,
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
) : BgImageLayerActor(), IGameEndFragmentInteractorDi, IGameEndImageInteractor,
    ILongTapImageInteractor, IGameEndInteractor {

    // Both flags start false, so collectors see "not ready" until something sets them.
    override val interactionsEnabledFlow: MutableStateFlow<Boolean> = MutableStateFlow(false)
    override val gameDataPreparedFlow: MutableStateFlow<Boolean> = MutableStateFlow(false)
    // Exposes the menu interactor's own flow, so both observers see the same menu state.
    override val imageLongTapMenuStateFlow = imageLongTapMenuInteractor.menuStateFlow
    // Replay of 1 lets a collector that subscribes late still receive the last button event.
    override val gameEndButtonFlow: MutableSharedFlow<Unit> = MutableSharedFlow(1)

    override fun init(restored: Boolean) {
        // Configured before any coroutine launches, so clicks handled by those coroutines see the
        // source taken from state.
        imageClickInteractor.init(state.get().gameSource.toSource(), restored)
        params.coroutineScope.also {
            // Only this load runs on the computation dispatcher. The other launches use the
            // scope's default dispatcher.
            it.launch(dispatchers.computation) { launchLoadComputation() }
            imageLongTapMenuInteractor.init()
            // The computation init runs only on first creation. A restored fragment skips it.
            if (!restored) it.launch { launchComputationInitCoroutine() }

            it.launch { launchRestoreGameEnd(restored) }
            // No reward buckets yet: wait for the remote config
            if (state.get().gameEndRewardBucketCount.value == 0) state.update {
                it.copy(
                    filterState = GameEndFragmentState.FilterState.None(
                        GameEndFragmentState.FilterState.NoneReason.WAITING_FOR_REMOTE_CONFIG
                    )
                )
            }
            // These launches run concurrently, so launch order does not fix completion order.
            it.launch { launchLoadGameEnd(restored) }
            it.launch { launchCollectInfo() }
            it.launch { launchCollectAnalytics() }
        }
    }

    override fun onAnimationDone() {
        // Tied to the fragment's coroutine scope, so the work stops if that scope is cancelled.
        params.coroutineScope.launch { launchAnimationDone() }
    }

    override fun onLongTapModeEnabled(
        imageId: Long,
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

    override fun onExit(exitReason: ExitReason) {
        // Several supertypes declare onExit, so Kotlin needs the explicit super qualifier to pick
        // this default.
        super<IGameEndFragmentInteractorDi>.onExit(exitReason)
    }

    override fun onBackPressed() =
        singleJobCoroutineLauncher.lockUntilJobIsDone { launchOnBackPressed() }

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

    // Forwards to the shared analytics interactor, unlike the button actions below, which use the
    // game-end analytics.
    override fun onRecommendationShown(
        imageId: Long,
        categoryId: CategoryId?,
        position: RecommendationPosition
    ) {
        analyticsInteractor.gameEndRecommendationShown(imageId, categoryId, position)
    }

    // Fields are read from the current state at click time and sent with the Share action.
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

    // Replay is reported with the Sketch action.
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

    // The flow builder defers creating the recommended flow until collection. combine emits only
    // after every source has emitted once. After that it re-emits on any change as
    // Pair(Pair(recommended, allImages), menuState).
    override fun loadRecommendedImage(imageId: Long) =
        flow { emitAll(recommendedImageFlow(7)) }
            .combine(imageRepository.allImagesUpdates, ::Pair)
            .combine(imageLongTapMenuInteractor.menuStateFlow, ::Pair)

    override fun onInfoSystemItemShown() {
        // Runs in the application scope, so it can finish after the fragment's scope is cancelled.
        applicationScope.launch {
            launchInfoSystemItemShown()
        }
    }

    override fun onMorePicturesClicked() {
        // Navigation runs in the fragment's scope and is dropped if that scope is cancelled.
        params.coroutineScope.launch {
            launchToGallery()
        }
    }
}
