/*
 * Turns a list of calendar items into RecyclerView rows of three kinds: a today card, month
 * headers and square image cells. Each item's view type code picks the holder when it is created,
 * and each holder, cast to CalendarViewHolder, binds its own item. List updates go through
 * ListAdapter's DiffUtil diffing on a background thread. The diff callback can mark a day cell
 * whose image id is unchanged for a payload-only rebind.
 */
package app.calendar

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.imageloader.ImageLoader
import app.ui.gallery.adapter.ImageItemListener
import com.garvolor.colorbynumber.oilpainting.R

class CalendarAdapter(
    private val imageLoader: ImageLoader,
    private val imageActionsListener: ImageItemListener,
) : ListAdapter<CalendarItem, RecyclerView.ViewHolder>(DIFF_CALLBACK) {

    override fun getItemViewType(position: Int): Int {
        // The code returned here is read back in onCreateViewHolder, in the span lookup and in the
        // header predicate, which all take the first ViewType with a matching code, so codes must
        // differ between ViewType values.
        return getItem(position).viewType.code
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // first throws NoSuchElementException if no ViewType has this code.
        return when (ViewType.values().first { it.code == viewType }) {
            ViewType.TODAY -> TodayViewHolder(
                clickListener = imageActionsListener,
                itemView = inflater.inflate(R.layout.item_calendar_today, parent, false),
                imageLoader = imageLoader
            )

            ViewType.HEADER -> MonthHeaderViewHolder(
                itemView = inflater.inflate(
                    R.layout.item_calendar_month_title,
                    parent, false
                )
            )

            ViewType.IMAGE -> ImageViewHolder(
                imageLoader,
                imageActionsListener,
                inflater.inflate(R.layout.holder_image_square, parent, false)
            )
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as CalendarViewHolder).let { viewHolder ->
            val item = getItem(position)

            viewHolder.bind(item)
        }
    }

    /**
     * RecyclerView calls this overload. Payloads is empty for a full rebind and holds true when
     * getChangePayload matched the image id, so the holder chooses how much to redraw.
     */
    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        (holder as CalendarViewHolder).let { viewHolder ->
            val item = getItem(position)

            viewHolder.bind(item, payloads)
        }
    }

    companion object {

        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<CalendarItem>() {

            override fun areContentsTheSame(
                oldItem: CalendarItem,
                newItem: CalendarItem
            ) = oldItem == newItem

            // Any two items of the same view type count as the same item, so DiffUtil then relies
            // on areContentsTheSame and getChangePayload to decide how the row is rebound.
            override fun areItemsTheSame(
                oldItem: CalendarItem,
                newItem: CalendarItem
            ) = oldItem.viewType == newItem.viewType

            // Only day items showing the same image produce a partial-update payload.
            override fun getChangePayload(oldItem: CalendarItem, newItem: CalendarItem) =
                when (oldItem) {
                    is MonthHeaderItem, is TodayItem -> null
                    is DayItem -> when (newItem) {
                        is MonthHeaderItem, is TodayItem -> null
                        is DayItem -> if (oldItem.image.id == newItem.image.id) true else null
                    }
                }
        }
    }
}
