/*
 * Hosts the calendar grid: it sets up the adapter, the span lookup and two decorations on the
 * recycler, feeds the recycler the view model's item list, and scrolls back to the top on each
 * click event. The view model acts as the screen host, so back presses, opening tracking and image
 * actions all reach it, the adapter's callbacks through ImageActionsDelegate. imageLoader and
 * viewModel are lateinit and must be set before onViewCreated runs. The progress bar stays visible
 * until the first non-null item list arrives.
 */
package app.calendar

import android.os.Bundle
import android.view.View
import androidx.annotation.LayoutRes
import androidx.core.widget.ContentLoadingProgressBar
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.imageloader.ImageLoader
import app.info.model.Screen
import app.init.ViewIds
import app.screens.GridSpacingDecoration
import app.screens.StickyHeaderDecoration
import app.ui.base.BaseFragment
import com.garvolor.colorbynumber.oilpainting.R
import com.garvolor.colorbynumber.ui.CustomBackgroundRecyclerview

class CalendarFragment : BaseFragment(), BaseFragment.ScreenLifecycleListener {

    @LayoutRes
    override val layoutRes: Int = R.layout.fragment_calendar
    override val source: Screen
        get() = Screen.CALENDAR

    lateinit var imageLoader: ImageLoader

    lateinit var viewModel: CalendarViewContract

    override fun createScreenHost(): CalendarViewContract {
        return viewModel
    }

    override fun onScreenAttached() {
        viewModel.onTrackOpening()
    }

    override fun onBackPressed() {
        createScreenHost().onBackPressed()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Setting the adapter to null detaches it and its holders from the recycler whose view is
        // being torn down.
        val view: RecyclerView = requireView().findViewById(ViewIds.recycler)
        view.adapter = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        requireView().findViewById<ContentLoadingProgressBar>(ViewIds.progress).show()
        val columns = resources.getInteger(R.integer.gallery_items_per_row)

        val listener = ImageActionsDelegate(this)

        val adapter = CalendarAdapter(imageLoader, listener)
        requireView().findViewById<CustomBackgroundRecyclerview>(ViewIds.recycler).run {
            layoutManager = GridLayoutManager(context, columns).apply {
                // The span lookup reads the adapter back through this fragment's view, so it works
                // only while that view exists.
                spanSizeLookup = CalendarSpanSizeLookup(this@CalendarFragment, columns)
            }
            this.adapter = adapter
            addItemDecoration(
                StickyHeaderDecoration(
                    enabledForStickyHeaderPredicate = ViewTypePredicate(0, adapter),
                    stickyHeaderContainer = requireView().findViewById(ViewIds.recycler),
                )
            )
            addItemDecoration(
                GridSpacingDecoration(
                    spanCount = columns,
                    itemSpacing = view.resources.getDimensionPixelSize(R.dimen.imageHolderPadding)
                        .toFloat(),
                    enabledForViewHolderPredicate = ViewTypePredicate(1, adapter)
                )
            )
        }

        val captions = viewModel.getItems()
        // The LiveData belongs to the view model and outlives this view. Clearing the observers
        // for the current owner leaves only the observer added below.
        captions.removeObservers(viewLifecycleOwner)

        // A value that is already present is submitted now and also passed to ItemsObserver, so
        // when observe delivers the same list again it is skipped instead of resubmitted.
        var lastItems: List<CalendarItem>? = null
        captions.value?.let {
            lastItems = it
            view.findViewById<ContentLoadingProgressBar>(ViewIds.progress).hide()
            adapter.submitList(it)
        }
        captions.observe(viewLifecycleOwner, ItemsObserver(lastItems, this, adapter))

        val clicks = viewModel.getClickEvents()
        clicks.removeObservers(viewLifecycleOwner)


        // Any click event scrolls the grid back to position 0, whatever its value.
        clicks.observe(viewLifecycleOwner, Observer {
            view.findViewById<CustomBackgroundRecyclerview>(ViewIds.recycler)
                .smoothScrollToPosition(0)
        })
    }

    class ItemsObserver<T>(
        private var lastItems: T?,
        private val fragment: CalendarFragment,
        private val adapter: CalendarAdapter
    ) : Observer<T> {
        override fun onChanged(it: T) {
            // The comparison uses equals, so a list equal in content to the last one is ignored. A
            // null value updates lastItems but leaves the progress bar and the adapter unchanged.
            if (lastItems != it) {
                lastItems = it
                it?.let {
                    fragment.requireView().findViewById<ContentLoadingProgressBar>(ViewIds.progress).hide()
                    adapter.submitList(it as List<CalendarItem>)
                }
            }
        }
    }

    // Mode 0 matches header items, mode 1 matches image items.
    class ViewTypePredicate(private val mode: Int, private val adapter: CalendarAdapter) :
        Function1<Int, Boolean> {
        override fun invoke(p1: Int): Boolean {
            return when (mode) {
                0 -> return ViewType.values()
                    .first { it.code == adapter.currentList[p1].viewType.code } == ViewType.HEADER
                1 -> return ViewType.values()
                    .first { it.code == adapter.currentList[p1].viewType.code } == ViewType.IMAGE
                else -> throw NullPointerException()
            }
        }
    }
}
