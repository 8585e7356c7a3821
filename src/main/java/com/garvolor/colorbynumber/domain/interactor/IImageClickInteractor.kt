package com.garvolor.colorbynumber.domain.interactor

import com.garvolor.colorbynumber.domain.model.CategoryId
import com.garvolor.colorbynumber.domain.model.PicturePreviewBadges
import com.garvolor.colorbynumber.domain.model.Rect
import com.garvolor.colorbynumber.domain.model.StartImageInfo
import com.garvolor.colorbynumber.domain.interactor.PictureOpenSource

/**
 * Decides what a click on an image opens: the game, a premium or rewarded unlock, or a popup.
 */
interface IImageClickInteractor {
    fun init(source: PictureOpenSource, restored: Boolean)

    fun onImageClicked(
        id: Long,
        categoryId: CategoryId?,
        startImageInfo: StartImageInfo,
        clickedRect: Rect,
        badges: PicturePreviewBadges
    )

    suspend fun onImageClickedWithResult(
        id: Long,
        categoryId: CategoryId?,
        startImageInfo: StartImageInfo,
        clickedRect: Rect,
        badges: PicturePreviewBadges
    ): Result<Unit>
}
