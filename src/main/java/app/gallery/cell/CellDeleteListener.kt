/*
 * Forwards a tap to the holder's listener as a debounced onImageLongClick for this item. With no
 * listener set, the tap does nothing.
 */
package app.gallery.cell

import android.view.View
import app.screens.debounce
import com.garvolor.colorbynumber.ui.gallery.model.ImageItem

internal class CellDeleteListener(
    private val binder: ImageItemViewHolder2,
    private val item: ImageItem
) : View.OnClickListener {
    override fun onClick(view: View?) {
        binder
            .listener
            ?.let {
                it.debounce { listener ->
                    listener.onImageLongClick(item)
                }
            }
    }
}
