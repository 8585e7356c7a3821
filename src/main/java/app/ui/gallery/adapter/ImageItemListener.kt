package app.ui.gallery.adapter

import com.garvolor.colorbynumber.ui.gallery.model.ClickedImageItem
import com.garvolor.colorbynumber.ui.gallery.model.ImageItem

/**
 * Calendar and info clicks pass a ClickedImageItem; plain and long image clicks pass an ImageItem.
 */
interface ImageItemListener {
    fun onImageClick(info: ImageItem)
    fun onCalendarClick(info: ClickedImageItem)
    fun onInfoClick(info: ClickedImageItem)
    fun onImageLongClick(info: ImageItem)
    /** A cell long-tapped: the gallery's long-tap mode is on. */
    fun onLongTapModeEnabled(info: ImageItem)
}
