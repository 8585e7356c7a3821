package com.garvolor.colorbynumber.ui.game_end_rewards

import androidx.lifecycle.LiveData
import com.garvolor.colorbynumber.domain.interactor.game_end_rewards.ScreenValue
import com.garvolor.common.mvvm.base.view_model.IFragmentViewModel

/** What the rewards popup shows: its reward, its x2 offer and the claim counting in. */
interface IGameEndRewardsFragmentViewModel : IFragmentViewModel {
    val state: LiveData<ScreenValue>
}
