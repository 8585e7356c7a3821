/*
 * Sets cancelOnIntercept on the wrapped list to true while it is dragging or settling, and to
 * false once idle. The callback's own recyclerView argument is ignored.
 */
package app.screens

import androidx.recyclerview.widget.RecyclerView
import com.garvolor.colorbynumber.ui.OrientationAwareRecyclerView

class OrientationScrollListener(private val recyclerView: OrientationAwareRecyclerView) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        this.recyclerView.cancelOnIntercept = newState != RecyclerView.SCROLL_STATE_IDLE
    }
}
