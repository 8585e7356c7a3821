package com.garvolor.colorbynumber.ui.mywork

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.garvolor.colorbynumber.domain.interactor.MenuButton
import com.garvolor.colorbynumber.domain.interactor.my_work.GalleryItem
import com.garvolor.colorbynumber.domain.model.ImageLongTapMenuState
import com.garvolor.colorbynumber.oilpainting.R
import com.garvolor.image_loader.api.ImageLoaderApi.IImageLoader

/**
 * Shows the pictures of the selected my-work tab, each by its preview (local when the picture has
 * one on the device, else remote); a tap reports the picture and its view to [onClick], a long tap
 * to [onLongClick]. A picture whose long-tap menu is open shows its close, restart and delete
 * buttons (those the menu shows) over it, each tap reported to [onMenuClick] with the button's id.
 */
class MyWorkImageAdapter(
    private val imageLoader: IImageLoader,
    private val onClick: (GalleryItem, View) -> Unit,
    private val onLongClick: (GalleryItem, View) -> Unit,
    private val onMenuClick: (GalleryItem, View, Int) -> Unit,
) : ListAdapter<GalleryItem, RecyclerView.ViewHolder>(Diff) {

    public override fun getItem(position: Int): GalleryItem = super.getItem(position)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.holder_my_work_image, parent, false)
        ) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        val preview = item.preview
        if (preview != null) {
            imageLoader.request(isRemote = preview.isUceCdn)
                .load(preview.loadPath)
                .into(holder.itemView.findViewById<ImageView>(R.id.myWorkImage))
        } else {
            // a request without a source makes the loader drop a late result for the cell's last preview
            val image = holder.itemView.findViewById<ImageView>(R.id.myWorkImage)
            imageLoader.request().load(null).into(image)
            image.setImageDrawable(null)
        }
        holder.itemView.setOnClickListener { onClick(item, it) }
        holder.itemView.setOnLongClickListener { onLongClick(item, it); true }
        val menu = item.tapMenuState as? ImageLongTapMenuState.Visible
        holder.itemView.findViewById<View>(R.id.cellViewSubstrate).visibility = if (menu != null) View.VISIBLE else View.GONE
        mapOf(R.id.closeButton to menu?.closeButton, R.id.restartButton to menu?.restartButton, R.id.deleteButton to menu?.deleteButton)
            .forEach { (id, button) ->
                holder.itemView.findViewById<View>(id).apply {
                    visibility = if (button is MenuButton.Visible) View.VISIBLE else View.GONE
                    setOnClickListener { onMenuClick(item, holder.itemView, id) }
                }
            }
    }

    private object Diff : DiffUtil.ItemCallback<GalleryItem>() {
        override fun areItemsTheSame(oldItem: GalleryItem, newItem: GalleryItem): Boolean = oldItem.id == newItem.id
        override fun areContentsTheSame(oldItem: GalleryItem, newItem: GalleryItem): Boolean = oldItem == newItem
    }
}
