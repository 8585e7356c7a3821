/*
 * Scrolls the adapter's attached RecyclerView to its calendar-first starting position.
 */
package app.ui.gallery.adapter

class ScrollToPositionRunnable(private val adapter: HeaderAdapter) : Runnable {
    override fun run() {
        adapter.recyclerView.scrollToPosition(adapter.getInitialScrollPosition())
    }
}
