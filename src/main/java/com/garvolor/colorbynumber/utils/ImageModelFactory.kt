/*
 * Implements IImageModelFactory without holding any state. It builds a ClickedImageItem directly
 * and hands the other three conversions to ImageArgFactory, ImageArgMapper and ImageItemMapper,
 * passing every argument through unchanged. Those conversions turn an item plus rect into an image
 * argument, a clicked item into an argument, and a gallery model into an ImageItem.
 */
package com.garvolor.colorbynumber.utils

import com.garvolor.colorbynumber.domain.model.GameMode
import com.garvolor.colorbynumber.domain.model.IClickedImageItem
import com.garvolor.colorbynumber.domain.model.IImageArg
import com.garvolor.colorbynumber.domain.model.IRect
import com.garvolor.colorbynumber.domain.model.ImageSource
import com.garvolor.colorbynumber.domain.model.PicturePreviewBadges
import com.garvolor.colorbynumber.domain.model.Rect
import com.garvolor.colorbynumber.domain.model.store.GalleryImageModel
import com.garvolor.colorbynumber.ui.gallery.model.ClickedImageItem
import imageitem.ImageItem
import domainutils.IImageModelFactory
import com.garvolor.colorbynumber.data.model.ImageArgFactory
import clickeditem.ImageArgMapper
import gallerymodel.ImageItemMapper
import javax.inject.Inject

class ImageModelFactory @Inject constructor() : IImageModelFactory {

    override fun createClickedImageItem(
        imageItem: ImageItem,
        clickedRect: Rect,
    ): IClickedImageItem {
        return ClickedImageItem(imageItem, clickedRect)
    }

    /**
     * Takes the IRect interface, while createClickedImageItem needs the concrete Rect, so either
     * rect type can be turned into an argument here.
     */
    override fun createImageArgDomain(
        imageItem: ImageItem,
        clickedRect: IRect,
    ): IImageArg {
        return ImageArgFactory.createImageArg(imageItem, clickedRect)
    }

    /**
     * Declared as a member extension, so a caller can only call it on an IClickedImageItem while
     * an IImageModelFactory is the receiver in scope, for example inside with(factory).
     */
    override fun IClickedImageItem.toArgDomain(): IImageArg {
        return ImageArgMapper.toArg(this)
    }

    /**
     * Also a member extension; gameMode, the nullable source and badges go to ImageItemMapper
     * exactly as given.
     */
    override fun GalleryImageModel.toImageItemDomain(
        gameMode: GameMode,
        source: ImageSource?,
        badges: PicturePreviewBadges,
    ): ImageItem {
        return ImageItemMapper.toImageItem(
            this,
            gameMode,
            source,
            badges,
        )
    }
}
