/*
 * Provides the list view holders, one for each row kind, each binding its typed CollectionItem
 * into the given container view. Headers set their text directly. Image rows hand everything to an
 * ImageItemViewHolder that is created and inflated once per holder, then rebound for each item
 * along with the payloads.
 */
package app.di.fragments.main

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.init.ViewIds
import app.ui.base.BaseViewHolder
import app.ui.gallery.adapter.ImageItemListener
import app.painting.core.ui.gallery.cell.ImageItemViewHolder
import app.painting.images.loading.api.ImageLoader

sealed class CollectionViewHolder<T : CollectionItem>(
    val containerView: View,
) : BaseViewHolder<T>(containerView) {
    class HeaderViewHolder(
        containerView: View,
    ) : CollectionViewHolder<CollectionItem.HeaderItem>(containerView) {
        override fun bind(item: CollectionItem.HeaderItem, payloads: List<Any?>) {
            // setText with an Int reads it as a string resource id; if no view with this id is
            // found, the safe call skips binding.
            containerView.findViewById<TextView>(ViewIds.title)?.setText(item.titleId)
        }
    }

    class ImageViewHolder(
        imageLoader: ImageLoader,
        imageActionsListener: ImageItemListener,
        containerView: ViewGroup,
    ) : CollectionViewHolder<CollectionItem.ImageRowItem>(containerView) {
        /**
         * Inflation runs here during construction, so the layout exists before the first bind
         * reaches rebind.
         */
        private val imageDelegate = ImageItemViewHolder(
            containerView,
            imageLoader,
            imageActionsListener
        ).apply { inflateLayout() }

        override fun bind(item: CollectionItem.ImageRowItem, payloads: List<Any?>) {
            // Payloads pass through unchanged, so the delegate sees the same list this bind
            // received.
            imageDelegate.rebind(item.image, payloads)
        }
    }
}
