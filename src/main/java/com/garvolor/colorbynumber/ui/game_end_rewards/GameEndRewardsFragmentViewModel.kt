/*
 * Exposes the interactor's screen-state flow as LiveData, which collects it only while something
 * observes; init does nothing, whether restored or not.
 */
package com.garvolor.colorbynumber.ui.game_end_rewards

import androidx.lifecycle.asLiveData
import com.garvolor.common.mvvm.base.view_model.ViewModelBase
import com.garvolor.colorbynumber.domain.interactor.game_end_rewards.IGameEndRewardsFragmentInteractor
import javax.inject.Inject

class GameEndRewardsFragmentViewModel @Inject constructor(
        interactor: IGameEndRewardsFragmentInteractor
) : ViewModelBase(), IGameEndRewardsFragmentViewModel {
    override val state = interactor.getScreenStateFlow().asLiveData()

    override fun init(restored: Boolean) {}
}
