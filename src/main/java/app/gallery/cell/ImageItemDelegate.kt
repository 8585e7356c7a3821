/*
 * Wraps the cell holder ImageItemViewHolder2 in the BaseViewHolder contract. It builds the holder
 * on the same container, starts its layout inflation as soon as it is created, and passes every
 * bind call on to it.
 */
package app.gallery.cell

import android.view.View
import android.view.ViewGroup
import com.garvolor.image_loader.api.ImageLoaderApi.IImageLoader
import app.ui.base.BaseViewHolder
import app.ui.gallery.adapter.ImageItemListener
import com.garvolor.colorbynumber.ui.gallery.model.ClickedImageItem
import com.garvolor.colorbynumber.ui.gallery.model.ImageItem

class ImageItemDelegate(
    private val container: ViewGroup,
    private val imageLoader: IImageLoader,
    private val listener: ImageItemListener?,
    private val onItemClick: ((ClickedImageItem) -> Unit)?
) : BaseViewHolder<ImageItem>(container) {

    val rootView: View? = container
    private val cellHolder: ImageItemViewHolder2 = ImageItemViewHolder2(
        container,
        imageLoader,
        listener,
        onItemClick
    ).apply {
        inflateLayout()
    }

    /**
     * Payloads pass through unchanged, and the holder treats an empty list as a first bind.
     */
    override fun bind(item: ImageItem, payloads: List<Any>) {
        cellHolder.bind(item, payloads)
    }
}
