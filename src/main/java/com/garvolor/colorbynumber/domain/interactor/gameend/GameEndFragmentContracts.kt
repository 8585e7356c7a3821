package com.garvolor.colorbynumber.domain.interactor.gameend

import com.garvolor.colorbynumber.data.popup.PopupAction
import com.garvolor.colorbynumber.domain.core.IBaseActions
import com.garvolor.colorbynumber.domain.core.IInteractorInitializer
import com.garvolor.colorbynumber.domain.interactor.ImageTapMenuInteractor
import com.garvolor.colorbynumber.domain.model.BucketsCount
import com.garvolor.colorbynumber.domain.model.CategoryId
import com.garvolor.colorbynumber.domain.model.Difficulty
import com.garvolor.colorbynumber.domain.model.GameMode
import com.garvolor.colorbynumber.domain.model.GameSource
import com.garvolor.colorbynumber.domain.model.IImageItem
import com.garvolor.colorbynumber.domain.model.ImageId
import com.garvolor.colorbynumber.domain.model.ImageSource
import com.garvolor.colorbynumber.domain.model.LongTapMenuImageInfo
import com.garvolor.colorbynumber.domain.model.PicturePreviewBadges
import com.garvolor.colorbynumber.domain.model.RecommendationPosition
import com.garvolor.colorbynumber.domain.model.Rect
import com.garvolor.colorbynumber.domain.model.RectF
import com.garvolor.colorbynumber.domain.model.StartImageInfo
import com.garvolor.colorbynumber.domain.model.SvgDifficulty
import com.garvolor.colorbynumber.domain.model.TabsSource
import com.garvolor.colorbynumber.domain.model.alert.AlertButton
import com.garvolor.colorbynumber.domain.model.alert.AlertMessage
import com.garvolor.colorbynumber.domain.model.analytics.param.AnalyticsGameEndAction
import com.garvolor.colorbynumber.domain.model.recommendation.Recommendations
import com.garvolor.colorbynumber.domain.model.store.GalleryImageModel
import com.garvolor.colorbynumber.domain.model.store.ImageMode
import com.garvolor.colorbynumber.domain.model.SavedImage
import com.garvolor.common.mvvm.base.scope.ExitReason
import com.garvolor.common.time.PlayTime
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

/**
 * The game end's arguments kept in its saved state: the finished picture, where its game came
 * from, how it was played, the recommendations to offer, and whether rate-us may show and the
 * end animation has been done.
 */
interface IGameEndFragmentState {
    val imageItem: IImageItem
    val tabsSource: TabsSource
    val gameSource: GameSource
    val difficulty: Difficulty
    val gameEndRewardBucketCount: BucketsCount
    val shouldShowRateUs: Boolean
    val gameEndAnimation: Boolean
    val playTime: PlayTime
    val unlimitedBucketsEnabled: Boolean
    val unlimitedHintsEnabled: Boolean
    val svgDifficulty: SvgDifficulty
    val recommendations: Recommendations
    val isAllowedToShowRateUs: Boolean
    val isGameEndAnimationProcessed: Boolean

    fun copyInner(isAllowedToShowRateUs: Boolean, isGameEndAnimationProcessed: Boolean): IGameEndFragmentState
}

/**
 * Navigation of the game end: back to the tabs or to the gallery tab, and its alert dialogs.
 */
interface IGameEndFragmentRouter {
    suspend fun exitFromGameEndToTabs()

    suspend fun exitFromGameEndToTabsGallery()

    suspend fun openAlertDialogFromGameEnd(message: AlertMessage, positiveButton: AlertButton, positivePopupAction: PopupAction)
}

/**
 * Analytics of the game end's buttons, sent with the finished picture's details.
 */
interface IGameEndFragmentAnalyticsInteractor {
    fun submitAction(
        imageId: Long,
        gameMode: GameMode,
        categoryId: CategoryId?,
        imageMode: ImageMode?,
        imageSource: ImageSource?,
        difficulty: Int,
        action: AnalyticsGameEndAction,
    )
}

/**
 * What the game end reports to its interactor: its end animation done, its buttons, and the
 * recommended pictures' clicks, long-tap menu and showing.
 */
interface IGameEndFragmentActions : IBaseActions {
    fun onAnimationDone()

    fun onShareClicked()

    fun onSaveClicked()

    fun onReplayClicked()

    fun onMorePicturesClicked()

    fun onImageClicked(id: Long, categoryId: CategoryId?, startImageInfo: StartImageInfo, clickedRect: Rect, badges: PicturePreviewBadges)

    fun onRecommendationShown(imageId: ImageId, categoryId: CategoryId?, position: RecommendationPosition)

    fun onInfoSystemItemShown()

    fun onLongTapModeEnabled(imageId: ImageId, categoryId: CategoryId?, excludedAreas: List<RectF>)

    fun onImageLongClicked(imageInfo: LongTapMenuImageInfo, longTapMenuPosition: RectF)

    fun onImageShacked(imageInfo: LongTapMenuImageInfo)

    fun onItemsScrolled()

    fun onDeleteClicked(imageInfo: LongTapMenuImageInfo, gameSource: GameSource)

    fun onRestartClicked(imageInfo: LongTapMenuImageInfo, startImageInfo: StartImageInfo, clickedRect: Rect, badges: PicturePreviewBadges)

    fun onFavoriteAnimationFinished(imageInfo: LongTapMenuImageInfo)

    fun onFavoriteAnimationStarted(imageInfo: LongTapMenuImageInfo)

    fun onMenuCloseClicked(imageInfo: LongTapMenuImageInfo)
}

/**
 * The game end's interactor as its view model sees it: whether the screen takes input, whether
 * the game's data is there, the long-tap menu, the remote-config button, and the recommended
 * pictures.
 */
interface IGameEndFragmentInteractor : IGameEndFragmentActions {
    val interactionsEnabledFlow: StateFlow<Boolean>

    val gameDataPreparedFlow: StateFlow<Boolean>

    val imageLongTapMenuStateFlow: StateFlow<ImageTapMenuInteractor>

    /** Emits when the remote config offers the game end's button. */
    val gameEndButtonFlow: Flow<Unit>

    suspend fun onImageClickedWithResult(id: Long, categoryId: CategoryId?, startImageInfo: StartImageInfo, clickedRect: Rect, badges: PicturePreviewBadges)

    /**
     * The recommended pictures (up to the count the interactor asks for) with the saved images and
     * the long-tap menu state, re-emitted when either changes.
     */
    fun loadRecommendedImage(imageId: Long): Flow<Pair<Pair<List<GalleryImageModel>, List<SavedImage>>, ImageTapMenuInteractor>>
}

/**
 * The game end's interactor as the screen's scope binds it: the view model's side plus the
 * screen's lifecycle calls, which by default do nothing.
 */
interface IGameEndFragmentInteractorDi : IGameEndFragmentInteractor, IInteractorInitializer {
    override fun onRestoreInstanceState() {}

    override fun onSaveInstanceState() {}

    override fun onDestroy() {}

    override fun onExit(exitReason: ExitReason) {}
}
