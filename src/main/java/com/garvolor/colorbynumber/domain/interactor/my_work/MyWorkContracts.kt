package com.garvolor.colorbynumber.domain.interactor.my_work

import com.garvolor.colorbynumber.domain.core.IBaseActions
import com.garvolor.colorbynumber.domain.core.IInteractorInitializer
import com.garvolor.colorbynumber.domain.model.CategoryId
import com.garvolor.colorbynumber.domain.model.GameSource
import com.garvolor.colorbynumber.domain.model.ImageId
import com.garvolor.colorbynumber.domain.model.LongTapMenuImageInfo
import com.garvolor.colorbynumber.domain.model.PicturePreviewBadges
import com.garvolor.colorbynumber.domain.model.Rect
import com.garvolor.colorbynumber.domain.model.RectF
import com.garvolor.colorbynumber.domain.model.StartImageInfo
import kotlinx.coroutines.flow.Flow

/**
 * What the my-work screen's view model reads from its interactor: the settings badge, the
 * notification type and the screen state (the pictures of the selected tab).
 */
interface IMyWorkFragmentInteractor {
    val settingsBadgeCountFlow: Flow<Int>
    val notificationTypeFlow: Flow<Any?>
    val collectionScreenState: Flow<MyWorkScreenState>
}

/** What the user does with a picture of the list: open it, or use its long-tap menu. */
interface IImageTapCallbacks {
    fun onImageClicked(
        id: ImageId,
        categoryId: CategoryId?,
        startImageInfo: StartImageInfo,
        clickedRect: Rect,
        badges: PicturePreviewBadges,
    )

    suspend fun onImageClickedWithResult(
        id: ImageId,
        categoryId: CategoryId?,
        startImageInfo: StartImageInfo,
        clickedRect: Rect,
        badges: PicturePreviewBadges,
    ): Result<Unit>

    fun onImageLongClicked(imageInfo: LongTapMenuImageInfo, longTapMenuPosition: RectF)
    fun onFavoriteAnimationStarted(imageInfo: LongTapMenuImageInfo)
    fun onFavoriteAnimationFinished(imageInfo: LongTapMenuImageInfo)
    fun onImageShacked(imageInfo: LongTapMenuImageInfo)
    fun onMenuCloseClicked(imageInfo: LongTapMenuImageInfo)
    fun onRestartClicked(
        imageInfo: LongTapMenuImageInfo,
        startImageInfo: StartImageInfo,
        clickedRect: Rect,
        badges: PicturePreviewBadges,
    )
    fun onDeleteClicked(imageInfo: LongTapMenuImageInfo, gameSource: GameSource)
    fun onItemsScrolled()
}

/** What the my-work fragment reports to its interactor: the screen's buttons, tabs and pictures. */
interface IMyWorkFragmentActions : IImageTapCallbacks, IBaseActions {
    fun onAddPicturePressed()
    fun onSettingsClicked()
    fun onTabSelected(tab: MyWorkTab)
    fun onSwitchToNextTab()
    fun onSwitchToPreviousTab()
}

/** The my-work screen's interactor as its scope binds it. */
interface IMyWorkFragmentInteractorDi :
    IMyWorkFragmentInteractor,
    IMyWorkFragmentActions,
    IInteractorInitializer

/** Where the my-work screen navigates: back out of the app, and to the settings. */
interface IMyWorkFragmentRouter {
    suspend fun back()
    suspend fun openSettings()
}
