package app.ui.gallery.adapter

import com.garvolor.colorbynumber.ui.gallery.model.ClickedImageItem
import com.garvolor.colorbynumber.ui.gallery.model.ImageItem

/**
 * Calendar and info clicks pass a ClickedImageItem; plain and long image clicks pass an ImageItem.
 */
interface ImageItemListener {
    fun onImageClick(item: ImageItem)
    fun onCalendarClick(item: ClickedImageItem)
    fun onInfoClick(item: ClickedImageItem)
    fun onImageLongClick(item: ImageItem)
    /** A cell long-tapped: the gallery's long-tap mode is on. */
    fun onLongTapModeEnabled(item: ImageItem)
}
