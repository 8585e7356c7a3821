/*
 * Snaps a horizontal list so that inner pages settle centred, while the first and last pages use
 * the default linear snapping. It also reports the adapter position that is currently snapped.
 */
package app.ui.gallery.slider

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.LinearSnapHelper

class PageSnapHelper : LinearSnapHelper() {

    var recyclerView: RecyclerView? = null

    override fun attachToRecyclerView(recyclerView: RecyclerView?) {
        super.attachToRecyclerView(recyclerView)
        // Kept so that later snap calculations can read the list's width and adapter positions.
        this.recyclerView = recyclerView
    }

    override fun calculateDistanceToFinalSnap(layoutManager: RecyclerView.LayoutManager, targetView: View): IntArray? {
        val linearLayoutManager = layoutManager as LinearLayoutManager
        val position = recyclerView?.getChildAdapterPosition(targetView) ?: 0
        if (position == 0 || position == linearLayoutManager.itemCount - 1) {
            return super.calculateDistanceToFinalSnap(layoutManager, targetView)
        }
        // This is the distance from the page centre to the list centre. For example, left 100,
        // width 200 and a list width of 300 give 100 + 100 - 150 = 50 px.
        val x = targetView.left + targetView.width / 2 - (recyclerView?.width ?: 0) / 2
        val y = 0
        return intArrayOf(x, y)
    }

    fun getSnapPosition(): Int {
        // Returns NO_POSITION when the helper is unattached, has no layout manager or finds no
        // snap view.
        val localRecyclerView = recyclerView ?: return RecyclerView.NO_POSITION
        val layoutManager = localRecyclerView.layoutManager ?: return RecyclerView.NO_POSITION
        val snapView = findSnapView(layoutManager) ?: return RecyclerView.NO_POSITION
        return layoutManager.getPosition(snapView)
    }
}
