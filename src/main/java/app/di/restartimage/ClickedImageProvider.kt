/*
 * Exposes one ClickedImageItem, which RestartImageViewModel reads when sending it.
 */
package app.di.restartimage

import com.garvolor.colorbynumber.ui.gallery.model.ClickedImageItem

interface ClickedImageProvider {

    val clickedImageItem: ClickedImageItem
}
