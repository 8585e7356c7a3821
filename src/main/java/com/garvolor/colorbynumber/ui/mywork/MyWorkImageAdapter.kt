package com.garvolor.colorbynumber.ui.mywork

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.garvolor.colorbynumber.domain.interactor.my_work.GalleryItem
import com.garvolor.colorbynumber.oilpainting.R
import com.garvolor.image_loader.api.ImageLoaderApi.IImageLoader

/**
 * Shows the pictures of the selected my-work tab, each by its preview (local when the picture has
 * one on the device, else remote); a tap reports the picture and its view to [onClick].
 */
class MyWorkImageAdapter(
    private val imageLoader: IImageLoader,
    private val onClick: (GalleryItem, View) -> Unit,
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
        }
        holder.itemView.setOnClickListener { onClick(item, it) }
    }

    private object Diff : DiffUtil.ItemCallback<GalleryItem>() {
        override fun areItemsTheSame(oldItem: GalleryItem, newItem: GalleryItem): Boolean = oldItem.id == newItem.id
        override fun areContentsTheSame(oldItem: GalleryItem, newItem: GalleryItem): Boolean = oldItem == newItem
    }
}
