/*
 * List adapter that shows gallery images in square cells. Every row is an ImageItemDelegate built
 * with the shared image loader and listener. List updates are diffed by item id and full equality,
 * and a changed item with an unchanged id gets a true payload, so the delegate's rebind can update
 * it in place.
 */
package ui.gallery.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.gallery.cell.ImageItemDelegate
import app.image.ImageLoaderHolder
import app.ui.gallery.adapter.ImageItemListener
import com.garvolor.colorbynumber.oilpainting.R
import com.garvolor.colorbynumber.ui.gallery.model.ImageItem

class ImageGalleryAdapter(
    private val imageLoader: ImageLoaderHolder.ImageLoader,
    private val imageActionsListener: ImageItemListener
) : ListAdapter<ImageItem, RecyclerView.ViewHolder>(DIFF_CALLBACK) {

    companion object {
        /**
         * Example: an item with the same id but different fields makes areContentsTheSame false
         * and getChangePayload true, so the payload overload receives [true].
         */
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<ImageItem>() {
            override fun areItemsTheSame(oldItem: ImageItem, newItem: ImageItem): Boolean {
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(oldItem: ImageItem, newItem: ImageItem): Boolean {
                return oldItem == newItem
            }

            override fun getChangePayload(oldItem: ImageItem, newItem: ImageItem): Any? {
                // DiffUtil calls this only after areItemsTheSame matched, so the ids are equal
                // here and the payload is true.
                return true.takeIf { oldItem.id == newItem.id }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.holder_image_square, parent, false)
        as ViewGroup
        // There is a single view type, and the inflated root must be a ViewGroup for the cast.
        return ImageItemDelegate(parent = view, imageLoader = imageLoader, listener = imageActionsListener, style = null)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ImageItemDelegate).bind(item = getItem(position))
    }

    /**
     * RecyclerView passes an empty list when a full bind is needed, and it goes to rebind
     * unchanged. Because this overload is overridden, the two-argument onBindViewHolder is not
     * reached through it.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        (holder as ImageItemDelegate).rebind(item = getItem(position), payloads = payloads)
    }
}
