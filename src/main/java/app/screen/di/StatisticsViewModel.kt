/*
 * Loads play statistics once, formats them into two text rows through the resource provider, and
 * exposes the rows as LiveData for the dialog to observe.
 */
package app.screen.di

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.core.RequestProvider
import app.domain.repository.ResourceProvider
import app.statistics.StatisticsInteractor
import app.ui.base.InitOnceViewModel
import kotlinx.coroutines.launch
import java.util.concurrent.TimeUnit

class StatisticsViewModel(
	private val interactor: StatisticsInteractor,
	private val dispatchers: RequestProvider,
	private val resourceRepository: ResourceProvider
) : InitOnceViewModel(),
	StatisticsViewModelContract {
	override fun innerInit(restored: Boolean) {
		// Runs in viewModelScope, so clearing the view model cancels a load that is still in
		// progress.
		viewModelScope.launch(dispatchers.createMaybe()) {
			val data = interactor.getStatisticsData()
			// Example: completedCount 12 fills row 1 with "12". A totalPlayTime of 5,400,000 ms
			// gives 1 hour and 90 % 60 = 30 minutes for row 2.
			val row1 = resourceRepository.getString(ResourceProvider.StringKey.STATISTICS_ROW_PICTURES_COMPLETED_FORMAT, data.completedCount.toString())
			// hours in total, then the minutes left over within the last hour
			val row2 = resourceRepository.getString(ResourceProvider.StringKey.STATISTICS_ROW_SPENT_TIME_FORMAT, TimeUnit.MILLISECONDS.toHours(data.totalPlayTime).toString(), (TimeUnit.MILLISECONDS.toMinutes(data.totalPlayTime) % TimeUnit.HOURS.toMinutes(1)).toString())
			statistics.m(listOf(
				StatisticsUIModel(row1), StatisticsUIModel(row2)
			))
		}
	}
	
	override val statistics: MutableLiveData<List<StatisticsUIModel>> = MutableLiveData()
}
