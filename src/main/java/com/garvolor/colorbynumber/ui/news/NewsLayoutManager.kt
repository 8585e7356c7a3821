/*
 * Reports which rows of a vertical list are visible to the onItemsVisible callback. It reports
 * after every scroll step and after every completed layout, and skips ranges that have not changed
 * since the last report.
 */
package com.garvolor.colorbynumber.ui.news

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class NewsLayoutManager(context: Context, val onItemsVisible: (visibleStart: Int, visibleEnd: Int) -> Unit) : LinearLayoutManager(context, RecyclerView.VERTICAL, false) {

	/**
	 * Starts at -1 so the first report fires, unless the list is empty and both lookups also
	 * return -1.
	 */
	var lastVisiblePosition: Int = -1
	var firstVisiblePosition: Int = -1

	override fun scrollVerticallyBy(dy: Int, recycler: RecyclerView.Recycler?, state: RecyclerView.State?): Int {
		// The scroll is applied before positions are queried, so the reported range reflects the
		// new offset.
		val result = super.scrollVerticallyBy(dy, recycler, state)

		reportVisibleItems()

		return result
	}

	override fun onAttachedToWindow(view: RecyclerView) {
		super.onAttachedToWindow(view)
	}

	override fun onLayoutCompleted(state: RecyclerView.State?) {
		super.onLayoutCompleted(state)

		reportVisibleItems()
	}

	// Notifies the listener only when the visible range has changed.
	fun reportVisibleItems() {
		val firstVisible = findFirstVisibleItemPosition()
		val lastVisible = findLastVisibleItemPosition()

		if (firstVisible != firstVisiblePosition || lastVisible != lastVisiblePosition) {
			onItemsVisible(firstVisible, lastVisible)
		}
		// Stored even when unchanged, which keeps the next comparison against the latest range.
		firstVisiblePosition = firstVisible
		lastVisiblePosition = lastVisible
	}
}
