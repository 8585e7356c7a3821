/*
 * View holders for the three calendar row kinds, each binding one CalendarItem subtype into its
 * row view. The month header shows the month names and the year, plus either progress text and a
 * progress bar or a filled trophy once every image is completed. The today and image holders hand
 * their picture to an ImageItemViewHolder2, which is created and set up once in the constructor
 * and then rebound with the adapter's payloads on each bind. The today row also attaches a
 * DayClickListener to its background.
 */
package app.calendar

import android.os.Build
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.gallery.cell.ImageItemViewHolder2
import app.init.ViewIds
import app.ui.base.BaseViewHolder
import app.ui.gallery.adapter.ImageItemListener
import ads.interstitial.adapters.CoroutineUtils
import com.garvolor.colorbynumber.oilpainting.R
import com.garvolor.colorbynumber.ui.ExtraPaddingTextView
import common.imageloader.ImageLoader2

/**
 * Sealed, so a holder exists only for the item types declared here, and the type parameter ties
 * each holder to one CalendarItem subclass.
 */
internal sealed class CalendarViewHolder<T : CalendarItem> constructor(
  val containerView: View
) : BaseViewHolder<T>(containerView) {

  class MonthHeaderViewHolder constructor(
    val container: View
  ) : CalendarViewHolder<CalendarItem.MonthHeader>(container) {

    override fun bind(
        currentItem: CalendarItem.MonthHeader,
        payloads: List<Any>
    ) {
      container.findViewById<ExtraPaddingTextView>(ViewIds.monthShort).text = currentItem.monthShort
      container.findViewById<ExtraPaddingTextView>(ViewIds.monthFull).text = currentItem.monthFull
      // A complete month hides the empty trophy, the progress text, the progress bar and the blink
      // image, and shows only the completed trophy.
      val isCompleted = currentItem.completed == currentItem.total
      CoroutineUtils.setVisible(container.findViewById<ImageView>(ViewIds.trophyEmpty), !isCompleted)
      CoroutineUtils.setVisible(container.findViewById<ImageView>(ViewIds.trophyCompleted), isCompleted)
      CoroutineUtils.setVisible(container.findViewById<TextView>(ViewIds.progress), !isCompleted)
      CoroutineUtils.setVisible(container.findViewById<ProgressBar>(ViewIds.progressBar), !isCompleted)
      CoroutineUtils.setVisible(container.findViewById<ImageView>(ViewIds.progressBlink), !isCompleted)
      // The percentage is completed divided by total times 100, for example 7 of 31 gives 22.58
      // before it is converted to an int.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        // Animate the progress only when rebinding with payloads
        container.findViewById<ProgressBar>(ViewIds.progressBar).setProgress(
            CoroutineUtils.roundToInt(currentItem.completed.toFloat() / currentItem.total * 100),
            payloads.isNotEmpty()
        )
      } else {
        // Before API level 24, ProgressBar has no setProgress overload with an animate flag, so
        // the value is set directly without animation.
        container.findViewById<ProgressBar>(ViewIds.progressBar).progress =
            CoroutineUtils.roundToInt(currentItem.completed.toFloat() / currentItem.total * 100)
      }
      container.findViewById<ExtraPaddingTextView>(ViewIds.year).text = currentItem.year.toString()
      // The month progress string is formatted with the completed count and the total as its two
      // arguments.
      container.findViewById<TextView>(ViewIds.progress).text = containerView?.resources?.getString(
          R.string.calendar_month_progress,
          currentItem.completed,
          currentItem.total
      )
    }
  }

  class TodayViewHolder constructor(
    val imageActionsListener: ImageItemListener,
    val container: View,
    val imageLoader: ImageLoader2
  ) : CalendarViewHolder<CalendarItem.Today>(container) {

    /**
     * Built once per holder around the right-hand container, so recycling the row reuses the same
     * inner holder instead of creating a new one.
     */
    val imageHolder: ImageItemViewHolder2 = ImageItemViewHolder2(
        container.findViewById<FrameLayout>(ViewIds.containerRight),
        imageLoader,
        imageActionsListener
    )

    init {
      imageHolder.setUp()
      // Clipping to the outline keeps child drawing inside the background view's outline shape.
      container.findViewById<View>(ViewIds.backgroundView).clipToOutline = true
    }

    override fun bind(
        currentItem: CalendarItem.Today,
        payloads: List<Any>
    ) {
      container.findViewById<TextView>(ViewIds.day).text = currentItem.day.toString()
      container.findViewById<TextView>(ViewIds.monthToday).text = currentItem.month
      imageHolder.bind(currentItem.image, payloads)
      if (currentItem.completed) {
        container.findViewById<TextView>(ViewIds.desc).setText(R.string.calendar_today_cell_bottom_text_complete)
      } else {
        container.findViewById<TextView>(ViewIds.desc).setText(R.string.calendar_today_cell_bottom_text_incomplete)
      }
      // The listener is replaced on every bind so that a click reports the item currently bound,
      // not the one the recycled holder showed before.
      container.findViewById<View>(ViewIds.backgroundView).setOnClickListener(DayClickListener(this, currentItem))
    }
  }

  class ImageViewHolder constructor(
    imageLoader: ImageLoader2,
    imageActionsListener: ImageItemListener,
    container: View
  ) : CalendarViewHolder<CalendarItem.Image>(container) {

    /**
     * Wraps the image container in the same inner holder that the today row uses, so image cells
     * and today cells bind pictures the same way.
     */
    val imageHolder: ImageItemViewHolder2 = ImageItemViewHolder2(
        container.findViewById<ConstraintLayout>(ViewIds.imageContainer),
        imageLoader,
        imageActionsListener
    )

    init {
      imageHolder.setUp()
    }

    override fun bind(
        currentItem: CalendarItem.Image,
        payloads: List<Any>
    ) {
      imageHolder.bind(currentItem.image, payloads)
    }
  }
}
