/*
 * Republishes the interactor's view command flow as LiveData for the fragment to observe.
 * asLiveData collects the flow only while the LiveData has active observers.
 */
package com.garvolor.colorbynumber.ui.game_start_popup_libgdx

import androidx.lifecycle.asLiveData

import com.garvolor.colorbynumber.domain.interactor.game_start_popup_libgdx.IGameStartPopupLibgdxFragmentInteractor

import com.garvolor.common.mvvm.base.view_model.ViewModelBase


import javax.inject.Inject

class GameStartPopupLibgdxFragmentViewModel @Inject
constructor(
    interactor: IGameStartPopupLibgdxFragmentInteractor,
) : ViewModelBase(),
    IGameStartPopupLibgdxFragmentViewModel {
    override val viewState = interactor.viewCommandsFlow.asLiveData()

    // Empty, so restored and fresh starts behave the same.
    override fun init(restored: Boolean) {
    }
}
