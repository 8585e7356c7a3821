package com.garvolor.colorbynumber.ui.game_start_popup_libgdx

import androidx.lifecycle.LiveData
import com.garvolor.colorbynumber.domain.interactor.game_start_popup_libgdx.ViewState
import com.garvolor.common.mvvm.base.view_model.IFragmentViewModel

/**
 * The game start popup's view model as its fragment sees it: the view states its interactor
 * publishes.
 */
interface IGameStartPopupLibgdxFragmentViewModel : IFragmentViewModel {
    val viewState: LiveData<ViewState>
}
