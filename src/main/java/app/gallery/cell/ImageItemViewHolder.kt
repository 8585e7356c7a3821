package app.gallery.cell

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.image.ImageLoaderHolder
import app.init.ViewIds
import app.ui.gallery.adapter.ImageItemListener

internal class ImageItemViewHolder(
    view: View,
    imageLoader: ImageLoaderHolder.ImageLoader2,
    imageActionsListener: ImageItemListener
) : RecyclerView.ViewHolder(view) {

    private val containerView: View = view

    /**
     * The binder is built over imageContainer, which must exist in the layout.
     */
    private val imageBinder = containerView
        .findViewById<ConstraintLayout>(ViewIds.imageContainer)
        .let {
            ImageItemViewHolder2(
                rootView = it,
                imageLoader = imageLoader,
                listener = imageActionsListener
            )
        }

    /**
     * Runs after imageBinder is assigned, since Kotlin runs initializers in order. Moving this
     * block above the property would see it unset.
     */
    init {
        imageBinder.inflateLayout()
    }
}
