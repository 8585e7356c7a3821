/*
 * Routes clicks from image holders to the fragment's view model: calendar and info clicks pass the
 * clicked item on, a long click selects it, and a plain image click does nothing.
 */
package app.di.fragments.main

import app.ui.gallery.adapter.ImageItemListener
import com.garvolor.colorbynumber.ui.gallery.model.ClickedImageItem
import com.garvolor.colorbynumber.ui.gallery.model.ImageItem

/**
 * Reads fragment.viewModel on every click, so the fragment's lateinit viewModel must be set by
 * then.
 */
class CollectionImageActions(
    private val fragment: MyCollectionFragment
) : ImageItemListener {
    override fun onImageClick(item: ImageItem) {
    }
    override fun onCalendarClick(item: ClickedImageItem) {
        fragment.viewModel.onImageClicked(item)
    }

    override fun onInfoClick(item: ClickedImageItem) {
        fragment.viewModel.onClickedImageSelected(item)
    }

    override fun onImageLongClick(item: ImageItem) {
        fragment.viewModel.onImageItemSelected(item)
    }
}
