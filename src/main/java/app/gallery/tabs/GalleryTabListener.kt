/*
 * Tab selection listener that bolds the selected tab's TextView and resets unselected ones to
 * normal weight with a transparent background. It also forwards the selected tab's tag to the
 * layout's callback.
 */
package app.gallery.tabs

import android.graphics.Typeface
import android.widget.TextView
import app.home.model.TabItemUi
import com.google.android.material.tabs.TabLayout
import com.garvolor.colorbynumber.ui.gallery.ui.GalleryTabLayout

class GalleryTabListener(
    val galleryTabLayout: GalleryTabLayout
) : TabLayout.OnTabSelectedListener {

    override fun onTabReselected(tab: TabLayout.Tab?) {

    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
        tab?.let { tab ->
            val customView = tab.customView as TextView?
            customView?.let {
                it.setBackgroundResource(android.R.color.transparent)
                it.setTypeface(null, Typeface.NORMAL)
            }
        }
    }

    override fun onTabSelected(tab: TabLayout.Tab?) {
        tab?.let { tab ->
            val item = tab.tag
            // The callback fires only for tagged tabs and not while isUpdating is true; the tag
            // must be a TabItemUi, or the cast throws.
            if (item != null && !galleryTabLayout.isUpdating) galleryTabLayout.onTabSelectedListener?.invoke(item as TabItemUi)
            val customView = tab.customView as TextView?
            customView?.setTypeface(null, Typeface.BOLD)
        }
    }
}
