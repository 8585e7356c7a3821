/*
 * Turns the interactor's flows into LiveData for the pause popup fragment. viewState is forwarded
 * as it is, and the long-tap menu flow is reduced to a Unit signal for its inactive states. init
 * has no work to do.
 */
package com.garvolor.colorbynumber.ui.game_pause_popup

import androidx.lifecycle.asLiveData
import com.garvolor.common.mvvm.base.view_model.ViewModelBase
import javax.inject.Inject
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map
import com.garvolor.colorbynumber.domain.interactor.game_pause_popup.IGamePausePopupFragmentInteractor
import com.garvolor.colorbynumber.domain.interactor.InactiveMenuState

class GamePausePopupFragmentViewModel
@Inject constructor(
        interactor: IGamePausePopupFragmentInteractor
) : ViewModelBase(), IGamePausePopupFragmentViewModel {

    // asLiveData collects the interactor flow only while the LiveData has active observers.
    override val viewState = interactor.viewState.asLiveData()

    // Emits Unit for every inactive state of the image long-tap menu
    override val onImageLongTapMenuInactive = interactor.imageLongTapMenuStateFlow
            .filterIsInstance<InactiveMenuState>()
            .map { Unit }
            .asLiveData()

    // Nothing to set up, so the restored flag is ignored.
    override fun init(restored: Boolean) {}
}
