package com.garvolor.colorbynumber.domain.interactor

import com.garvolor.colorbynumber.domain.model.GameMode
import com.garvolor.colorbynumber.domain.model.GameSource
import com.garvolor.colorbynumber.domain.model.IImageItem
import com.garvolor.colorbynumber.domain.model.PositionInCategory
import com.garvolor.colorbynumber.domain.model.store.GalleryImageModel

/**
 * Reports a picture being started from a tap or restarted (the picture-start analytics event).
 */
interface IImageConsumerAnalytics {
    fun onImageClick(
        image: GalleryImageModel,
        gameMode: GameMode,
        gameSource: GameSource,
        positionInCategory: PositionInCategory
    )

    fun onImageRestart(imageItem: IImageItem, gameSource: GameSource)
}
