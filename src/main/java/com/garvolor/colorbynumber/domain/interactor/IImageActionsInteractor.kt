/*
 * Declares the image actions, each split into a click step and a confirm step. The click steps
 * take what the tapped picture showed. The confirm steps take what the action needs to run.
 * Results are published on two SharedFlows, one event per deleted or restarted image id.
 */
package com.garvolor.colorbynumber.domain.interactor

import com.garvolor.colorbynumber.domain.model.CategoryId
import com.garvolor.colorbynumber.domain.model.GameSource
import com.garvolor.colorbynumber.domain.model.IImageArg
import com.garvolor.colorbynumber.domain.model.ImageId
import com.garvolor.colorbynumber.domain.model.PicturePreviewBadges
import com.garvolor.colorbynumber.domain.model.Rect
import com.garvolor.colorbynumber.domain.model.StartImageInfo
import com.garvolor.colorbynumber.domain.model.TabsSource
import kotlinx.coroutines.flow.SharedFlow

/**
 * Runs the actions on an image: delete, restart, share, export.
 */
interface IImageActionsInteractor {
    /**
     * Listeners collect DeletedImageEvent values from this read-only SharedFlow. Each value holds
     * only the image id.
     */
    val deletedImageEventFlow: SharedFlow<DeletedImageEvent>

    val restartedImageEventFlow: SharedFlow<RestartedImageEvent>

    fun onDeleteImageClicked(imageId: ImageId, gameSource: GameSource)

    /**
     * Confirming needs only the image id. The GameSource given to the click step is not passed
     * again.
     */
    fun onDeleteImageConfirmed(imageId: ImageId)

    /**
     * The restart click carries the tapped picture's start info, screen rect and badges. The
     * confirm step below takes an IImageArg, TabsSource and GameSource instead.
     */
    fun onRestartImageClicked(
        imageId: ImageId,
        categoryId: CategoryId?,
        startImageInfo: StartImageInfo,
        clickedRect: Rect,
        badges: PicturePreviewBadges
    )

    fun onRestartImageConfirmed(
        imageArg: IImageArg,
        tabsSource: TabsSource,
        gameSource: GameSource,
    )
}

/**
 * Emitted once an image has been deleted.
 */
data class DeletedImageEvent(val imageId: ImageId)

/**
 * Emitted once an image has been restarted.
 */
data class RestartedImageEvent(val imageId: ImageId)
