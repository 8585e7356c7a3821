/*
 * Feeds a RecyclerView with calendar-day and info-banner cards, and repeats the list endlessly
 * when it has two or more items by reporting Int.MAX_VALUE positions and mapping each one back
 * with a modulo. The first committed looping list posts a ScrollToPositionRunnable, which starts
 * the view mid-range on the calendar card so the user can swipe both ways. After each list change,
 * onCurrentListChanged rebinds the rows near the screen. The payload bind skips any holder that
 * already shows an equal item.
 */
package app.ui.gallery.adapter

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.gallery.cell.CalendarDayViewHolder
import app.gallery.cell.CellInfoClickListener
import app.gallery.cell.InfoBannerViewHolder
import app.gallery.cell.InfoClickListener
import app.home.model.EventKind
import app.home.model.ItemUi
import app.home.model.ItemUi.CalendarUi
import app.home.model.ItemUi.InfoSystemUi
import com.garvolor.image_loader.api.ImageLoaderApi.IImageLoader
import app.init.ViewIds
import app.ui.inflate
import android.view.ViewGroup
import com.garvolor.colorbynumber.oilpainting.R
import com.garvolor.colorbynumber.ui.gallery.model.ClickedImageItem
import java.text.DateFormatSymbols
import org.threeten.bp.temporal.ChronoField

/**
 * The click callbacks and imageLoader are only handed to each new holder in onCreateViewHolder.
 */
