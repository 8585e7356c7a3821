/*
 * Handles clicks on the today cell. Through ClickDebouncer, it passes the item's image and the
 * cell view's on-screen rectangle to the listener's calendar click callback.
 */
package app.calendar

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import ads.interstitial.adapters.CoroutineUtils
import app.init.ViewIds
import app.screens.ClickDebouncer
import com.garvolor.colorbynumber.ui.gallery.model.ClickedImageItem

internal class DayClickListener constructor(
  private val holder: CalendarViewHolder.TodayViewHolder,
  private val item: CalendarItem.Today
) : View.OnClickListener {

  override fun onClick(view: View) {
    ClickDebouncer.debounce(holder.imageActionsListener) { listener ->
      val image = item.image
      // The rectangle is measured when the click happens, so it matches the cell's current
      // position.
      val rect = CoroutineUtils.getViewRect(holder.container.findViewById<AppCompatImageView>(ViewIds.cellView))
      listener.onCalendarClick(ClickedImageItem(image, rect))
    }
  }

}
