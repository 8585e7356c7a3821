/*
 * Handles a tap on a cell's restart button by passing the item and its preview image's rectangle
 * to the holder listener's onInfoClick, inside debounce. Without a listener the tap does nothing.
 */
package app.gallery.cell

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import app.ui.toRect
import app.init.ViewIds
import app.screens.debounce
import com.garvolor.colorbynumber.ui.gallery.model.ClickedImageItem
import com.garvolor.colorbynumber.ui.gallery.model.ImageItem

class RestartClickListener(
    private val holder: ImageItemViewHolder2,
    private val item: ImageItem
) : View.OnClickListener {
    override fun onClick(v: View?) {
        holder.listener?.let { l ->
            l.debounce { listener ->
                val image = holder.findView<AppCompatImageView>(ViewIds.cellView)
                // The rectangle comes from the cell image, not from the tapped button.
                image.toRect().let { rect ->
                    listener.onInfoClick(ClickedImageItem(item, rect))
                }
            }
        }
    }
}
