package com.garvolor.colorbynumber.ui.dialogs.statistics

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.garvolor.colorbynumber.oilpainting.R
import com.garvolor.colorbynumber.ui.base.BaseSettingsContainerFragment
import com.garvolor.colorbynumber.ui.base.BaseViewModel

class StatisticsDialog : BaseSettingsContainerFragment() {

    override val layoutId: Int = R.layout.dialog_fragment_statistics

    lateinit var viewModel: StatisticsViewModel

    override val fragmentHelper: BaseViewModel
        get() = viewModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.statistics().apply {

            // Clears observers already tied to this view lifecycle so one update is not handled
            // twice.
            removeObservers(viewLifecycleOwner)

            observe(viewLifecycleOwner, { statistics ->

                statistics?.let {

                    val recycleView = view.findViewById<RecyclerView>(R.id.statisticsList)

                    var adapter: StatisticsAdapter? = null

                    // The adapter is created once and reused, so later emissions only replace its
                    // items.
                    if (recycleView.adapter == null) {

                        adapter = StatisticsAdapter()

                        view.findViewById<RecyclerView>(R.id.statisticsList).adapter = adapter
                    }

                    // Throws ClassCastException if the list holds an adapter of another type.
                    adapter = view.findViewById<RecyclerView>(R.id.statisticsList).adapter as StatisticsAdapter

                    adapter.items = it

                    // Full refresh with no diffing; every visible row is rebound.
                    adapter.notifyDataSetChanged()
                }
            })
        }

    }
}
