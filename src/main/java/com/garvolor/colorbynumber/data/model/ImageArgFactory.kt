package com.garvolor.colorbynumber.data.model

import com.garvolor.colorbynumber.domain.model.IImageArg
import com.garvolor.colorbynumber.domain.model.IImageItem
import com.garvolor.colorbynumber.domain.model.IRect
import com.garvolor.colorbynumber.domain.model.Rect

/**
 * Builds the image argument the screens pass around (the picture and the rect it was clicked in),
 * as the parcelize data source's createImageArg does.
 */
object ImageArgFactory {
    fun createImageArg(imageItem: IImageItem, clickedRect: IRect): IImageArg = ImageArg(imageItem, clickedRect)

    fun createRect(left: Int, top: Int, right: Int, bottom: Int): IRect = Rect(left, top, right, bottom)
}
