/*
 * Shows an event category's pictures as a grid of previews and turns a tap on a cell into a call
 * to the screen's actions. ListAdapter diffs each submitted list against the last one with Diff.
 * Each bind loads the preview through the image loader and sets a click listener that measures the
 * cell's screen bounds only when it is tapped.
 */
package com.garvolor.colorbynumber.ui.event_category

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.garvolor.colorbynumber.domain.interactor.event_category.EventImageItem
import com.garvolor.colorbynumber.domain.interactor.event_category.IEventCategoryFragmentActions
import com.garvolor.colorbynumber.domain.model.Rect
import com.garvolor.colorbynumber.oilpainting.R
import com.garvolor.image_loader.api.ImageLoaderApi.IImageLoader

/**
 * The event category's grid: each picture's preview; a tapped picture goes to the screen's actions
 * with the cell's place on screen.
 */
class EventCategoryAdapter(
    private val imageLoader: IImageLoader,
    private val actions: IEventCategoryFragmentActions,
) : ListAdapter<EventImageItem, RecyclerView.ViewHolder>(Diff) {

    /**
     * Widens ListAdapter's protected getItem, so code outside the adapter can read the item at a
     * position.
     */
    public override fun getItem(position: Int): EventImageItem = super.getItem(position)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.holder_event_category_image, parent, false)
        ) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        val image = holder.itemView.findViewById<ImageView>(R.id.eventCategoryImage)
        // A recycled cell may still hold another picture's image, so it is cleared when this item
        // has no preview.
        if (item.previewUrl == null) image.setImageDrawable(null)
        imageLoader.request().load(item.previewUrl?.fileUrlPath?.stringUrlPath).into(image)
        holder.itemView.setOnClickListener { view ->
            val location = IntArray(2).also { view.getLocationOnScreen(it) }
            actions.onImageClicked(
                item.id,
                item.categoryId,
                item.startImageInfo,
                Rect(location[0], location[1], location[0] + view.width, location[1] + view.height),
                item.badges,
            )
        }
    }

    private object Diff : DiffUtil.ItemCallback<EventImageItem>() {
        /**
         * Rows match by id, and their contents compare with equals, so any change to a matched
         * item rebinds its cell.
         */
        override fun areItemsTheSame(oldItem: EventImageItem, newItem: EventImageItem): Boolean = oldItem.id == newItem.id

        override fun areContentsTheSame(oldItem: EventImageItem, newItem: EventImageItem): Boolean = oldItem == newItem
    }
}
