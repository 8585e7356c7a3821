package com.garvolor.colorbynumber.ui.game_pause_popup

import androidx.lifecycle.LiveData
import com.garvolor.colorbynumber.domain.interactor.game_pause_popup.ViewState
import com.garvolor.common.mvvm.base.view_model.IFragmentViewModel

/**
 * The pause popup's view model as its fragment sees it: the view states its interactor publishes,
 * and a signal each time the recommendations' long-tap menu goes inactive.
 */
interface IGamePausePopupFragmentViewModel : IFragmentViewModel {
    val viewState: LiveData<ViewState>

    val onImageLongTapMenuInactive: LiveData<Unit>
}
