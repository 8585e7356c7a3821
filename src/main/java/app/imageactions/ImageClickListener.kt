/*
 * Contract for handling a single click on a clicked image.
 */
package app.imageactions

import com.garvolor.colorbynumber.ui.gallery.model.ClickedImageItem

interface ImageClickListener {
    fun onImageClicked(clickedImageItem: ClickedImageItem)
}
