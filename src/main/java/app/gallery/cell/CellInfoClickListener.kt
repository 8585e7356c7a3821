/*
 * Handles a tap on a calendar-day cell by passing the day's image and the cell view's screen
 * rectangle to the holder's onClicked callback, debounced.
 */
package app.gallery.cell

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import app.ui.toRect
import app.home.model.ItemUi
import app.init.ViewIds
import app.screens.debounce
import com.garvolor.colorbynumber.ui.gallery.model.ClickedImageItem

internal class CellInfoClickListener(
    private val holder: CalendarDayViewHolder,
    private val item: ItemUi.CalendarUi
) : View.OnClickListener {

    override fun onClick(v: View) {
        // If the delegate has no root view yet, or the root lacks the cell view, the tap is
        // ignored.
        holder.imageHolder.rootView?.findViewById<AppCompatImageView>(ViewIds.cellView)?.let { cellView ->
            holder.onClicked.debounce { listener ->
                listener.invoke(
                    ClickedImageItem(
                        imageItem = item.image,
                        clickedRect = cellView.toRect()
                    )
                )
            }
        }
    }
}