class HeaderAdapter(
    private val imageLoader: IImageLoader,
    private val onCalendarClick: (ClickedImageItem) -> Unit,
    private val onInfoClick: (InfoSystemUi) -> Unit,
) : ListAdapter<ItemUi, RecyclerView.ViewHolder>(DIFF_CALLBACK) {

    /**
     * Set in onAttachedToRecyclerView and read by onCurrentListChanged and the submitList commit
     * callback, so the adapter must be attached before a list is committed.
     */
    lateinit var recyclerView: RecyclerView

    // With more than one item the list is shown as an endless loop.
    private val isLooping get() = currentList.size > 1
    /**
     * Set only when a looping list is committed, so a one-item list followed by a longer one still
     * scrolls once.
     */
    private var hasScrolledToInitial = false

    // Position near the middle of the looped range that shows the calendar item first.
    fun getInitialScrollPosition(): Int {
        var actualPosition = 0

        for (i in 0 until super.getItemCount()) {
            if (super.getItem(i) is CalendarUi) {
                actualPosition = i
                break
            }
        }

        // With two items, middlePosition is 1073741823 and 1073741823 % 2 is 1, so baseOffset
        // 1073741822 starts a cycle and a calendar at index 1 gives 1073741823.
        val middlePosition = itemCount / 2
        val baseOffset = middlePosition - (middlePosition % super.getItemCount())
        return baseOffset + actualPosition
    }

    public override fun getItem(position: Int): ItemUi? {
        // An empty list yields null instead of a modulo by zero.
        if (super.getItemCount() == 0)
            return null

        // Position 1073741823 in a two-item list reads index 1.
        val actualPosition = if (isLooping) position % super.getItemCount() else position
        return super.getItem(actualPosition)
    }

    override fun getItemCount(): Int {
        return if (isLooping) Int.MAX_VALUE else super.getItemCount()
    }

    /**
     * Goes through the looped getItem, so every repeat of an item reports the same type.
     * onCreateViewHolder matches 1 and 0 against EventKind values.
     */
    override fun getItemViewType(position: Int): Int =
        when (val item = getItem(position)) {
            is CalendarUi -> 1
            is InfoSystemUi -> 0
            else -> -1
        }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
    }

    // Binding is done in the overload with payloads.
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>,
    ) {
        when (holder) {
            is CalendarDayViewHolder -> {
                val currentItem = getItem(position) as CalendarUi

                // An equal item (by ==) is not rebound and its image is not reloaded, which keeps
                // the range rebinds from onCurrentListChanged cheap for unchanged rows.
                if (holder.selectedItem == currentItem)
                    return

                holder.selectedItem = currentItem
                holder.imageHolder.bind(currentItem.image, emptyList())

                currentItem.publishedAtDate?.let { localDate ->
                    val month = localDate.get(ChronoField.MONTH_OF_YEAR) - 1
                    val day = localDate.get(ChronoField.DAY_OF_MONTH)

                    holder.dateText.text = day.toString()
                    holder.monthText.text = DateFormatSymbols.getInstance().months[month]
                }

                // A null isCompleted counts as incomplete.
                if (currentItem.image.isCompleted == true) {
                    holder.containerView.findViewById<AppCompatTextView>(ViewIds.btnItem).setText(R.string.calendar_today_cell_bottom_text_complete)
                } else {
                    holder.containerView.findViewById<AppCompatTextView>(ViewIds.btnItem).setText(R.string.calendar_today_cell_bottom_text_incomplete)
                }

                holder.backgroundImage.setOnClickListener(CellInfoClickListener(holder, currentItem))
            }
            is InfoBannerViewHolder -> {
                val currentItem = getItem(position) as InfoSystemUi

                if (currentItem == holder.selectedItem) return
                holder.selectedItem = currentItem

                // The custom image view is shown only for the isa_default background, and
                // something is loaded into it only when the item has an image URI.
                if (currentItem.background == R.drawable.isa_default) {
                    holder.customImage.isVisible = true

                    currentItem.image?.let { imageUri ->
                        holder.imageLoader?.request()
                            ?.load(imageUri)
                            ?.into(holder.customImage)
                    }
                } else {
                    holder.customImage.isVisible = false
                }

                holder.backgroundImage.setImageResource(currentItem.background)
                holder.bannerText.setText(currentItem.text)
                holder.buttonText.setText(currentItem.buttonText)

                holder.backgroundImage.setOnClickListener(InfoClickListener(holder, currentItem))
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (EventKind.values().firstOrNull { it.value == viewType }) {
            EventKind.INFO_SYSTEM -> {
                val view = parent.inflate(R.layout.holder_header_info)
                InfoBannerViewHolder(view, imageLoader, onInfoClick)
            }
            EventKind.CALENDAR -> {
                val view = parent.inflate(R.layout.holder_header_calendar)
                CalendarDayViewHolder(view, imageLoader, onCalendarClick)
            }
            else -> TODO()
        }
    }

    override fun onCurrentListChanged(
        previousList: MutableList<ItemUi>,
        currentList: MutableList<ItemUi>,
    ) {
        // List equality compares elements, so resubmitting an equal list skips the rebind.
        if (previousList == currentList)
            return

        // Rebind the visible items plus two on each side.
        val firstItem = (recyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition() - 2
        val lastItem = (recyclerView.layoutManager as LinearLayoutManager).findLastVisibleItemPosition() + 2

        val min = if (firstItem < 0) 0 else firstItem
        // If positions 5 to 7 are visible, min is 3 and max is 9, so positions 3 through 8 are
        // rebound.
        val max = if (lastItem > itemCount) itemCount else lastItem
        val adjustedRange = max - min

        if (adjustedRange <= 0) return

        notifyItemRangeChanged(min, adjustedRange)
    }

    override fun submitList(list: List<ItemUi>?) {
        // This runs once the diffed list is current, so getInitialScrollPosition sees the new
        // items. Posting moves the scroll out of the commit callback.
        super.submitList(list) {
            if (isLooping && !hasScrolledToInitial) {
                recyclerView.post(ScrollToPositionRunnable(this))
                hasScrolledToInitial = true
            }
        }
    }

    private companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<ItemUi>() {
            // Calendar cells match by image id and banners by id. Items of different kinds never
            // match.
            override fun areItemsTheSame(oldItem: ItemUi, newItem: ItemUi): Boolean {
                return when (oldItem) {
                    is CalendarUi -> newItem is CalendarUi && (oldItem.image.id == newItem.image.id)
                    is InfoSystemUi -> newItem is InfoSystemUi && (oldItem.id == newItem.id)
                }
            }

            override fun areContentsTheSame(oldItem: ItemUi, newItem: ItemUi): Boolean {
                return when (oldItem) {
                    is CalendarUi -> newItem is CalendarUi && oldItem == newItem
                    is InfoSystemUi -> newItem is InfoSystemUi && oldItem == newItem
                }
            }

            // A non-null payload lets the default item animator reuse the existing holder, so the
            // change is rebound through the payload overload.
            override fun getChangePayload(oldItem: ItemUi, newItem: ItemUi): Any {
                return when (oldItem) {
                    is InfoSystemUi -> oldItem == newItem
                    is CalendarUi -> oldItem == newItem
                }
            }
        }
    }
}
