/*
 * Pads each page of a horizontal list so that neighbouring pages sit one full margin apart.
 */
package app.ui.gallery.slider

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.garvolor.colorbynumber.oilpainting.R

class PageMarginDecoration(context: Context) : RecyclerView.ItemDecoration() {
    val pageMargin = context.resources.getDimensionPixelSize(R.dimen.header_page_margin)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val itemPosition = parent.getChildAdapterPosition(view)
        // A view with no adapter position gets no offsets.
        if (itemPosition == RecyclerView.NO_POSITION) {
            return
        }
        // Full margin on the outer edges of the first and last pages, half a margin between pages
        when (itemPosition) {
            // With a 16 px margin, a middle page gets 8 px on each side. An odd margin loses a
            // pixel, because 15 / 2 = 7.
            0 -> outRect.set(pageMargin, 0, pageMargin / 2, 0)
            (parent.adapter?.itemCount ?: 0) - 1 -> outRect.set(pageMargin / 2, 0, pageMargin, 0)
            else -> outRect.set(pageMargin / 2, 0, pageMargin / 2, 0)
        }
    }
}
