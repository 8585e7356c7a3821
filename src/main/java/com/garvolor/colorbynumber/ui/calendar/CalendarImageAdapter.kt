/*
 * Turns months of daily pictures into list rows and shows them in a RecyclerView. Row kinds are
 * told apart by view type. Holders keep no references of their own, so each bind looks its views
 * up again. Diffing matches headers by year and month and days by image id, so a changed day keeps
 * its row and is only rebound.
 */
package com.garvolor.colorbynumber.ui.calendar

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.garvolor.colorbynumber.domain.interactor.calendar.CalendarDay
import com.garvolor.colorbynumber.domain.interactor.calendar.CalendarMonth
import com.garvolor.colorbynumber.oilpainting.R
import com.garvolor.image_loader.api.ImageLoaderApi.IImageLoader
import java.text.SimpleDateFormat
import java.util.Date
import java.util.GregorianCalendar
import java.util.Locale

/** One row of the calendar list: a month's header (a full row) or a day with its picture. */
sealed class CalendarItem(val type: CalendarItemType) {
    /**
     * Wraps a month so its header can share a list with the days.
     */
    data class Header(val month: CalendarMonth) : CalendarItem(CalendarItemType.HEADER)
    data class Image(val day: CalendarDay) : CalendarItem(CalendarItemType.IMAGE)
}

/** The calendar list's view types. */
enum class CalendarItemType(val viewType: Int) { HEADER(0), IMAGE(1) }

/** The calendar's rows, month by month: the month's header, then its days newest first. */
fun List<CalendarMonth>.toCalendarItems(): List<CalendarItem> =
    flatMap { month -> listOf(CalendarItem.Header(month)) + month.days.map { CalendarItem.Image(it) } }

/**
 * Shows the calendar's rows: a month's name with its completed/total days, and each day's number
 * over its picture (the completed picture when there is one, else the preview).
 */
class CalendarImageAdapter(
    private val imageLoader: IImageLoader,
) : ListAdapter<CalendarItem, RecyclerView.ViewHolder>(Diff) {

    /**
     * Made public so that code outside the adapter can read a row by its position.
     */
    public override fun getItem(position: Int): CalendarItem = super.getItem(position)

    override fun getItemViewType(position: Int): Int = getItem(position).type.viewType

    /**
     * Holders are anonymous and hold only the item view; onBindViewHolder finds the child views.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == CalendarItemType.HEADER.viewType) {
            object : RecyclerView.ViewHolder(inflater.inflate(R.layout.holder_calendar_month, parent, false)) {}
        } else {
            object : RecyclerView.ViewHolder(inflater.inflate(R.layout.holder_calendar_day, parent, false)) {}
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val view: View = holder.itemView
        when (val item = getItem(position)) {
            is CalendarItem.Header -> {
                val month = item.month
                // GregorianCalendar months are zero-based, so month 3 becomes index 2, the third
                // month, and the date is set to its first day.
                val date = Date(GregorianCalendar(month.year, month.month - 1, 1).timeInMillis)
                // LLLL is the stand-alone full month name, followed by the four-digit year, in the
                // default locale.
                view.findViewById<TextView>(R.id.calendarMonth).text =
                    SimpleDateFormat("LLLL yyyy", Locale.getDefault()).format(date)
                // Progress is the count of completed pictures out of the month's total days.
                view.findViewById<TextView>(R.id.calendarMonthProgress).text =
                    view.context.getString(R.string.calendar_month_progress, month.completedImages, month.totalDays)
            }
            is CalendarItem.Image -> {
                val image = item.day.image
                view.findViewById<TextView>(R.id.calendarDate).text = item.day.dayOfMonth.toString()
                // Prefers the completed picture and falls back to the local preview. When either
                // exists, the picture is loaded from disk; otherwise it is loaded from the remote
                // preview URL.
                val local = (image.completedPath ?: image.localPreviewPath)?.filePath?.stringPath
                // With no source at all, the view is cleared so that a recycled holder does not
                // keep the previous day's picture.
                if (local == null && image.previewPath == null) view.findViewById<ImageView>(R.id.calendarDayImage).setImageDrawable(null)
                imageLoader.request(isRemote = local == null)
                    .load(local ?: image.previewPath?.fileUrlPath?.stringUrlPath)
                    .into(view.findViewById<ImageView>(R.id.calendarDayImage))
            }
        }
    }

    /**
     * A header and a day are never the same item. Same-kind items match on year and month or on
     * image id, and their contents match when the data classes are equal.
     */
    private object Diff : DiffUtil.ItemCallback<CalendarItem>() {
        override fun areItemsTheSame(oldItem: CalendarItem, newItem: CalendarItem): Boolean = when (oldItem) {
            is CalendarItem.Header -> newItem is CalendarItem.Header &&
                oldItem.month.year == newItem.month.year && oldItem.month.month == newItem.month.month
            is CalendarItem.Image -> newItem is CalendarItem.Image && oldItem.day.image.id == newItem.day.image.id
        }

        override fun areContentsTheSame(oldItem: CalendarItem, newItem: CalendarItem): Boolean = oldItem == newItem
    }
}
