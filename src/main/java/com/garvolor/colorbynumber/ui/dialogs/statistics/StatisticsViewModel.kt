package com.garvolor.colorbynumber.ui.dialogs.statistics

import com.garvolor.common.coroutines.IDispatchers
import com.garvolor.colorbynumber.domain.interactor.IUserPropertiesInteractor
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlinx.coroutines.launch
import com.garvolor.colorbynumber.domain.repository.IResourceRepository
import com.garvolor.colorbynumber.ui.dialogs.statistics.IStatisticsViewModel
import com.garvolor.common.mvvm.base.view_model.ViewModelBase
import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import app.screen.di.StatisticsUIModel
import com.garvolor.colorbynumber.domain.data.IStringKey

class StatisticsViewModel @Inject constructor(
  private val interactor: IUserPropertiesInteractor,
  private val dispatchers: IDispatchers,
  private val resourceRepository: IResourceRepository,
) : ViewModelBase(), IStatisticsViewModel {

  /**
   * Created once with the view model and reused on every init call, whether restored or not; the
   * rows are read from the interactor when the list first observes them.
   */
  override val models: LiveData<List<StatisticsUIModel>> = liveData(dispatchers.io) {
    val data = interactor.getStatisticsData()
    // Display order: pictures completed, then the time spent as hours and minutes.
    emit(listOf(
      StatisticsUIModel(resourceRepository.getStringByKey(IStringKey.STATISTICS_ROW_PICTURES_COMPLETED_FORMAT, data.picturesCount.toString())),
      StatisticsUIModel(resourceRepository.getStringByKey(IStringKey.STATISTICS_ROW_SPENT_TIME_FORMAT, getHours(data.totalInGameTime), getMinutes(data.totalInGameTime))),
    ))
  }

  override fun init(restored: Boolean) {
    viewModelScope.launch(dispatchers.io) {
    }
  }

  // Whole hours in the given duration in milliseconds
  private fun getHours(millis: Long): String =
    TimeUnit.MILLISECONDS.toHours(millis).toString()

  // Minutes past the whole hours in the given duration in milliseconds
  private fun getMinutes(millis: Long): String =
    (TimeUnit.MILLISECONDS.toMinutes(millis) % TimeUnit.HOURS.toMinutes(1L)).toString()
}
