package com.garvolor.colorbynumber.ui.dialogs.statistics

import com.garvolor.common.coroutines.IDispatchers
import interactor.IUserPropertiesInteractor
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlinx.coroutines.launch
import com.garvolor.colorbynumber.domain.repository.IResourceRepository
import statsdialog.IStatisticsViewModelBase
import com.garvolor.common.mvvm.base.view_model.ViewModelBase
import androidx.lifecycle.MutableLiveData

class StatisticsViewModel @Inject constructor(
  private val interactor: IUserPropertiesInteractor,
  private val dispatchers: IDispatchers,
  private val resourceRepository: IResourceRepository,
) : ViewModelBase(), IStatisticsViewModelBase {

  /**
   * Created once with the view model and reused on every init call, whether restored or not.
   */
  override val models: MutableLiveData = MutableLiveData()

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
