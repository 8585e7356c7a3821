/*
 * Feeds the collection grid's RecyclerView with two kinds of rows: one header type and one image
 * type, told apart by each item's sectionType value. Each submitted list is diffed with
 * DIFF_CALLBACK. Headers match any other header, and image rows match when their image ids are
 * equal. A changed image row that keeps its id produces a payload, so the holder is rebound
 * through the payload overload instead of a full bind. getItemViewType and onCreateViewHolder must
 * agree on how SectionType values map to types.
 */
package app.di.fragments.main

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import app.imageloader.ImageLoader2
import app.ui.gallery.adapter.ImageItemListener
import app.util.bindItem
import com.garvolor.colorbynumber.oilpainting.R

class CollectionAdapter(
    private val imageLoader: ImageLoader2,
    private val imageActionsListener: ImageItemListener
) : ListAdapter<CollectionItem, CollectionViewHolder>(DIFF_CALLBACK) {
    companion object {
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<CollectionItem>() {
            override fun areItemsTheSame(
                oldItem: CollectionItem,
                newItem: CollectionItem
            ): Boolean {
                return when {
                    // Any header counts as the same item as any other header, so a single header
                    // keeps its view across list updates.
                    oldItem is CollectionItem.HeaderItem ->
                        newItem is CollectionItem.HeaderItem
                    oldItem is CollectionItem.ImageRowItem && newItem is CollectionItem.ImageRowItem ->
                        oldItem.image.id == newItem.image.id
                    else -> false
                }
            }

            override fun areContentsTheSame(
                oldItem: CollectionItem,
                newItem: CollectionItem
            ): Boolean {
                // Relies on CollectionItem equality. Items that matched in areItemsTheSame but are
                // unequal here go on to getChangePayload.
                return oldItem == newItem
            }

            override fun getChangePayload(
                oldItem: CollectionItem,
                newItem: CollectionItem
            ): Any? {
                // Two image rows with one id return true, which reaches the three-argument
                // onBindViewHolder as a non-empty payload list. Headers and all other pairs return
                // null and get a full rebind.
                if (oldItem is CollectionItem.ImageRowItem && newItem is CollectionItem.ImageRowItem) {
                    if (oldItem.image.id == newItem.image.id) {
                        // Return non-null to indicate we want a partial update (payloads)
                        return true
                    }
                }
                return null
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        // The raw value is turned back into a SectionType in onCreateViewHolder, so no two
        // SectionType entries may share a value.
        return getItem(position).sectionType.value
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): CollectionViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // first throws NoSuchElementException when no SectionType has this value.
        return when(SectionType.values().first { it.value == viewType }) {
            SectionType.HEADER -> {
                CollectionViewHolder.HeaderViewHolder(
                    containerView = inflater.inflate(
                        R.layout.item_my_collection_list_header,
                        parent,
                        false
                    )
                )
            }
            SectionType.IMAGE -> {
                // The inflated view is cast to ViewGroup because ImageViewHolder takes one. The
                // cast throws if the layout's root is not a ViewGroup.
                CollectionViewHolder.ImageViewHolder(
                    imageLoader = imageLoader,
                    imageActionsListener = imageActionsListener,
                    containerView = inflater.inflate(
                        R.layout.holder_image_square,
                        parent,
                        false
                    ) as ViewGroup
                )
            }
        }
    }

    override fun onBindViewHolder(holder: CollectionViewHolder, position: Int) {
        val item = getItem(position)
        holder.bindItem(item)
    }

    override fun onBindViewHolder(
        holder: CollectionViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // A non-empty list, produced by getChangePayload, goes to the holder's partial bind. An
        // empty list goes to the superclass, which calls the two-argument overload for a full
        // bind.
        if (payloads.isNotEmpty()) {
            val item = getItem(position)
            holder.bind(item, payloads)
        } else {
            super.onBindViewHolder(holder, position, payloads)
        }
    }
}
