/*
 * Holds the views of one calendar-day cell: the date and month labels, a background image, and an
 * ImageItemDelegate built on a frame inside the cell. Each view is looked up once at construction,
 * so later binds reuse the same references.
 */
package app.gallery.cell

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.home.model.ItemUi
import com.garvolor.image_loader.api.ImageLoaderApi.IImageLoader
import app.init.ViewIds
import com.garvolor.colorbynumber.oilpainting.R
import com.garvolor.colorbynumber.ui.gallery.model.ClickedImageItem

internal class CalendarDayViewHolder(
    val containerView: View,
    val imageLoader: IImageLoader,
    val onClicked: (item: ClickedImageItem) -> Unit
) : RecyclerView.ViewHolder(containerView) {

    var selectedItem: ItemUi.CalendarUi? = null

    val dateText: TextView = containerView.findViewById(R.id.calendarDate)
    val monthText: TextView = containerView.findViewById(R.id.calendarMonth)
    val backgroundImage: ImageView = containerView.findViewById(R.id.backgroundImage)

    /**
     * The delegate gets a null listener and this holder's onClicked as its click callback.
     */
    val imageHolder = ImageItemDelegate(
        container = containerView.findViewById<FrameLayout>(ViewIds.calendarImageHolder),
        imageLoader = imageLoader,
        listener = null,
        onItemClick = onClicked
    )
}
