package com.garvolor.colorbynumber.ui.calendar

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.garvolor.colorbynumber.oilpainting.R
import com.garvolor.colorbynumber.ui.CustomBackgroundRecyclerview
import com.garvolor.colorbynumber.ui.base.BaseFragment
import core.paint.app.domain.screens.ScreenType
import core.paint.app.presentation.GridSpacingDecoration
import core.paint.app.presentation.HeaderItemDecoration
import core.paint.app.presentation.calendar.CalendarImageAdapter
import core.paint.app.presentation.calendar.CalendarItemClickListener
import core.paint.app.presentation.calendar.CalendarItemType
import core.paint.app.presentation.calendar.CalendarViewModel
import core.paint.app.presentation.calendar.GridSpanSizeLookup
import core.paint.images.loading.loader.ImageLoader
import javax.inject.Inject
import kotlinx.android.synthetic.main.fragment_calendar.*

class CalendarFragment : BaseFragment(), BaseFragment.NavigationHost {

    @Inject lateinit var viewModel: CalendarViewModel
    @Inject lateinit var imageLoader: ImageLoader

    override val fragmentHelper: CalendarViewModel
        get() = viewModel
    override val navigationHandler = ScreenType.CALENDAR
    override fun onNavigationChanged() {
        fragmentHelper.onNavigationChanged()
    }
    override val layoutRes = R.layout.fragment_calendar

    override fun onBackPressed() {
        fragmentHelper.onBackPressed()
    }

    // Detach the adapter so the destroyed view no longer holds it; onViewCreated builds a new one.
    override fun onDestroyView() {
        super.onDestroyView()
        val rv: CustomBackgroundRecyclerview = recycler
        rv.adapter = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Stays visible until the first non-null list reaches the adapter.
        progress.show()
        val gallerySpanCount = resources.getInteger(R.integer.gallery_items_per_row)

        val calendarImageAdapter = CalendarImageAdapter(imageLoader, CalendarItemClickListener(this))
        val recyclerView: CustomBackgroundRecyclerview = recycler

        val gl = GridLayoutManager(
            recyclerView.context,
            gallerySpanCount,
            GridLayoutManager.VERTICAL,
            false)

        // The lookup and the layout manager must share the same span count, or item spans won't
        // fit the row.
        gl.spanSizeLookup = GridSpanSizeLookup(this, gallerySpanCount)
        recyclerView.layoutManager = gl
        recyclerView.adapter = calendarImageAdapter

        recyclerView.addItemDecoration(
            HeaderItemDecoration(
                recyclerView,
                isHeader = { position ->
                    val item = calendarImageAdapter.getItem(position)
                    // Resolve the item's view type to its CalendarItemType
                    CalendarItemType.values().first { it.viewType == item.type.viewType } == CalendarItemType.HEADER
                }))

        val padding = view.resources.getDimensionPixelSize(R.dimen.imageHolderPadding).toFloat()
        recyclerView.addItemDecoration(
            GridSpacingDecoration(
                gallerySpanCount,
                padding) {  position ->
                val item = calendarImageAdapter.getItem(position)
                // first() throws if no CalendarItemType has the item's viewType; the same applies
                // to the header check above.
                CalendarItemType.values().first { it.viewType == item.type.viewType } == CalendarItemType.IMAGE
            })

        fragmentHelper.calendarItems().run {
            // Clears observers left from an earlier view on this owner, so a recreated view
            // doesn't stack duplicate observers.
            removeObservers(viewLifecycleOwner)
            // LiveData hands its current value to a new observer, so tracking it here keeps that
            // list from being submitted twice.
            var latest = value
            if (latest != null) {
                progress.hide()
                calendarImageAdapter.submitList(latest)
            }
            observe(viewLifecycleOwner) {
                if (it != null && it != latest) {
                    latest = it
                    progress.hide()
                    calendarImageAdapter.submitList(it)
                }
            }
        }

        fragmentHelper.scrollToTopEvent().run {
            removeObservers(viewLifecycleOwner)
            observe(viewLifecycleOwner) {
                // Each event scrolls the list back to the first item.
                recycler.smoothScrollToPosition(0)
            }
        }
    }
}
