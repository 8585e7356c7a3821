/*
 * Runs the long-press menu for gallery images as a small state machine kept in menuStateFlow,
 * whose value is one of three cases: InactiveMenuState, a VisibleMenuEvent bound to one image, or
 * a ShakeMenuEvent. Each UI callback reads the current value, picks the next state with a when
 * over those cases, and writes it back. Events that do not fit the current state are logged as
 * non-fatal errors and leave the state as it was. Opening a menu sets one excluded touch area and
 * reports an analytics event, and closing clears the areas and reports the close reason. The
 * collectors started in init close the menu when its image is deleted or restarted.
 */
package com.garvolor.colorbynumber.domain.interactor

import com.garvolor.colorbynumber.domain.model.CategoryId
import com.garvolor.colorbynumber.domain.model.GameSource
import com.garvolor.colorbynumber.domain.model.ImageFavoriteState
import com.garvolor.colorbynumber.domain.model.ImageId
import com.garvolor.colorbynumber.domain.model.LongTapMenuImageInfo
import com.garvolor.colorbynumber.domain.model.PicturePreviewBadges
import com.garvolor.colorbynumber.domain.model.Rect
import com.garvolor.colorbynumber.domain.model.RectF
import com.garvolor.colorbynumber.domain.model.StartImageInfo
import com.garvolor.logger.Logger
import com.garvolor.common.coroutines.ICoroutineScope
import com.garvolor.common.coroutines.IDispatchers
import com.garvolor.colorbynumber.ui.gallery.model.ImageItem
import com.garvolor.colorbynumber.domain.model.analytics.param.AnalyticsLongTapMenuClosedReason
import com.garvolor.colorbynumber.domain.interactor.DisabledFavoriteMenuButton
import com.garvolor.colorbynumber.domain.interactor.HiddenMenuButton
import com.garvolor.colorbynumber.domain.interactor.IAnalyticsInteractor
import com.garvolor.colorbynumber.domain.interactor.IBlockUiInteractor
import com.garvolor.colorbynumber.domain.interactor.IFavoritesInteractor
import com.garvolor.colorbynumber.domain.interactor.IImageActionsInteractor
import com.garvolor.colorbynumber.domain.interactor.IImageLongTapMenuInteractor
import com.garvolor.colorbynumber.domain.interactor.ITouchScreenInteractor
import com.garvolor.colorbynumber.domain.interactor.ITutorialLikesInteractor
import com.garvolor.colorbynumber.domain.interactor.InactiveMenuState
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class ImageLongTapMenuInteractor @Inject constructor(
    private val coroutineScope: ICoroutineScope,
    private val dispatchers: IDispatchers,
    private val touchScreenInteractor: ITouchScreenInteractor,
    private val analyticsInteractor: IAnalyticsInteractor,
    private val tutorialLikesInteractor: ITutorialLikesInteractor,
    private val favoritesInteractor: IFavoritesInteractor,
    private val imageActionsInteractor: IImageActionsInteractor,
    private val blockUiInteractor: IBlockUiInteractor
) : IImageLongTapMenuInteractor {

    /**
     * Starts inactive. Every transition replaces the whole value. A StateFlow skips values equal
     * to the current one, so writing back an unchanged state emits nothing to collectors.
     */
    override val menuStateFlow = MutableStateFlow<ImageTapMenuInteractor>(InactiveMenuState)

    override fun init() {
        // Both event flows are collected on the main dispatcher. collect suspends until its
        // flow completes, so the deleted-image flow gets its own child coroutine; otherwise the
        // restarted-image collection below would never start.
        coroutineScope.launch(dispatchers.main.immediate) {
            // Acts only when a menu is visible for the same image as the event. For example, a
            // deletion of image B while the menu is open for image A leaves A's menu open.
            // closeMenu runs before the state becomes inactive because it reads the image and
            // category ids from the visible state.
            fun resetMenuState(eventImageId: ImageId, reason: AnalyticsLongTapMenuClosedReason) {
                val currentState = menuStateFlow.value
                if (currentState is ImageTapMenuInteractor.VisibleMenuEvent && currentState.imageId == eventImageId) {
                    closeMenu(currentState, reason)
                    menuStateFlow.value = InactiveMenuState
                }
            }

            launch {
                imageActionsInteractor.deletedImageEventFlow
                    .collect { event ->
                        resetMenuState(eventImageId = event.imageId, reason = AnalyticsLongTapMenuClosedReason.Delete)
                    }
            }

            imageActionsInteractor.restartedImageEventFlow
                .collect { event ->
                    resetMenuState(eventImageId = event.imageId, reason = AnalyticsLongTapMenuClosedReason.Restart)
                }
        }
    }

    /**
     * Only reads the state and never writes it. The UI is blocked only when the visible menu
     * belongs to imageInfo's image, and a visible menu for another image leaves everything
     * unchanged. The inactive and shake states are logged through handleUnexpectedState.
     */
    override fun onFavoriteAnimationStarted(imageInfo: LongTapMenuImageInfo) {
        val currentState = menuStateFlow.value
        when (currentState) {
            is ImageTapMenuInteractor.VisibleMenuEvent -> {
                if (currentState.imageId == imageInfo.imageId) {
                    blockUiInteractor.blockUi("onFavoriteAnimationStarted")
                } else {
                }
            }

            InactiveMenuState -> {
                handleUnexpectedState(
                    currentState = currentState,
                    state = "Inactive", descriptor = "onFavoriteAnimationStarted",
                    inputExceptionImageInfo = imageInfo
                )
            }

            is ImageTapMenuInteractor.ShakeMenuEvent -> {
                handleUnexpectedState(
                    currentState = currentState,
                    state = "Inactive", descriptor = "onFavoriteAnimationStarted",
                    inputExceptionImageInfo = imageInfo
                )
            }
        }::class
    }

    override fun onFavoriteAnimationFinished(imageInfo: LongTapMenuImageInfo) {
        // Replaces the favorite button using the favoriteState passed in. Disabled gives
        // DisabledFavoriteMenuButton, and Enabled(isFavorite = true) gives
        // FavoriteMenuButton.Enabled(true). When the ids differ, updateMenuState logs the
        // mismatch, and this lambda then returns the state unchanged.
        updateMenuState("onFavoriteClicked", imageInfo) { currentState ->
            when (currentState) {
                is ImageTapMenuInteractor.VisibleMenuEvent -> {
                    if (currentState.imageId == imageInfo.imageId) {
                        val updatedButton = when (val favoriteState = imageInfo.favoriteState) {
                            is ImageFavoriteState.Disabled -> {
                                DisabledFavoriteMenuButton
                            }

                            is ImageFavoriteState.Enabled -> {
                                FavoriteMenuButton.Enabled(favoriteState.isFavorite)
                            }
                        }
                        // copy keeps imageId, categoryId and the close, delete and restart buttons
                        // exactly as they were.
                        val updatedState = currentState.copy(favoriteButton = updatedButton)
                        updatedState
                    } else {
                        currentState
                    }
                }

                InactiveMenuState -> {
                    currentState
                }

                is ImageTapMenuInteractor.ShakeMenuEvent -> {
                    currentState
                }
            }
        }
    }

    override fun onRemoveFromFavoriteAnimationStarted(imageItem: ImageItem) {
    }

    override fun onRemoveFromFavoriteAnimationFinished(imageItem: ImageItem) {
    }

    override fun onAddToFavoriteAnimationStarted(imageItem: ImageItem) {
    }

    override fun onAddToFavoriteAnimationFinished(imageItem: ImageItem) {
    }

    override fun onLongTapModeEnabled(
        imageId: ImageId,
        categoryId: CategoryId?,
        excludedAreas: List<RectF>
    ) {
        // do nothing
    }

    override fun onCloseMenuClicked(imageId: ImageId, categoryId: CategoryId?) {
    }

    override fun onMenuCloseClicked(imageInfo: LongTapMenuImageInfo) {
        // Closes any visible menu with the Cancel reason, even when imageInfo is for another
        // image. In that case updateMenuState has already logged the mismatch before this runs.
        updateMenuState("onMenuCloseClicked", imageInfo) { currentState ->
            when (currentState) {
                is ImageTapMenuInteractor.VisibleMenuEvent -> {
                    closeMenu(currentState, AnalyticsLongTapMenuClosedReason.Cancel)
                    InactiveMenuState
                }

                InactiveMenuState -> {
                    currentState
                }

                is ImageTapMenuInteractor.ShakeMenuEvent -> {
                    currentState
                }
            }
        }
    }

    /**
     * Ends the shake that onImageLongClicked starts. Only a ShakeMenuEvent moves to inactive. A
     * visible menu or an inactive state is logged and kept. The shake's image id is not compared
     * with imageInfo.
     */
    override fun onImageShacked(imageInfo: LongTapMenuImageInfo) {
        val currentState = menuStateFlow.value
        val newState = when (currentState) {
            is ImageTapMenuInteractor.VisibleMenuEvent -> {
                handleUnexpectedState(
                    currentState = currentState, state = "Active", descriptor = "onImageShacked",
                    inputExceptionImageInfo = imageInfo
                )
                currentState
            }

            InactiveMenuState -> {
                handleUnexpectedState(
                    currentState = currentState, state = "Inactive", descriptor = "onImageShacked",
                    inputExceptionImageInfo = imageInfo
                )
                currentState
            }

            is ImageTapMenuInteractor.ShakeMenuEvent -> {
                InactiveMenuState
            }
        }
        menuStateFlow.value = newState
    }

    /**
     * Chooses between a full menu, a reduced menu and a shake. With progress and the tutorial off,
     * close, delete and restart are all Visible(enabled = true), and favorite follows
     * favoriteState. With no progress and favorites Disabled, the image only shakes. With no
     * progress and favorites Enabled, close and delete are hidden, favorite shows isFavorite, and
     * restart follows the tutorial flag.
     */
    override fun onImageLongClicked(
        imageInfo: LongTapMenuImageInfo,
        longTapMenuPosition: RectF
    ) {
        val currentState = menuStateFlow.value
        val newState = when (currentState) {
            is ImageTapMenuInteractor.VisibleMenuEvent -> {
                handleUnexpectedState(
                    currentState = currentState, state = "Active", descriptor = "onLongTapModeEnabled",
                    inputExceptionImageInfo = imageInfo
                )
                currentState
            }

            InactiveMenuState -> {
                if (imageInfo.hasAnyProgress) {
                    val button = when (val favoriteState = imageInfo.favoriteState) {
                        ImageFavoriteState.Disabled -> {
                            DisabledFavoriteMenuButton
                        }

                        is ImageFavoriteState.Enabled -> {
                            FavoriteMenuButton.Enabled(favoriteState.isFavorite)
                        }
                    }
                    // Runs before the new state is written, so the excluded area and the opened
                    // analytics event come before collectors see the visible menu.
                    openLongTapMenu(
                        imageId = imageInfo.imageId,
                        categoryId = imageInfo.categoryId,
                        excludedArea = longTapMenuPosition
                    )
                    // The tutorial flag is read once, at opening. If it changes while the menu is
                    // open, the buttons are not rebuilt. While the tutorial is active, close,
                    // delete and restart are all hidden in this branch.
                    val newButtonState = if (tutorialLikesInteractor.isTutorialActiveFlow.value) {
                        HiddenMenuButton
                    } else {
                        MenuButton.Visible(enabled = true)
                    }
                    ImageTapMenuInteractor.VisibleMenuEvent(
                        imageId = imageInfo.imageId,
                        categoryId = imageInfo.categoryId,
                        closeMenuButton = newButtonState,
                        favoriteButton = button,
                        deleteButton = newButtonState,
                        restartButton = newButtonState,
                    )
                } else {
                    when (val favoriteState = imageInfo.favoriteState) {
                        ImageFavoriteState.Disabled -> {
                            // No openLongTapMenu call here, so no excluded area is set and no
                            // opened event is reported. closeMenu accepts only a visible state, so
                            // no closed event follows either.
                            ImageTapMenuInteractor.ShakeMenuEvent(imageInfo.imageId)
                        }

                        is ImageFavoriteState.Enabled -> {
                            openLongTapMenu(
                                imageId = imageInfo.imageId,
                                categoryId = imageInfo.categoryId,
                                excludedArea = longTapMenuPosition
                            )
                            val newButtonState = HiddenMenuButton
                            val favoriteMenuButton = FavoriteMenuButton.Enabled(
                                favoriteState.isFavorite,
                            )
                            val tutorialMenuButton =
                                if (tutorialLikesInteractor.isTutorialActiveFlow.value) {
                                    HiddenMenuButton
                                } else {
                                    MenuButton.Visible(enabled = true)
                                }
                            ImageTapMenuInteractor.VisibleMenuEvent(
                                imageId = imageInfo.imageId,
                                categoryId = imageInfo.categoryId,
                                closeMenuButton = newButtonState,
                                favoriteButton = favoriteMenuButton,
                                deleteButton = newButtonState,
                                restartButton = tutorialMenuButton
                            )
                        }
                    }
                }
            }

            is ImageTapMenuInteractor.ShakeMenuEvent -> {
                handleUnexpectedState(
                    currentState = currentState, state = "InactiveAndShakeImage",
                    descriptor = "onLongTapModeEnabled",
                    inputExceptionImageInfo = imageInfo
                )
                currentState
            }
        }
        menuStateFlow.value = newState
    }

    /**
     * Scrolling closes a visible menu for any image with the Cancel reason. The other states are
     * written back unchanged.
     */
    override fun onItemsScrolled() {
        val currentState = menuStateFlow.value
        val newState = when (currentState) {
            is ImageTapMenuInteractor.VisibleMenuEvent -> {
                closeMenu(currentState, AnalyticsLongTapMenuClosedReason.Cancel)
                InactiveMenuState
            }

            InactiveMenuState -> currentState // it's ok - do nothing
            is ImageTapMenuInteractor.ShakeMenuEvent -> currentState // it's ok - do nothing
        }

        menuStateFlow.value = newState
    }

    override fun onDeleteClicked(imageInfo: LongTapMenuImageInfo, gameSource: GameSource)  {
        // Reports analytics and then asks imageActionsInteractor to delete, but the state stays
        // visible. The menu closes only if deletedImageEventFlow later emits this image id; the
        // collector in init then closes it with the Delete reason. Nothing happens when the ids
        // differ.
        updateMenuState("onDeleteClicked", imageInfo) { currentState ->
            when (currentState) {
                is ImageTapMenuInteractor.VisibleMenuEvent -> {
                    if (currentState.imageId == imageInfo.imageId) {
                        analyticsInteractor.onDeleteClicked(
                            imageId = imageInfo.imageId,
                            gameCategory = gameSource,
                            categoryId = imageInfo.categoryId
                        )
                        imageActionsInteractor.onDeleteImageClicked(imageInfo.imageId, gameSource)
                    }
                    currentState
                }

                InactiveMenuState -> {
                    currentState
                }

                is ImageTapMenuInteractor.ShakeMenuEvent -> {
                    currentState
                }
            }
        }
    }

    /**
     * Passes the delete straight through, with no state check and no analytics, unlike
     * onDeleteClicked.
     */
    override fun onDeleteImageClicked(
        imageId: ImageId, gameSource: GameSource
    ) {
        imageActionsInteractor.onDeleteImageClicked(imageId, gameSource)
    }

    override fun onRestartClicked(
        imageInfo: LongTapMenuImageInfo,
        startImageInfo: StartImageInfo,
        clickedRect: Rect,
        badges: PicturePreviewBadges,
    ) {
        // Starts the restart only when the visible menu belongs to this image, and keeps the state
        // unchanged. No analytics event is sent here. The menu closes later, with the Restart
        // reason, if restartedImageEventFlow emits this id.
        updateMenuState("onRestartClicked", imageInfo) { currentState ->
            when (currentState) {
                is ImageTapMenuInteractor.VisibleMenuEvent -> {
                    if (currentState.imageId == imageInfo.imageId) {
                        imageActionsInteractor.onRestartImageClicked(
                            imageInfo.imageId, imageInfo.categoryId, startImageInfo, clickedRect, badges
                        )
                    }
                    currentState
                }

                InactiveMenuState -> {
                    currentState
                }

                is ImageTapMenuInteractor.ShakeMenuEvent -> {
                    currentState
                }
            }
        }
    }

    override fun onRestartImageClicked(
        imageId: ImageId,
        categoryId: CategoryId?,
        startImageInfo: StartImageInfo,
        clickedRect: Rect,
        badges: PicturePreviewBadges,
    ) {
        // Passes the restart straight through, with no check against the menu state.
        imageActionsInteractor.onRestartImageClicked(imageId, categoryId, startImageInfo, clickedRect, badges)
    }

    // MARK: - Private Functions

    private fun updateMenuState(
        descriptor: String,
        inputExceptionImageInfo: LongTapMenuImageInfo,
        updateState: (ImageTapMenuInteractor) -> ImageTapMenuInteractor
    ) {
        // Calls the lambda only while a menu is visible, so the inactive and shake branches in
        // callers' lambdas are never reached through this method. A visible menu for a different
        // image is logged but still passed to the lambda, and the lambda decides whether to act.
        // The inactive and shake states are logged and stay as they were.
        val currentState = menuStateFlow.value
        val newState = when (currentState) {
            is ImageTapMenuInteractor.VisibleMenuEvent -> {
                if (inputExceptionImageInfo.imageId != currentState.imageId) {
                    handleUnexpectedState(
                        currentState = currentState, state = "Active", descriptor = descriptor,
                        inputExceptionImageInfo = inputExceptionImageInfo
                    )
                }
                updateState(currentState)
            }

            InactiveMenuState -> {
                handleUnexpectedState(
                    currentState = currentState, state = "Inactive", descriptor = descriptor,
                    inputExceptionImageInfo = inputExceptionImageInfo
                )
                currentState
            }

            is ImageTapMenuInteractor.ShakeMenuEvent -> {
                handleUnexpectedState(
                    currentState = currentState, state = "InactiveAndShakeImage", descriptor = descriptor,
                    inputExceptionImageInfo = inputExceptionImageInfo
                )
                currentState
            }
        }
        menuStateFlow.value = newState
    }

    /**
     * Records the mismatch in two steps: a log line with the current state and the incoming ids,
     * then a non-fatal exception whose message is descriptor and state. For example, a long click
     * while a menu is shown reports "onLongTapModeEnabled: Active state".
     */
    private fun handleUnexpectedState(
        currentState: ImageTapMenuInteractor,
        state: String,
        descriptor: String,
        inputExceptionImageInfo: LongTapMenuImageInfo?,
        inputExceptionImageId: ImageId? = null,
        inputExceptionCategoryId: CategoryId? = null
    ) {
        // An id from imageInfo takes priority over the separate id arguments. Every caller here
        // passes imageInfo, so the fallbacks stay null. A missing id is printed as "null".
        val inputImageId = inputExceptionImageInfo?.imageId ?: inputExceptionImageId
        val inputCategoryId = inputExceptionImageInfo?.categoryId ?: inputExceptionCategoryId
        Logger.log("Current: $currentState, new: imageId = ${inputImageId?.value}, categoryId = ${inputCategoryId?.value}")
        Logger.nonFatal(Exception("$descriptor: $state state"))
    }

    private fun openLongTapMenu(
        imageId: ImageId, categoryId: CategoryId?, excludedArea: RectF
    ) {
        coroutineScope.launch(dispatchers.main.immediate) {
        }
        // Replaces the whole excluded-area list with the single menu rect, so areas from earlier
        // calls are dropped.
        touchScreenInteractor.updateExcludedAreas(listOf(excludedArea))
        analyticsInteractor.submitLongTapMenuOpened(imageId = imageId, categoryId = categoryId)
    }

    /**
     * Does not change menuStateFlow. Every caller sets InactiveMenuState itself right after this
     * call. The ids are taken from the visible state, not from the event that closed it.
     */
    private fun closeMenu(currentState: ImageTapMenuInteractor.VisibleMenuEvent, closeReason: AnalyticsLongTapMenuClosedReason) {
        val imageId = currentState.imageId
        val categoryId = currentState.categoryId
        // An empty list removes the area that openLongTapMenu set.
        touchScreenInteractor.updateExcludedAreas(emptyList())
        analyticsInteractor.submitLongTapMenuClosed(imageId, categoryId, closeReason)
    }
}
