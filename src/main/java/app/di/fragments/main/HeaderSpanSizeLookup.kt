/*
 * Sizes cells in the collection grid: headers span the full row and images take one column, based
 * on the view type reported by the fragment's recycler adapter.
 */
package app.di.fragments.main

import androidx.recyclerview.widget.GridLayoutManager
import kotlinx.android.synthetic.main.fragment_mycollection.*

class HeaderSpanSizeLookup(
    val fragment: MyCollectionFragment,
    val spanCount: Int
) : GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int {
        // The !! throws if the recycler has no adapter. The fragment attaches the adapter before
        // installing the layout manager that uses this lookup.
        val adapter = fragment.recycler.adapter!!
        // Positions past the item count get a full row without asking the adapter for a type.
        if (position >= adapter.itemCount) {
            return spanCount
        }
        val type = fragment.recycler.adapter!!.getItemViewType(position)
        return when (SectionType.values().first { it.value == type }) {
            SectionType.HEADER -> spanCount
            SectionType.IMAGE -> 1
        }
    }
}
