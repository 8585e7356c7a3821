/*
 * Wraps an ImageItemViewHolder2 built on the cell's imageContainer layout, giving it the image
 * loader and the actions listener. The inner binder's layout is inflated once, in init, and
 * binding goes through imageBinder.
 */
package app.gallery.cell

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.garvolor.image_loader.api.ImageLoaderApi.IImageLoader
import app.init.ViewIds
import app.ui.gallery.adapter.ImageItemListener

internal class ImageItemViewHolder(
    view: View,
    imageLoader: IImageLoader,
    imageActionsListener: ImageItemListener
) : RecyclerView.ViewHolder(view) {

    private val containerView: View = view

    val imageBinder = containerView
        .findViewById<ConstraintLayout>(ViewIds.imageContainer)
        .let {
            ImageItemViewHolder2(
                container = it,
                imageLoader = imageLoader,
                listener = imageActionsListener
            )
        }

    /**
     * Declared after imageBinder, and Kotlin runs initializers in declaration order, so the binder
     * already exists here. Moving this block above it would call inflateLayout on null.
     */
    init {
        imageBinder.inflateLayout()
    }
}
