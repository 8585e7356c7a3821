/*
 * Shows the calendar as a grid in which each month's header spans a full row and each day fills
 * one cell. A progress bar and a retry control follow the view model's screen state.
 * onScopeCreated wires the scope and injects the fields. onViewCreated builds the grid and
 * subscribes to screenState, and only then tells the view model that the view exists.
 * onDestroyViewInternal detaches the adapter and notifies the view model. Retry clicks go to
 * actions, not to the view model.
 */
package com.garvolor.colorbynumber.ui.calendar

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.ContentLoadingProgressBar
import androidx.recyclerview.widget.GridLayoutManager
import com.garvolor.colorbynumber.domain.interactor.calendar.CalendarLoadingState
import com.garvolor.colorbynumber.domain.interactor.calendar.CalendarScreenState
import com.garvolor.colorbynumber.domain.interactor.calendar.ICalendarFragmentActions
import com.garvolor.colorbynumber.domain.interactor.calendar.ICalendarFragmentInteractorDi
import com.garvolor.colorbynumber.oilpainting.R
import com.garvolor.colorbynumber.ui.CustomBackgroundRecyclerview
import com.garvolor.colorbynumber.ui.core.BaseFragment
import com.garvolor.colorbynumber.ui.core.GameStartNode
import com.garvolor.colorbynumber.ui.core.ScreenBindingsModule
import com.garvolor.common.coroutines.installCommonCoroutinesDependencies
import com.garvolor.common.mvvm.api.AsyncLayoutInflaterApi.IAsyncLayoutInflater
import com.garvolor.common.mvvm.base.scope.NodeName
import com.garvolor.common.mvvm.base.view_model.installViewModel
import com.garvolor.common.time.IDateTimeProvider
import com.garvolor.image_loader.api.ImageLoaderApi.IImageLoader
import toothpick.Scope

class CalendarFragment : BaseFragment() {

    lateinit var viewModel: ICalendarFragmentViewModel
    lateinit var imageLoader: IImageLoader
    lateinit var asyncLayoutInflater: IAsyncLayoutInflater
    lateinit var actions: ICalendarFragmentActions
    lateinit var dateTimeProvider: IDateTimeProvider

    override val nodeName: NodeName
        get() = GameStartNode.CALENDAR

    /**
     * Inflated in onCreateViewInternal; the ids recycler, progress and calendarRetry are looked up
     * in it later.
     */
    private val layoutRes = R.layout.fragment_calendar

    /**
     * Coroutine dependencies, the view model and both bindings modules are installed before inject
     * runs, so every binding the fields need exists when injection happens.
     */
    override fun onScopeCreated(scope: Scope) {
        scope.installModules(installCommonCoroutinesDependencies(scope.name.toString(), scope.parentScope))
        scope.installViewModel(owner = this)
        scope.installModules(
            ViewModelFactoryModule(),
            ScreenBindingsModule(this, scope, scope.name.toString(), ICalendarFragmentViewModel::class.java, ICalendarFragmentInteractorDi::class.java),
        )
        scope.inject(this)
    }

    override fun onCreateInternal(savedInstanceState: Bundle?) {
    }

    override fun onCreateViewInternal(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = inflater.inflate(layoutRes, container, false)

    override fun onDestroyInternal() {
    }

    override fun onDestroyViewInternal() {
        // Clearing the adapter detaches it from the recycler before the view is torn down; the ?.
        // chain skips this when there is no view or no recycler.
        view?.findViewById<CustomBackgroundRecyclerview>(R.id.recycler)?.adapter = null
        viewModel.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val progress = view.findViewById<ContentLoadingProgressBar>(R.id.progress)
        val retry = view.findViewById<View>(R.id.calendarRetry)
        // Stays visible until the first list reaches the adapter.
        progress.show()
        // One resource value drives both the grid's column count and the width of a header, so the
        // two cannot drift apart.
        val gallerySpanCount = resources.getInteger(R.integer.gallery_items_per_row)

        val calendarImageAdapter = CalendarImageAdapter(imageLoader)
        val recyclerView: CustomBackgroundRecyclerview = view.findViewById(R.id.recycler)

        val gl = GridLayoutManager(recyclerView.context, gallerySpanCount, GridLayoutManager.VERTICAL, false)
        // A month's header takes the whole row, each day one cell.
        gl.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            // For example, with 3 cells per row a HEADER item returns 3 and fills the row by
            // itself, while each day item returns 1 and three days share a row.
            override fun getSpanSize(position: Int): Int =
                if (calendarImageAdapter.getItem(position).type == CalendarItemType.HEADER) gallerySpanCount else 1
        }
        recyclerView.layoutManager = gl
        recyclerView.adapter = calendarImageAdapter
        retry.setOnClickListener { actions.onRetryClicked() }

        viewModel.screenState.run {
            // Removes any observer already registered for this view lifecycle owner, so each state
            // is handled only once.
            removeObservers(viewLifecycleOwner)
            observe(viewLifecycleOwner) { state ->
                retry.visibility = if (state is CalendarScreenState.Failed) View.VISIBLE else View.GONE
                when (state) {
                    CalendarLoadingState -> progress.show()
                    is CalendarScreenState.Failed -> progress.hide()
                    is CalendarScreenState.Loaded -> {
                        progress.hide()
                        // getSpanSize reads item types from this submitted list by position, so
                        // headers span the whole row only when they appear here as HEADER items.
                        calendarImageAdapter.submitList(state.months.toCalendarItems())
                    }
                }
            }
        }
        // Runs after the observer is attached, so any state the view model produces in response is
        // rendered.
        viewModel.onViewCreated()
    }
}
