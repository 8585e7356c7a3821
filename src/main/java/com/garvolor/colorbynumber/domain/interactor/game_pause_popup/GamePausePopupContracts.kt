package com.garvolor.colorbynumber.domain.interactor.game_pause_popup

import com.garvolor.colorbynumber.domain.core.IBaseActions
import com.garvolor.colorbynumber.domain.core.IInteractorInitializer
import com.garvolor.colorbynumber.domain.interactor.ImageTapMenuInteractor
import com.garvolor.colorbynumber.domain.model.CategoryId
import com.garvolor.colorbynumber.domain.model.CurrentGameInfo
import com.garvolor.colorbynumber.domain.model.GameExitSource
import com.garvolor.colorbynumber.domain.model.GameMode
import com.garvolor.colorbynumber.domain.model.GameSource
import com.garvolor.colorbynumber.domain.model.GameStartInterstitialPlacement
import com.garvolor.colorbynumber.domain.model.IImageArg
import com.garvolor.colorbynumber.domain.model.ImageId
import com.garvolor.colorbynumber.domain.model.ImageSource
import com.garvolor.colorbynumber.domain.model.PicturePreviewBadges
import com.garvolor.colorbynumber.domain.model.Rect
import com.garvolor.colorbynumber.domain.model.RectF
import com.garvolor.colorbynumber.domain.model.StartImageInfo
import com.garvolor.colorbynumber.domain.model.TabsSource
import com.garvolor.colorbynumber.domain.model.store.GalleryImageModel
import com.garvolor.colorbynumber.domain.model.store.ImageMode
import com.garvolor.colorbynumber.domain.model.ImagePath
import com.garvolor.colorbynumber.domain.model.ImageUrlPath
import com.garvolor.colorbynumber.ui.gallery.model.ImageItem
import kotlinx.coroutines.flow.StateFlow

/**
 * The pause popup's analytics: opened (shown by the game or by the user), closed by its close
 * button or by starting a new picture, and its recommendations shown and clicked (implemented by
 * [GamePausePopupFragmentAnalyticsInteractor]).
 */
interface IGamePausePopupFragmentAnalyticsInteractor {
    fun onScreenOpenedByShown()

    fun onScreenOpenedByUser()

    fun onScreenClosedByStartNewPicture()

    fun onScreenClosedByCloseButton()

    fun onRecommendationShown(imageId: Long, categoryId: CategoryId?)

    fun onRecommendationClicked(
        imageId: Long,
        gameMode: GameMode,
        categoryId: CategoryId?,
        imageMode: ImageMode,
        imageSource: ImageSource?,
    )
}

/**
 * What the pause popup's fragment reports to its interactor besides back and exit: choose another
 * picture, a recommendation clicked or loaded, the settings switches, and the long-tap menu of a
 * recommendation's cell.
 */
interface IGamePausePopupFragmentActions : IBaseActions {
    fun onChooseAnotherPicture()

    fun onRecommendationLeftClicked(clickedRect: Rect)

    fun onRecommendationRightClicked(clickedRect: Rect)

    fun onRecommendationLoaded(imageId: ImageId)

    fun onMusicSwitchChanged(checked: Boolean)

    fun onSoundSwitchChanged(checked: Boolean)

    fun onVibrationSwitchChanged(checked: Boolean)

    fun onAddToFavoriteAnimationFinished(imageItem: ImageItem)

    fun onAddToFavoriteAnimationStarted(imageItem: ImageItem)

    fun onCloseMenuClicked(imageId: ImageId, categoryId: CategoryId?)

    fun onDeleteImageClicked(imageId: ImageId, gameSource: GameSource)

    fun onItemsScrolled()

    fun onLongTapModeEnabled(imageId: ImageId, categoryId: CategoryId?, excludedAreas: List<RectF>)

    fun onRemoveFromFavoriteAnimationFinished(imageItem: ImageItem)

    fun onRemoveFromFavoriteAnimationStarted(imageItem: ImageItem)

