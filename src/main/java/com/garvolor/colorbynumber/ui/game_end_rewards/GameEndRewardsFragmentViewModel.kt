package com.garvolor.colorbynumber.ui.game_end_rewards

import androidx.lifecycle.asLiveData
import com.garvolor.common.mvvm.base.view_model.ViewModelBase
import com.garvolor.colorbynumber.domain.interactor.game_end_rewards.IGameEndRewardsFragmentInteractor
import javax.inject.Inject
import com.garvolor.colorbynumber.domain.core.IFragmentInteractorParams

class GameEndRewardsFragmentViewModel @Inject constructor(
        interactor: IGameEndRewardsFragmentInteractor
) : ViewModelBase(), IFragmentInteractorParams {
    /**
     * asLiveData collects the interactor's flow only while the LiveData has an active observer.
     */
    override val state = interactor.screenStateFlow.asLiveData()

    /**
     * Nothing to set up, restored or not.
     */
    override fun init(restored: Boolean) {}
}
