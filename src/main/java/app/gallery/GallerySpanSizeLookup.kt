package app.gallery

import androidx.recyclerview.widget.GridLayoutManager
import app.home.model.ItemType
import app.ui.gallery.adapter.GalleryAdapter

internal class GallerySpanSizeLookup(private val adapter: GalleryAdapter, private val spanCount: Int) : GridLayoutManager.SpanSizeLookup() {
    init {
        // The span index cache is only valid while each position's span size stays the same.
        setSpanIndexCacheEnabled(true)
    }

    override fun getSpanSize(position: Int): Int {
        // Positions past the adapter's items fill the whole row
        if (position >= adapter.itemCount) {
            return spanCount
        }

        // Only image cells take a single span; every other item type fills the row
        val viewType = adapter.getItemViewType(position)
        // first throws NoSuchElementException if no ItemType has this view type value.
        return when (ItemType.values().first { it.value == viewType }) {
            ItemType.IMAGE -> 1
            else -> spanCount
        }
    }
}
