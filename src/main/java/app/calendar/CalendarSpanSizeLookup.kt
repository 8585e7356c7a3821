/*
 * Sizes the grid cells: the today card and month headers span every column, and each image cell
 * takes one.
 */
package app.calendar

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.init.ViewIds

class CalendarSpanSizeLookup(private val fragment: CalendarFragment, private val spanCount: Int) :
    GridLayoutManager.SpanSizeLookup() {

    init {
        // Span indices are cached, which fits span sizes that depend only on each position's view
        // type.
        isSpanIndexCacheEnabled = true
    }

    override fun getSpanSize(position: Int): Int {
        // requireView throws once the fragment's view is gone, and the adapter must already be set
        // on the recycler.
        val view: RecyclerView = fragment.requireView().findViewById(ViewIds.recycler)

        val adapter = view.adapter!!
        val viewType = adapter.getItemViewType(position)

        return when (ViewType.values().first { it.code == viewType }) {
            // With 3 columns, a month header or the today card takes all 3 cells.
            ViewType.HEADER -> spanCount
            ViewType.TODAY -> spanCount
            ViewType.IMAGE -> 1
        }
    }
}