    fun onRestartImageClicked(
        imageId: ImageId,
        categoryId: CategoryId?,
        startImageInfo: StartImageInfo,
        clickedRect: Rect,
        badges: PicturePreviewBadges,
    )
}

/**
 * The pause popup's interactor as its view model sees it: the view state and the recommendation
 * cells' long-tap menu state.
 */
interface IGamePausePopupFragmentInteractor {
    val viewState: StateFlow<ViewState>

    val imageLongTapMenuStateFlow: StateFlow<ImageTapMenuInteractor>
}

/**
 * The pause popup's interactor as the popup's scope binds it (implemented by
 * GamePausePopupFragmentInteractor): its view model side, the fragment's actions and the screen
 * lifecycle; lifecycle calls it does not need do nothing.
 */
interface IGamePausePopupFragmentInteractorDi :
    IGamePausePopupFragmentInteractor,
    IGamePausePopupFragmentActions,
    IInteractorInitializer {

    override fun onSaveInstanceState() {}

    override fun onRestoreInstanceState() {}

    override fun onDestroy() {}

    fun onViewResumed() {}

    fun onViewPaused() {}
}

/**
 * Where the pause popup navigates (implemented by the app's FragmentRouter): its own close, out of
 * the game to the tabs, the game start popup over the game scene for a recommended picture.
 */
interface IGamePausePopupFragmentRouter {
    suspend fun closeGamePausePopup()

    suspend fun exitFromGameSceneToTabs(source: GameExitSource)

    suspend fun openGameStartPopupOverGameSceneFromPause(
        imageArg: IImageArg,
        isRewardAdShown: Boolean,
        tabsSource: TabsSource,
        gameSource: GameSource,
        gameStartInterstitialPlacement: GameStartInterstitialPlacement,
    )
}

/**
 * The pause popup's saved arguments (implemented by GamePausePopupFragmentState): the paused game
 * and where it was started from, the loader and interstitial flags, and whether leaving the popup
 * still has to resume the game.
 */
interface IGamePausePopupFragmentState {
    val gameInfo: CurrentGameInfo
    val isPopupShownAutomatically: Boolean
    val tabsSource: TabsSource
    val gameSource: GameSource
    val isLoaderVisible: Boolean
    val isInterstitialShowing: Boolean
    val shouldTriggerResumeRequest: Boolean

    /** A copy with the changeable flags replaced; the game and sources are kept. */
    fun copyInner(
        isLoaderVisible: Boolean,
        isInterstitialShowing: Boolean,
        shouldTriggerResumeRequest: Boolean,
    ): IGamePausePopupFragmentState
}

/** [IGamePausePopupFragmentState.copyInner] with each flag defaulting to its current value. */
fun IGamePausePopupFragmentState.copy(
    isLoaderVisible: Boolean = this.isLoaderVisible,
    isInterstitialShowing: Boolean = this.isInterstitialShowing,
    shouldTriggerResumeRequest: Boolean = this.shouldTriggerResumeRequest,
): IGamePausePopupFragmentState = copyInner(isLoaderVisible, isInterstitialShowing, shouldTriggerResumeRequest)

/** What the pause popup shows: nothing yet, or ready with its recommendations. */
sealed class ViewState {
    object Idle : ViewState()

    data class Ready(val recommendations: Recommendations) : ViewState()
}

/** The two pictures the pause popup recommends, or none when both sides cannot be filled. */
sealed class Recommendations {
    object Empty : Recommendations()

    data class Loaded(val left: RecommendationItem, val right: RecommendationItem) : Recommendations()
}

/**
 * One recommended picture: its gallery model and what its cell shows (preview, mode badge, the
 * calendar day for a calendar picture, the favorite state when likes are on).
 */
data class RecommendationItem(
    val id: ImageId,
    val image: GalleryImageModel,
    val categoryId: CategoryId?,
    val previewPath: ImageUrlPath?,
    val imageMode: ImageMode,
    val imageSource: ImageSource?,
    val eventIconPath: ImagePath?,
    val calendarDay: Int?,
    val isFavorite: Boolean,
    val isFavoriteModeEnabled: Boolean,
)
