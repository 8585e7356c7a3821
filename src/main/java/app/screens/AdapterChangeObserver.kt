/*
 * Clears StickyHeaderDecoration's cached header whenever the adapter reports a full data change.
 */
package app.screens

import androidx.recyclerview.widget.RecyclerView

class AdapterChangeObserver(val holder: StickyHeaderDecoration): RecyclerView.AdapterDataObserver() {
    override fun onChanged() {
        holder.cachedHeader = null
    }
}
