/*
 * Fragment that shows the statistics list. It hands its injected view model to the base class as
 * the restorable host. It then observes the view model's statistics for the view's lifetime and
 * pushes each non-null list into a StatisticsAdapter that it creates on first use.
 */
package app.screen.di

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import app.init.ViewIds
import app.ui.base.BaseSettingsFragment
import app.ui.base.Restorable
import com.garvolor.colorbynumber.oilpainting.R
import javax.inject.Inject

class StatisticsDialog : BaseSettingsFragment() {
	
	@Inject
	lateinit var viewModel: StatisticsViewModelContract
	
	override val layoutRes = R.layout.dialog_fragment_statistics
	
	override fun createScreenHost(): Restorable {
		return viewModel
	}
	
	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		viewModel.statistics.apply {
			// Dropping earlier observers keeps a re-created view from registering a second one on
			// the same LiveData.
			removeObservers(viewLifecycleOwner)
			observe(viewLifecycleOwner, Observer { statistics ->
				if (statistics != null) {
					val list = requireView().findViewById<RecyclerView>(ViewIds.statisticsList)
					if (list.adapter == null) {
						list.adapter = StatisticsAdapter()
					}
					
					val adapter = requireView().findViewById<RecyclerView>(ViewIds.statisticsList).adapter as StatisticsAdapter
					adapter.items = statistics
					adapter.notifyDataSetChanged()
				}
			})
		}
	}
}
