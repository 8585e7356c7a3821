/*
 * Sends a debounced onImageClick for this item to the holder's listener, if one is set. It then
 * always refreshes the holder's buttons with animation.
 */
package app.gallery.cell

import android.view.View
import app.screens.debounce
import com.garvolor.colorbynumber.ui.gallery.model.ImageItem

internal class CellSelectListener(
    private val binder: ImageItemViewHolder2,
    private val item: ImageItem
) : View.OnClickListener {
    override fun onClick(view: View?) {
        binder
            .listener
            ?.let {
                it.debounce { listener ->
                    listener.onImageClick(item)
                }
            }
        // Runs even without a listener. A null showModeIcon counts as false.
        binder.updateButtons(
            animated = true,
            showModeIcon = item.showModeIcon ?: false
        )
    }
}
