/*
 * Forwards the adapter's image callbacks to the fragment's screen host: long presses select the
 * image item, info taps select the clicked image, and calendar taps count as image clicks.
 */
package app.calendar

import app.ui.gallery.adapter.ImageItemListener
import com.garvolor.colorbynumber.ui.gallery.model.ClickedImageItem
import com.garvolor.colorbynumber.ui.gallery.model.ImageItem

class ImageActionsDelegate(private val fragment: CalendarFragment) : ImageItemListener {
    override fun onImageClick(item: ImageItem) {

    }

    override fun onImageLongClick(item: ImageItem) {
        fragment.createScreenHost().onImageItemSelected(item)
    }

    override fun onInfoClick(item: ClickedImageItem) {
        fragment.createScreenHost().onClickedImageSelected(item)
    }

    override fun onCalendarClick(item: ClickedImageItem) {
        fragment.createScreenHost().onImageClicked(item)
    }

}
