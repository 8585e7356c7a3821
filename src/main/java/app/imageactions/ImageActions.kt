/*
 * Callbacks for two image selections, one receiving an ImageItem, the other a ClickedImageItem.
 */
package app.imageactions

import com.garvolor.colorbynumber.ui.gallery.model.ClickedImageItem
import com.garvolor.colorbynumber.ui.gallery.model.ImageItem

interface ImageActions {
    fun onImageItemSelected(imageItem: ImageItem)

    fun onClickedImageSelected(clickedImageItem: ClickedImageItem)
}
