/*
 * Handles a tap on an image cell by sending a ClickedImageItem, made of the image and the
 * on-screen rectangle of the cell view, to exactly one receiver. The holder's listener is used
 * when it is set. Only otherwise is its onItemClick callback used, and either call goes through
 * debounce.
 */
package app.gallery.cell

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import app.ui.toRect
import app.init.ViewIds
import app.screens.debounce
import com.garvolor.colorbynumber.ui.gallery.model.ClickedImageItem
import com.garvolor.colorbynumber.ui.gallery.model.ImageItem

internal class CellClickListener(
    private val binder: ImageItemViewHolder2,
    private val item: ImageItem
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // The rectangle is read at click time, so it matches the cell's current position on
        // screen.
        binder
            .listener
            ?.let {
                it.debounce { listener ->
                    listener.onCalendarClick(
                        ClickedImageItem(
                            imageItem = item,
                            clickedRect = binder
                                .rootView
                                .findViewById<AppCompatImageView>(ViewIds.cellView)
                                .toRect()
                        )
                    )
                }
            }
            ?: run {
                // Reached only when the holder has no listener. If onItemClick is also null, the
                // tap does nothing.
                binder.onItemClick?.also { onItemClick ->
                    onItemClick.debounce { listener ->
                        listener.invoke(
                            ClickedImageItem(
                                imageItem = item,
                                clickedRect = binder
                                    .rootView
                                    .findViewById<AppCompatImageView>(ViewIds.cellView)
                                    .toRect()
                            )
                        )
                    }
                }
            }
    }
}
