/*
 * Holder for a gallery row that owns a nested HeaderAdapter, built from the image loader and the
 * calendar and info click callbacks. onInfoShown is not passed to that adapter. It stays on the
 * holder, where ItemInfoClickCallback calls it.
 */
package app.gallery.cell

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.home.model.ItemUi
import com.garvolor.image_loader.api.ImageLoaderApi.IImageLoader
import app.ui.gallery.adapter.HeaderAdapter
import com.garvolor.colorbynumber.ui.gallery.model.ClickedImageItem

internal class GalleryItemViewHolder(
    val containerView: View,
    private val imageLoader: IImageLoader,
    val onCalendarClick: (ClickedImageItem) -> Unit,
    val onInfoClick: (ItemUi.InfoSystemUi) -> Unit,
    val onInfoShown: (ItemUi.InfoSystemUi) -> Unit
) : RecyclerView.ViewHolder(containerView) {

    val adapter = HeaderAdapter(imageLoader, onCalendarClick, onInfoClick)
}
